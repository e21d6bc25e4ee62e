// Stand-in for the game's main class with Fabric Loader: loads each mod named by a fabric.mod.json on the
// class path, then takes typed lines in place of the game's window (see the README). The working folder
// is the game folder.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public final class Main {
	public static final CommandDispatcher<FabricClientCommandSource> COMMANDS = new CommandDispatcher<>();
	/** Each mod's "modmenu" entrypoint, by mod id. */
	public static final Map<String, ModMenuApi> MOD_MENU = new LinkedHashMap<>();

	public static void main(String[] args) throws Exception {
		start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
			handle(line);
		}
	}

	public static void start() throws Exception {
		ClassLoader loader = Main.class.getClassLoader();
		List<ClientModInitializer> clients = new ArrayList<>();
		for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
			JsonObject mod = parse(url.openStream()).getAsJsonObject();
			String id = mod.get("id").getAsString();
			InputStream lang = loader.getResourceAsStream("assets/" + id + "/lang/en_us.json");
			if (lang != null) {
				parse(lang).getAsJsonObject().entrySet().forEach(e -> Component.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
			}
			JsonObject entrypoints = mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints") : new JsonObject();
			for (JsonElement entrypoint : entrypoints.has("client") ? entrypoints.getAsJsonArray("client") : List.<JsonElement>of()) {
				clients.add((ClientModInitializer) create(entrypoint));
			}
			for (JsonElement entrypoint : entrypoints.has("modmenu") ? entrypoints.getAsJsonArray("modmenu") : List.<JsonElement>of()) {
				MOD_MENU.put(id, (ModMenuApi) create(entrypoint));
			}
		}
		clients.forEach(ClientModInitializer::onInitializeClient);
		// This stub fires the event once at start with null registry access, while Fabric API
		// fires it on joining a world and passes real registry access.
		ClientCommandRegistrationCallback.EVENT.invoker().register(COMMANDS, null);
	}

	/** One typed line, then the client's pass over the tasks queued meanwhile. */
	public static void handle(String line) {
		Minecraft client = Minecraft.getInstance();
		try {
			if (client.getScreen() != null) {
				client.getScreen().input(line);
			} else if (line.startsWith("/")) {
				COMMANDS.execute(line.substring(1), new FabricClientCommandSource() { });
			} else if (line.startsWith("tooltip ")) {
				List<Component> lines = new ArrayList<>();
				for (String part : line.substring("tooltip ".length()).split("\\|", -1)) {
					lines.add(Component.literal(part.trim()));
				}
				ItemTooltipCallback.EVENT.invoker().getTooltip(null, null, null, lines);
				lines.forEach(shown -> System.out.println("| " + shown.getString()));
			} else if (line.trim().equals("modmenu")) {
				MOD_MENU.forEach((id, api) -> {
					// The parent is null in this stub, while Mod Menu passes its own mod list
					// screen, so leaving the config screen here returns to the game.
					var screen = api.getModConfigScreenFactory().create(null);
					if (screen == null) System.out.println(id + " has no config screen"); else client.setScreenAndShow(screen);
				});
			} else {
				System.out.println("Type /COMMAND, tooltip NAME | LINE ..., modmenu or quit");
			}
		} catch (RuntimeException e) {
			System.out.println("Error: " + e.getMessage());
		}
		client.runTasks();
	}

	private static JsonElement parse(InputStream json) throws Exception {
		try (var reader = new InputStreamReader(json, StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader);
		}
	}

	/** The "kotlin" adapter takes an object's INSTANCE; a plain class name is constructed. */
	private static Object create(JsonElement entrypoint) throws Exception {
		JsonObject spec = entrypoint.isJsonObject() ? entrypoint.getAsJsonObject() : new JsonObject();
		Class<?> type = Class.forName(spec.has("value") ? spec.get("value").getAsString() : entrypoint.getAsString());
		boolean kotlin = spec.has("adapter") && spec.get("adapter").getAsString().equals("kotlin");
		return kotlin ? type.getField("INSTANCE").get(null) : type.getDeclaredConstructor().newInstance();
	}
}
