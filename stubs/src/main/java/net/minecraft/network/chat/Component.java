// Stand-in for Minecraft's text component: a literal text, or a key looked up in the language table.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public final class Component {
	/** The loaded language: translation key to text. The game's start fills it from en_us.json files. */
	public static final Map<String, String> LANGUAGE = new HashMap<>();

	private final String text;
	private final boolean translatable;

	private Component(String text, boolean translatable) {
		this.text = text;
		this.translatable = translatable;
	}

	public static Component literal(String text) {
		return new Component(text, false);
	}

	public static Component translatable(String key) {
		return new Component(key, true);
	}

	/** The text shown: a key's translation, or the key itself where no language has it. */
	public String getString() {
		return translatable ? LANGUAGE.getOrDefault(text, text) : text;
	}
}
