/*
 * Adds two on/off toggles to a Cloth Config category, each starting from the current value in
 * VelvaNoConfig.config, defaulting to true, and writing the chosen value back into that same
 * object through its save consumer.
 */
package com.velvano.config.categories

import com.velvano.config.VelvaNoConfig
import me.shedaniel.clothconfig2.api.ConfigCategory
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder
import net.minecraft.network.chat.Component

class GeneralCategory {
    fun build(category: ConfigCategory, entryBuilder: ConfigEntryBuilder) {
        // The save consumer only assigns the in-memory field; the tooltip filter reads
        // VelvaNoConfig.config on every tooltip, so the new value applies from the next tooltip
        // built.
        category.addEntry(
            entryBuilder
                .startBooleanToggle(
                    Component.translatable("entry.velvano.enabled"),
                    VelvaNoConfig.config.enabled,
                )
                .setDefaultValue(true)
                .setTooltip(Component.translatable("tooltip.velvano.enabled"))
                .setSaveConsumer { newValue ->
                    VelvaNoConfig.config.enabled = newValue
                }
                .build()
        )

        // TooltipLoreFilter reads this flag to choose whether the first tooltip line is protected
        // from hiding and blank-line collapsing.
        category.addEntry(
            entryBuilder
                .startBooleanToggle(
                    Component.translatable("entry.velvano.hideOnlyLoreLines"),
                    VelvaNoConfig.config.hideOnlyLoreLines,
                )
                .setDefaultValue(true)
                .setTooltip(Component.translatable("tooltip.velvano.hideOnlyLoreLines"))
                .setSaveConsumer { newValue ->
                    VelvaNoConfig.config.hideOnlyLoreLines = newValue
                }
                .build()
        )
    }
}
