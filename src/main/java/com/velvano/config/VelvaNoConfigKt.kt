@file:JvmName("VelvaNoConfigKt")

package com.velvano.config

/**
 * Matches a whole line such as "Kills: 1,234"; also the fallback whenever no usable pattern
 * remains.
 */
val DEFAULT_HIDE_PATTERNS: List<String> = listOf(
	"^Kills:\\s*[\\d,]+$"
)
