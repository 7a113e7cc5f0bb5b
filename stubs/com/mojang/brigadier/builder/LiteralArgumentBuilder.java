// Stand-in for Mojang brigadier's LiteralArgumentBuilder: a node matched by its name.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
	private final String literal;

	public LiteralArgumentBuilder(String literal) { this.literal = literal; }

	public boolean matches(String word, CommandContext<S> context) { return literal.equals(word); }
}
