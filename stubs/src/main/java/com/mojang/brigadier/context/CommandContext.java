// Stand-in for Brigadier's context of a running command: its source and the typed input.
package com.mojang.brigadier.context;

public record CommandContext<S>(S source, String input) {
}
