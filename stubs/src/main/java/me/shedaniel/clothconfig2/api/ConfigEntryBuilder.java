// Stand-in for Cloth Config's entry builder: starts the builder of one entry.
package me.shedaniel.clothconfig2.api;

import net.minecraft.network.chat.Component;

public final class ConfigEntryBuilder {
	public BooleanToggleBuilder startBooleanToggle(Component name, boolean value) {
		return new BooleanToggleBuilder(name, value);
	}
}
