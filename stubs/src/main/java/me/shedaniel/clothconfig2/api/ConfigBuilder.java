// Stand-in for Cloth Config's screen builder: the built screen lists each category and entry, lets the
// player flip or reset an entry, and saves (or leaves without saving) back to the parent screen.
package me.shedaniel.clothconfig2.api;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class ConfigBuilder {
	private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
	private Screen parent;
	private Component title = Component.literal("");
	private Runnable savingRunnable = () -> { };

	public static ConfigBuilder create() {
		return new ConfigBuilder();
	}

	public ConfigBuilder setParentScreen(Screen parent) {
		this.parent = parent;
		return this;
	}

	public ConfigBuilder setTitle(Component title) {
		this.title = title;
		return this;
	}

	public ConfigCategory getOrCreateCategory(Component name) {
		return categories.computeIfAbsent(name.getString(), key -> new ConfigCategory(name));
	}

	public ConfigEntryBuilder entryBuilder() {
		return new ConfigEntryBuilder();
	}

	public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
		this.savingRunnable = savingRunnable;
		return this;
	}

	public Screen build() {
		List<ConfigCategory> shown = List.copyOf(categories.values());
		List<BooleanToggleBuilder> entries = shown.stream().flatMap(category -> category.entries.stream()).toList();
		Runnable saving = savingRunnable;
		Screen back = parent;
		return new Screen(title) {
			@Override
			public String render() {
				StringBuilder text = new StringBuilder("== " + title.getString() + " ==\n");
				int number = 1;
				for (ConfigCategory category : shown) {
					text.append('[').append(category.name.getString()).append("]\n");
					for (BooleanToggleBuilder entry : category.entries) {
						text.append(' ').append(number++).append(". ").append(entry.render()).append('\n');
					}
				}
				return text.append("(click N, reset N, save, esc)").toString();
			}

			@Override
			public void input(String line) {
				String[] words = line.trim().split("\\s+");
				switch (words[0]) {
					case "click" -> entries.get(Integer.parseInt(words[1]) - 1).flip();
					case "reset" -> entries.get(Integer.parseInt(words[1]) - 1).reset();
					case "save" -> {
						entries.forEach(BooleanToggleBuilder::save);
						saving.run();
					}
					// Esc goes straight back to the parent without saving, while Cloth Config
					// first asks to confirm quitting when entries were changed.
					case "esc" -> { }
					default -> System.out.println("Type click N, reset N, save or esc");
				}
				boolean leave = words[0].equals("save") || words[0].equals("esc");
				Minecraft.getInstance().setScreenAndShow(leave ? back : this);
			}
		};
	}
}
