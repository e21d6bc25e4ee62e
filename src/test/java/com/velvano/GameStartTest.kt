/*
 * Runs the stub game's start once, which finds the mod through its fabric.mod.json, initializes it
 * and registers its commands. The tests then drive the running mod through commands, typed lines
 * and the tooltip event. Before each test only the in-memory config is reset and any screen
 * closed, so the file on disk carries over from test to test.
 */
package com.velvano

import com.velvano.config.Config
import com.velvano.config.DEFAULT_HIDE_PATTERNS
import com.velvano.config.VelvaNoConfig
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback
import net.minecraft.client.Minecraft
import net.minecraft.client.main.Main
import net.minecraft.network.chat.Component
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import java.io.File

class GameStartTest {
	companion object {
		private val file = File("config/velvano.json")

		@JvmStatic
		@BeforeAll
		fun start() {
			// Deleting before the start makes the mod write a fresh default file, which the first
			// test reads.
			file.delete()
			Main.start()
		}
	}

	private val client = Minecraft.getInstance()

	@BeforeEach
	fun backInGame() {
		VelvaNoConfig.config = Config()
		client.setScreenAndShow(null)
	}

	private fun tooltip(vararg lines: String): List<String> {
		val tooltip = lines.mapTo(mutableListOf()) { Component.literal(it) }
		ItemTooltipCallback.EVENT.invoker().getTooltip(null, null, null, tooltip)
		return tooltip.map { it.string }
	}

	@Test
	fun `the start runs the mod, which writes the default config and filters tooltips`() {
		// JSON writes each backslash as two, so the pattern is escaped the same way before the
		// file is searched.
		assertTrue(file.readText().contains(DEFAULT_HIDE_PATTERNS[0].replace("\\", "\\\\")))
		assertEquals(listOf("Diamond Sword", "Sharpness V"), tooltip("Diamond Sword", "Kills: 1,234", "Sharpness V"))
	}

	@Test
	fun `velvano and hbs open the config screen once the client runs its tasks`() {
		for (command in listOf("velvano", "hbs")) {
			client.setScreenAndShow(null)
			Main.COMMANDS.execute(command, object : FabricClientCommandSource {})
			// Null here shows that the command only queued the screen; the runTasks that follows
			// is the pass that opens it.
			assertNull(client.screen)
			client.runTasks()
			assertEquals("VelvaNo Settings", client.screen.title.string)
		}
	}

	@Test
	fun `Mod Menu's configure button gives the config screen`() {
		Main.handle("modmenu")
		assertEquals("VelvaNo Settings", client.screen.title.string)
	}

	@Test
	fun `saving a flipped Enabled writes it and stops the filter, while esc changes nothing`() {
		val before = file.readText()
		Main.handle("/velvano")
		Main.handle("click 1")
		// Esc runs no save consumers, so Enabled stays on and the file is unchanged.
		Main.handle("esc")
		assertTrue(VelvaNoConfig.config.enabled)
		assertEquals(before, file.readText())

		Main.handle("/velvano")
		Main.handle("click 1")
		Main.handle("save")
		assertNull(client.screen)
		assertTrue(file.readText().contains("\"enabled\": false"))
		assertEquals(listOf("Diamond Sword", "Kills: 1,234"), tooltip("Diamond Sword", "Kills: 1,234"))
	}
}
