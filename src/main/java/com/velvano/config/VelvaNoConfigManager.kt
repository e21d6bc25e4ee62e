/*
 * Builds the Cloth Config settings screen with one general category filled by GeneralCategory, and
 * routes saving to VelvaNoConfig.save so edits are sanitized, written to disk and the matcher
 * cache is cleared.
 */
package com.velvano.config

import com.velvano.config.categories.GeneralCategory
import me.shedaniel.clothconfig2.api.ConfigBuilder
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.Component

object VelvaNoConfigManager {
    fun build(parent: Screen?): Screen {
        val builder = ConfigBuilder.create()
        // Parent may be null; it is the screen shown again when this one closes.
        builder.setParentScreen(parent)
        builder.setTitle(Component.translatable("title.velvano.config"))

        val general = builder.getOrCreateCategory(
            Component.translatable("category.velvano.general")
        )
        val entryBuilder = builder.entryBuilder()

        GeneralCategory().build(general, entryBuilder)

        builder.setSavingRunnable { VelvaNoConfig.save() }
        return builder.build()
    }
}
