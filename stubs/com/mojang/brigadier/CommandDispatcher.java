// Stand-in for brigadier's CommandDispatcher.
package com.mojang.brigadier;

import java.util.*;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
	private final List<ArgumentBuilder<S>> roots = new ArrayList<>();

	public void register(ArgumentBuilder<S> command) { roots.add(command); }

	public int execute(String input, S source) throws CommandSyntaxException {
		var context = new CommandContext<>(source, new HashMap<String, Object>());
		List<ArgumentBuilder<S>> nodes = roots;
		ArgumentBuilder<S> node = null;
		for (String word : input.trim().split(" +")) {
			node = null;
			// Takes the first child that matches and passes its requirement, with no backtracking;
			// brigadier parses every branch and keeps the best.
			for (var child : nodes)
				if (child.matches(word, context) && child.requirement.test(source)) { node = child; break; }
			if (node == null) break;
			nodes = node.children;
		}
		if (node == null || node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
		return node.command.run(context);
	}
}
