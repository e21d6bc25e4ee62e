package com.velvano.utils

import com.velvano.config.VelvaNoConfigManager
import com.mojang.brigadier.Command
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback
import net.fabricmc.fabric.api.client.command.v2.ClientCommands
import net.minecraft.client.Minecraft

/**
 * Provides client-side chat commands for VelvaNo.
 *
 * Registers two command aliases:
 *   /hbs             — opens the in-game configuration screen
 *   /velvano         — same action, full name
 */
object VelvaNoCommands {
    /**
     * Registers the `/hbs` and `/velvano` client commands.
     */
    fun register() {
        // Both aliases run the same openConfig lambda, so they always behave identically. The
        // screen is built when the command runs but shown through schedule. SINGLE_SUCCESS is
        // therefore returned before the screen appears.
        ClientCommandRegistrationCallback.EVENT.register { dispatcher, _ ->
            val openConfig: () -> Int = {
                val client = Minecraft.getInstance()
                val screen = VelvaNoConfigManager.build(null)
                // Schedule the screen change on the client thread
                client.schedule { client.setScreenAndShow(screen) }
                Command.SINGLE_SUCCESS
            }
            dispatcher.register(
                ClientCommands.literal("velvano").executes { openConfig() }
            )
            dispatcher.register(
                ClientCommands.literal("hbs").executes { openConfig() }
            )
        }
    }
}
