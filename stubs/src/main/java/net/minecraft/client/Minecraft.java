// Stand-in for the Minecraft client: one instance, with tasks run later on the client's thread and
// a current screen, shown on standard output.
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.client.gui.screens.Screen;

public final class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();

	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
	private Screen screen;

	private Minecraft() {
	}

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	/** Queues a task; the client's thread runs it on its next pass, not now. */
	public void schedule(Runnable task) {
		tasks.add(task);
	}

	/** The client thread's pass: runs every queued task, in order. */
	public void runTasks() {
		for (Runnable task; (task = tasks.poll()) != null; ) {
			task.run();
		}
	}

	public Screen getScreen() {
		return screen;
	}

	/** Makes the screen the current one and shows it; null goes back to the game. */
	public void setScreenAndShow(Screen screen) {
		this.screen = screen;
		System.out.println(screen == null ? "(back in game)" : screen.render());
	}
}
