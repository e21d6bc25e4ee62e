// Stand-in for Mod Menu's entrypoint type: what a mod hands Mod Menu for its configure button.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
	/** A mod that does not override this has no config screen. */
	default ConfigScreenFactory getModConfigScreenFactory() {
		return parent -> null;
	}
}
