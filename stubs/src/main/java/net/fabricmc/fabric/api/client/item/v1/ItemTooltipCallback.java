// Stand-in for Fabric API's tooltip event: fired with the mutable list of lines of an item's tooltip.
// The item, its tooltip context and the tooltip flag are not modelled here.
package net.fabricmc.fabric.api.client.item.v1;

import java.util.List;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.network.chat.Component;

@FunctionalInterface
public interface ItemTooltipCallback {
	Event<ItemTooltipCallback> EVENT = new Event<>(listeners -> (stack, context, flag, lines) -> {
		for (ItemTooltipCallback listener : listeners) {
			listener.getTooltip(stack, context, flag, lines);
		}
	});

	void getTooltip(Object stack, Object context, Object flag, List<Component> lines);
}
