// Stand-in for brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public record IntegerArgumentType(int min, int max) implements ArgumentType<Integer> {
	public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }
	/**
	 * A missing argument fails here on unboxing null; brigadier throws IllegalArgumentException.
	 */
	public static int getInteger(CommandContext<?> context, String name) { return (Integer) context.arguments().get(name); }

	public Integer parse(String word) throws CommandSyntaxException {
		try {
			int value = Integer.parseInt(word);
			if (value >= min && value <= max) return value;
		} catch (NumberFormatException e) {}
		throw new CommandSyntaxException("Not an integer from " + min + " to " + max + ": " + word);
	}
}
