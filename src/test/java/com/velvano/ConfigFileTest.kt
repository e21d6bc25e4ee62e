/*
 * Checks how VelvaNoConfig.load reads, repairs and rewrites config/velvano.json under the working
 * folder. Each test starts with no file, writes any JSON it needs through loadFrom, loads, then
 * checks both the loaded config and the text written back.
 */
package com.velvano

import com.velvano.config.DEFAULT_HIDE_PATTERNS
import com.velvano.config.MatchMode
import com.velvano.config.VelvaNoConfig
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import java.io.File

class ConfigFileTest {
	private val file = File("config/velvano.json")

	@BeforeEach
	fun removeFile() {
		// Removing the file first means the missing-file test really sees no file, and no test
		// reads what an earlier one wrote back.
		file.delete()
	}

	private fun loadFrom(json: String) {
		file.parentFile.mkdirs()
		file.writeText(json)
		VelvaNoConfig.load()
	}

	@Test
	fun `missing file is created with the defaults`() {
		VelvaNoConfig.load()
		assertTrue(file.exists())
		assertEquals(DEFAULT_HIDE_PATTERNS, VelvaNoConfig.config.patterns)
		assertTrue(file.readText().contains("\"hideOnlyLoreLines\": true"))
	}

	@Test
	fun `patterns are trimmed, de-duplicated and bad regexes dropped, and the file is rewritten so`() {
		// Trace: the first entry trims to ^Soulbound$, the two blanks go, the second ^Soulbound$
		// is a duplicate and [unclosed does not compile, which leaves two patterns in first-seen
		// order.
		loadFrom("""{"patterns": ["  ^Soulbound$ ", "", "   ", "^Soulbound$", "[unclosed", "Kills"]}""")
		assertEquals(listOf("^Soulbound$", "Kills"), VelvaNoConfig.config.patterns)
		val written = file.readText()
		assertTrue(written.contains("\"^Soulbound$\",\n    \"Kills\"\n  ]"), written)
	}

	@Test
	fun `only invalid or blank patterns fall back to the defaults, while EXACT keeps any text`() {
		loadFrom("""{"patterns": ["[unclosed", "(", " "]}""")
		assertEquals(DEFAULT_HIDE_PATTERNS, VelvaNoConfig.config.patterns)

		loadFrom("""{"matchMode": "EXACT", "patterns": ["[Rare]"]}""")
		assertEquals(MatchMode.EXACT, VelvaNoConfig.config.matchMode)
		assertEquals(listOf("[Rare]"), VelvaNoConfig.config.patterns)
	}

	@Test
	fun `unreadable JSON resets to the defaults and rewrites the file`() {
		// The JSON is cut off, so even the enabled: false it starts with is not kept.
		loadFrom("""{"enabled": false, "patterns": [""")
		assertTrue(VelvaNoConfig.config.enabled)
		assertEquals(DEFAULT_HIDE_PATTERNS, VelvaNoConfig.config.patterns)
		assertTrue(file.readText().contains("\"enabled\": true"))
	}
}
