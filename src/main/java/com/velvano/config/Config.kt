/*
 * Mutable lore-hiding settings; every field has a default, patterns copying the shared default
 * hide list.
 */
package com.velvano.config

data class Config(
	var enabled: Boolean = true,
	var matchMode: MatchMode = MatchMode.REGEX,
	var patterns: MutableList<String> = DEFAULT_HIDE_PATTERNS.toMutableList(),
	var caseSensitive: Boolean = false,
	var stripFormattingBeforeMatch: Boolean = true,
	var hideOnlyLoreLines: Boolean = true
)
