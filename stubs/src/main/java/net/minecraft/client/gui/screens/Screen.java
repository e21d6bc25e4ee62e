// Stand-in for Minecraft's screen: shown as text, and fed the lines typed while it is open.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public abstract class Screen {
	protected final Component title;

	protected Screen(Component title) {
		this.title = title;
	}

	public Component getTitle() {
		return title;
	}

	/** The screen as the player would see it, in text. */
	public abstract String render();

	/** One line the player typed while this screen is open. */
	public abstract void input(String line);
}
