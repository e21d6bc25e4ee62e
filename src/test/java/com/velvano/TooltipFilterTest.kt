/*
 * Checks the tooltip filter through the listener that VelvaNo.onInitializeClient registers on the
 * tooltip event, with no config file involved. The show helper puts a Config straight into
 * VelvaNoConfig.config, fires the event on a list of literal lines and returns the text left. The
 * cases cover the default pattern, the match modes, case, formatting codes, blank lines and the
 * off switch.
 */
package com.velvano

import com.velvano.config.Config
import com.velvano.config.MatchMode
import com.velvano.config.VelvaNoConfig
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback
import net.minecraft.network.chat.Component
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test

class TooltipFilterTest {
	companion object {
		@JvmStatic
		@BeforeAll
		fun start() {
			// Initialized once for the class, since the event keeps every registered listener and
			// calls each in turn.
			VelvaNo.onInitializeClient()
		}
	}

	/** Shows a tooltip of these lines, the item name first, and returns what is left of it. */
	private fun show(config: Config, vararg lines: String): List<String> {
		VelvaNoConfig.config = config
		val tooltip = lines.mapTo(mutableListOf()) { Component.literal(it) }
		ItemTooltipCallback.EVENT.invoker().getTooltip(null, null, null, tooltip)
		return tooltip.map { it.string }
	}

	@Test
	fun `default pattern hides the kill count and keeps the item name unless hideOnlyLoreLines is off`() {
		assertEquals(listOf("Diamond Sword", "Sharpness V"), show(Config(), "Diamond Sword", "Kills: 1,234", "Sharpness V"))
		// Here Kills: 7 is the item name, the first line, so it stays while the lore line Kills:
		// 1,234 goes.
		assertEquals(listOf("Kills: 7", "Sharpness V"), show(Config(), "Kills: 7", "Kills: 1,234", "Sharpness V"))
		assertEquals(listOf("Sharpness V"), show(Config(hideOnlyLoreLines = false), "Kills: 7", "Sharpness V"))
	}

	@Test
	fun `EXACT, CONTAINS and REGEX modes`() {
		val lines = arrayOf("Sword", "Soulbound", "Soulbound item", "Rare")
		assertEquals(listOf("Sword", "Soulbound item", "Rare"), show(Config(matchMode = MatchMode.EXACT, patterns = mutableListOf("soulbound")), *lines))
		// Both Soulbound and Soulbound item contain soulbound when case is ignored, so only Sword
		// and Rare stay.
		assertEquals(listOf("Sword", "Rare"), show(Config(matchMode = MatchMode.CONTAINS, patterns = mutableListOf("soulbound")), *lines))
		// The regex case: ^soul\w+ item$ matches Soulbound item and ra.e matches Rare.
		assertEquals(listOf("Sword", "Soulbound"), show(Config(patterns = mutableListOf("^soul\\w+ item$", "ra.e")), *lines))
	}

	@Test
	fun `caseSensitive matching`() {
		val config = Config(matchMode = MatchMode.CONTAINS, patterns = mutableListOf("Rare"), caseSensitive = true)
		assertEquals(listOf("Sword", "rare"), show(config, "Sword", "Rare", "rare"))
		// Ignoring case leaves a regex's uppercase classes as they are: \S is not \s.
		assertEquals(listOf("Sword"), show(Config(patterns = mutableListOf("Owner: \\S+")), "Sword", "Owner: Steve"))
	}

	@Test
	fun `formatting codes are stripped before matching only when asked`() {
		assertEquals(listOf("Sword"), show(Config(), "Sword", "§7Kills: §a1,234"))
		assertEquals(listOf("Sword", "§7Kills: §a1,234"), show(Config(stripFormattingBeforeMatch = false), "Sword", "§7Kills: §a1,234"))
	}

	@Test
	fun `blank runs left by removals collapse to one`() {
		// Removing Kills: 3 leaves two blanks side by side between Sword and Rare, and they become
		// one.
		assertEquals(listOf("Sword", "", "Rare"), show(Config(), "Sword", "", "Kills: 3", "", "Rare"))
	}

	@Test
	fun `disabled filter leaves the tooltip as it was`() {
		val lines = arrayOf("Sword", "Kills: 3", "", "", "Rare")
		assertEquals(lines.toList(), show(Config(enabled = false), *lines))
	}
}
