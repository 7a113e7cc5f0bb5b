// Stand-in for Mojang brigadier's RequiredArgumentBuilder: a node that parses its word as a named argument.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
	private final String name;
	private final ArgumentType<T> type;

	public RequiredArgumentBuilder(String name, ArgumentType<T> type) { this.name = name; this.type = type; }

	public boolean matches(String word, CommandContext<S> context) throws CommandSyntaxException { context.arguments.put(name, type.parse(word)); return true; }
}
