// Stand-in for Cloth Config's on/off entry builder; once built, it is the entry itself, whose value
// the screen shows and changes until it is saved.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import net.minecraft.network.chat.Component;

public final class BooleanToggleBuilder {
	private final Component name;
	private boolean value;
	private boolean defaultValue;
	private Component tooltip = Component.literal("");
	private Consumer<Boolean> saveConsumer = newValue -> { };

	BooleanToggleBuilder(Component name, boolean value) {
		this.name = name;
		this.value = value;
	}

	public BooleanToggleBuilder setDefaultValue(boolean defaultValue) {
		this.defaultValue = defaultValue;
		return this;
	}

	public BooleanToggleBuilder setTooltip(Component tooltip) {
		this.tooltip = tooltip;
		return this;
	}

	public BooleanToggleBuilder setSaveConsumer(Consumer<Boolean> saveConsumer) {
		this.saveConsumer = saveConsumer;
		return this;
	}

	public BooleanToggleBuilder build() {
		return this;
	}

	void flip() {
		value = !value;
	}

	void reset() {
		value = defaultValue;
	}

	void save() {
		saveConsumer.accept(value);
	}

	String render() {
		return name.getString() + ": " + (value ? "ON" : "OFF") + "  (" + tooltip.getString() + ")";
	}
}
