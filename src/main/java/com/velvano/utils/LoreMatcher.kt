/*
 * Decides whether one tooltip line matches any configured pattern in EXACT, CONTAINS or REGEX
 * mode. prepare normalizes the patterns, compiles them when in REGEX mode, and caches the result
 * under a key of the settings it depends on, so the work is redone only when those settings change
 * or invalidateCache clears the cache. Lines and patterns are both trimmed and, when needed,
 * lowercased by normalize. Only lines have formatting codes stripped.
 */
package com.velvano.utils

import com.velvano.config.Config
import com.velvano.config.MatchMode
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

object LoreMatcher {
    fun shouldHideLine(line: String, config: Config): Boolean {
        if (!config.enabled) {
            return false
        }

        val prepared = prepare(config)
        // Example: "  §cSoulbound " with stripping on and case-insensitive matching becomes
        // "soulbound".
        val normalizedLine = normalize(line, prepared.stripFormattingBeforeMatch, prepared.caseSensitive)

        return when (prepared.matchMode) {
            MatchMode.EXACT -> prepared.textPatterns.any { normalizedLine == it }
            MatchMode.CONTAINS -> prepared.textPatterns.any(normalizedLine::contains)
            // matches() must cover the whole normalized line, so a partial match needs something
            // like .* around the pattern.
            MatchMode.REGEX -> prepared.regexPatterns.any { it.matcher(normalizedLine).matches() }
        }
    }

    /**
     * Data-class equality compares every field, including the pattern list element by element,
     * which is what lets prepare spot a changed setting.
     */
    private data class CacheKey(
        val matchMode: MatchMode,
        val caseSensitive: Boolean,
        val stripFormattingBeforeMatch: Boolean,
        val patterns: List<String>,
    )

    private data class PreparedPatterns(
        val matchMode: MatchMode,
        val caseSensitive: Boolean,
        val stripFormattingBeforeMatch: Boolean,
        val textPatterns: List<String>,
        val regexPatterns: List<Pattern>,
    )

    /**
     * Matches the section sign followed by exactly one listed code character; a § followed by any
     * other character stays in the line.
     */
    private val formattingCodePattern: Pattern = Pattern.compile("§[0-9A-FK-ORa-fk-or]")

    @Volatile
    private var cachedKey: CacheKey? = null

    @Volatile
    private var cachedPrepared: PreparedPatterns? = null

    private fun prepare(config: Config): PreparedPatterns {
        val key = CacheKey(
            matchMode = config.matchMode,
            caseSensitive = config.caseSensitive,
            stripFormattingBeforeMatch = config.stripFormattingBeforeMatch,
            patterns = config.patterns.toList(),
        )

        // Each volatile field is read once into a local, so the check and the returned value use
        // the same snapshot.
        val currentKey = cachedKey
        val currentPrepared = cachedPrepared
        if (currentKey == key && currentPrepared != null) {
            return currentPrepared
        }

        // Patterns are trimmed and, when matching is not case-sensitive, EXACT and CONTAINS
        // patterns are lowercased; REGEX patterns keep their case (so \S or \p{Lu} keep their
        // meaning) and compile case-insensitive instead. Patterns are never stripped of
        // formatting codes, whereas lines are stripped when stripFormattingBeforeMatch is set.
        val normalizedPatterns = key.patterns.map { pattern ->
            normalize(pattern, stripFormattingCodes = false, caseSensitive = key.caseSensitive || key.matchMode == MatchMode.REGEX)
        }
        val prepared = when (key.matchMode) {
            MatchMode.EXACT, MatchMode.CONTAINS -> PreparedPatterns(
                matchMode = key.matchMode,
                caseSensitive = key.caseSensitive,
                stripFormattingBeforeMatch = key.stripFormattingBeforeMatch,
                textPatterns = normalizedPatterns,
                regexPatterns = emptyList(),
            )
            MatchMode.REGEX -> PreparedPatterns(
                matchMode = key.matchMode,
                caseSensitive = key.caseSensitive,
                stripFormattingBeforeMatch = key.stripFormattingBeforeMatch,
                textPatterns = emptyList(),
                regexPatterns = normalizedPatterns.mapNotNull { pattern ->
                    try {
                        // UNICODE_CASE is added so that case-insensitive matching also folds
                        // letters outside ASCII.
                        Pattern.compile(pattern, if (key.caseSensitive) 0 else Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
                    } catch (_: PatternSyntaxException) {
                        // An invalid regex is dropped, so it never matches, while the other
                        // patterns still apply.
                        null
                    }
                },
            )
        }

        cachedKey = key
        cachedPrepared = prepared
        return prepared
    }

    /**
     * Only needed to force a rebuild; changes to the fields in CacheKey are already noticed,
     * because the key is compared on every call.
     */
    fun invalidateCache() {
        cachedKey = null
        cachedPrepared = null
    }

    private fun normalize(text: String, stripFormattingCodes: Boolean, caseSensitive: Boolean): String {
        val withoutFormatting = if (stripFormattingCodes) {
            formattingCodePattern.matcher(text).replaceAll("")
        } else {
            text
        }
        // Stripping happens before trimming, so "§a Foo" first becomes " Foo" and then "Foo".
        val trimmed = withoutFormatting.trim()
        // Kotlin's lowercase() is locale-invariant, so patterns and lines fold the same way on
        // every system locale.
        return if (caseSensitive) trimmed else trimmed.lowercase()
    }
}
