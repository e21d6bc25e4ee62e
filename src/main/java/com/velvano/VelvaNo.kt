/*
 * Client entry point that loads the config before registering the tooltip filter and commands, and
 * probes for Cloth Config by class name.
 */
package com.velvano

import com.velvano.config.VelvaNoConfig
import com.velvano.tooltip.TooltipLoreFilter
import com.velvano.utils.VelvaNoCommands
import net.fabricmc.api.ClientModInitializer
import org.slf4j.Logger
import org.slf4j.LoggerFactory

object VelvaNo : ClientModInitializer {
	val logger: Logger = LoggerFactory.getLogger("velvano")

	override fun onInitializeClient() {
		VelvaNoConfig.load()
		TooltipLoreFilter.register()
		VelvaNoCommands.register()

		logger.info("VelvaNo loaded: lore line filter is active")
	}

	fun hasCloth(): Boolean {
		return try {
			Class.forName("me.shedaniel.clothconfig2.api.ConfigBuilder")
			true
		} catch (_: ClassNotFoundException) {
			false
		} catch (_: LinkageError) {
			// A class that is found but fails to link also counts as absent.
			false
		}
	}

}
