// Stand-in for Fabric API's source of a client command: who typed it. Nothing of it is read here.
package net.fabricmc.fabric.api.client.command.v2;

public interface FabricClientCommandSource {
}
