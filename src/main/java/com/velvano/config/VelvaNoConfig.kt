package com.velvano.config

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.velvano.utils.LoreMatcher
import org.slf4j.LoggerFactory
import java.io.File
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

/**
 * Matches a whole line such as "Kills: 1,234"; also the fallback whenever no usable pattern
 * remains.
 */
val DEFAULT_HIDE_PATTERNS: List<String> = listOf(
	"^Kills:\\s*[\\d,]+$"
)

object VelvaNoConfig {
	private val logger = LoggerFactory.getLogger("velvano-config")
	private val gson: Gson = GsonBuilder().setPrettyPrinting().create()
	private val file: File = File("config/velvano.json")

	var config: Config = Config()

	/**
	 * Trims and de-duplicates user pattern input while preserving order.
	 *
	 * @param rawPatterns raw pattern list from config file or UI.
	 * @return normalized pattern list.
	 */
	internal fun normalizePatterns(rawPatterns: List<String>): MutableList<String> {
		// Example: [" a ", "", "a", "b"] becomes ["a", "b"].
		return rawPatterns.asSequence()
			.map { it.trim() }
			.filter { it.isNotEmpty() }
			.distinct()
			.toMutableList()
	}

	/**
	 * Validates config values and clamps malformed input to a safe runtime state.
	 *
	 * @param loaded config loaded from disk or from UI state.
	 * @return sanitized config.
	 */
	internal fun sanitize(loaded: Config): Config {
		// Patterns get a fresh list, so the addAll below never alters the caller's list.
		val normalized = loaded.copy(patterns = normalizePatterns(loaded.patterns))
		if (normalized.patterns.isEmpty()) {
			normalized.patterns.addAll(DEFAULT_HIDE_PATTERNS)
		}

		// Only REGEX mode compiles patterns; EXACT and CONTAINS keep any non-blank text.
		if (normalized.matchMode == MatchMode.REGEX) {
			val validPatterns = normalized.patterns.filter { regex ->
				try {
					Pattern.compile(regex)
					true
				} catch (_: PatternSyntaxException) {
					logger.warn("Skipping invalid regex pattern in config: {}", regex)
					false
				}
			}
			// If every regex is invalid, fall back to the defaults rather than match nothing.
			normalized.patterns = if (validPatterns.isEmpty()) {
				DEFAULT_HIDE_PATTERNS.toMutableList()
			} else {
				validPatterns.toMutableList()
			}
		}

		return normalized
	}

	fun save() {
		try {
			// Sanitizes before writing, so the file always holds normalized patterns.
			config = sanitize(config)
			file.parentFile?.mkdirs()
			val json = gson.toJson(config)
			file.writeText(json)
			LoreMatcher.invalidateCache()
		} catch (e: Exception) {
			logger.error("Encountered error while saving config JSON.", e)
		}
	}

	fun load() {
		if (!file.exists()) {
			logger.info("Config file not found, creating a new one")
			save()
			return
		}

		try {
			val json = file.readText()
			val loaded = gson.fromJson(json, Config::class.java) ?: Config()
			config = sanitize(loaded)
			LoreMatcher.invalidateCache()
			// Rewrites the file so hand edits come back trimmed, de-duplicated and without bad
			// regexes.
			save()
		} catch (e: Exception) {
			logger.error("Failed to load config, fallback to defaults", e)
			// A read or parse failure resets to defaults and overwrites the broken file.
			config = Config()
			LoreMatcher.invalidateCache()
			save()
		}
	}
}
