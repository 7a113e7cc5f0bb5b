// Stand-in for Mojang brigadier's IntegerArgumentType: an integer within its bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {
	private final int min, max;

	private IntegerArgumentType(int min, int max) { this.min = min; this.max = max; }

	public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }

	public static int getInteger(CommandContext<?> context, String name) { return (Integer) context.arguments.get(name); }

	public Integer parse(String word) throws CommandSyntaxException {
		try {
			int value = Integer.parseInt(word);
			if (value >= min && value <= max) return value;
		} catch (NumberFormatException e) {}
		throw new CommandSyntaxException("Expected an integer from " + min + " to " + max + ", found " + word);
	}
}
