// Stand-in for Fabric API's client command event: fired once at start with the client's dispatcher.
// The registry access is not modelled here.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.event.Event;

@FunctionalInterface
public interface ClientCommandRegistrationCallback {
	Event<ClientCommandRegistrationCallback> EVENT = new Event<>(listeners -> (dispatcher, registryAccess) -> {
		for (ClientCommandRegistrationCallback listener : listeners) {
			listener.register(dispatcher, registryAccess);
		}
	});

	void register(CommandDispatcher<FabricClientCommandSource> dispatcher, Object registryAccess);
}
