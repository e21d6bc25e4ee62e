// Stand-in for Cloth Config's category: a named group of entries on the config screen.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public final class ConfigCategory {
	final Component name;
	final List<BooleanToggleBuilder> entries = new ArrayList<>();

	ConfigCategory(Component name) {
		this.name = name;
	}

	public void addEntry(BooleanToggleBuilder entry) {
		entries.add(entry);
	}
}
