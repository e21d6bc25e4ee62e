/*
 * Ways a configured pattern may be compared with a lore line.
 */
package com.velvano.config

enum class MatchMode {
	EXACT,
	CONTAINS,
	REGEX
}
