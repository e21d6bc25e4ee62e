// Stand-in for Brigadier's dispatcher: keeps literal commands by name and runs the one an input names.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import java.util.HashMap;
import java.util.Map;

public final class CommandDispatcher<S> {
	private final Map<String, Command<S>> commands = new HashMap<>();

	public void register(LiteralArgumentBuilder<S> command) {
		commands.put(command.getLiteral(), command.getCommand());
	}

	/** Runs the command named by the input's first word; fails for a name nobody registered. */
	public int execute(String input, S source) {
		Command<S> command = commands.get(input.trim().split("\\s+")[0]);
		if (command == null) {
			throw new IllegalArgumentException("Unknown command: " + input);
		}
		return command.run(new CommandContext<>(source, input));
	}
}
