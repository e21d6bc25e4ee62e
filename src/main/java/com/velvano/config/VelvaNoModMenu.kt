/*
 * Supplies Mod Menu's config screen, built only when Cloth is present; otherwise the factory
 * returns null.
 */
package com.velvano.config

import com.velvano.VelvaNo
import com.terraformersmc.modmenu.api.ConfigScreenFactory
import com.terraformersmc.modmenu.api.ModMenuApi

class VelvaNoModMenu : ModMenuApi {
	override fun getModConfigScreenFactory() = ConfigScreenFactory { parent ->
		if (VelvaNo.hasCloth()) {
			VelvaNoConfigManager.build(parent)
		} else {
			null
		}
	}
}
