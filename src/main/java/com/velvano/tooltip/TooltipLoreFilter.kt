/*
 * Hooks Fabric's item tooltip event and edits the tooltip line list in place. Walking from the
 * end, it removes each line LoreMatcher marks as hidden, then collapses runs of blank lines.
 * Neither pass touches lines below firstEditableLine. Any exception is logged, and the list keeps
 * whatever removals had already happened.
 */
package com.velvano.tooltip

import com.velvano.VelvaNo
import com.velvano.config.VelvaNoConfig
import com.velvano.utils.LoreMatcher
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback
import net.minecraft.network.chat.Component

object TooltipLoreFilter {
    fun register() {
        ItemTooltipCallback.EVENT.register { _, _, _, lines ->
            val config = VelvaNoConfig.config
            if (!config.enabled || lines.isEmpty()) return@register

            // Example: with hideOnlyLoreLines on and a one-line tooltip, this gives 1, and the
            // next check returns at once because 1 >= 1.
            val firstEditableLine = if (config.hideOnlyLoreLines) 1 else 0
            if (firstEditableLine >= lines.size) return@register

            try {
                // Walking backward means a removal never shifts the indices of lines not yet
                // visited.
                val iterator = lines.listIterator(lines.size)
                while (iterator.hasPrevious()) {
                    // previousIndex() is the index that previous() would return, so the loop stops
                    // before reaching a protected line.
                    if (iterator.previousIndex() < firstEditableLine) break
                    val line = iterator.previous()
                    if (LoreMatcher.shouldHideLine(line.string, config)) iterator.remove()
                }
                collapseAdjacentBlankLines(lines, firstEditableLine)
            } catch (exception: Exception) {
                VelvaNo.logger.warn("Failed to filter item tooltip lines", exception)
            }
        }
    }

    /**
     * Walking backward, a blank line is removed when the line just below it that was kept is also
     * blank, so each run keeps only its bottom line. Example: [A, "", " ", B] becomes [A, " ", B].
     */
    private fun collapseAdjacentBlankLines(lines: MutableList<Component>, firstEditableLine: Int) {
        var previousWasBlank = false
        val iterator = lines.listIterator(lines.size)

        while (iterator.hasPrevious()) {
            if (iterator.previousIndex() < firstEditableLine) return
            val line = iterator.previous()
            val isBlank = line.string.isBlank()
            if (isBlank && previousWasBlank) {
                iterator.remove()
                // Skipping the update keeps previousWasBlank true, so a third blank line in the
                // same run is removed too.
                continue
            }
            previousWasBlank = isBlank
        }
    }
}
