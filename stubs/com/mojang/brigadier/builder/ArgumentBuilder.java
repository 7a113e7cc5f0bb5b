// Stand-in for brigadier's ArgumentBuilder.
package com.mojang.brigadier.builder;

import java.util.*;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

// A command node: a literal when it has no type, else a named argument.
public abstract class ArgumentBuilder<S> {
	private final String name;
	private final ArgumentType<?> type;
	public final List<ArgumentBuilder<S>> children = new ArrayList<>();
	public Predicate<S> requirement = source -> true;
	public Command<S> command;

	ArgumentBuilder(String name, ArgumentType<?> type) { this.name = name; this.type = type; }

	public ArgumentBuilder<S> then(ArgumentBuilder<S> child) { children.add(child); return this; }
	public ArgumentBuilder<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }
	public ArgumentBuilder<S> executes(Command<S> command) { this.command = command; return this; }

	public boolean matches(String word, CommandContext<S> context) throws CommandSyntaxException {
		if (type == null) return name.equals(word);
		// A failed parse throws straight out of execute and skips later siblings; brigadier
		// records the error and tries the others.
		context.arguments().put(name, type.parse(word));
		return true;
	}
}
