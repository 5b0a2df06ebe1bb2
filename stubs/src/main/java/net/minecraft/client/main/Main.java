// Stand-in for the game's launch: loads the mod as Fabric Loader would, starts an integrated server and client with one player, and reads commands from standard input; not the game's code.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1588;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_7923;
import net.minecraft.class_8053;
import net.minecraft.class_8111;
import net.minecraft.class_9304;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

public final class Main {
	private static final Map<String, String> USAGE = new LinkedHashMap<>();
	public static MinecraftServer server;
	public static class_310 client;
	private static class_3222 leftPlayer;
	private static boolean loaded;

	static {
		USAGE.put("armor", "armor <material>|none [<material> <material> <material>]");
		USAGE.put("give", "give <item> [count]");
		USAGE.put("enchant", "enchant <slot> <enchantment> <level>");
		USAGE.put("wear", "wear <slot> <damage>");
		USAGE.put("tick", "tick [n]");
		USAGE.put("walk", "walk <blocks>");
		USAGE.put("look", "look <yaw> <pitch>");
		USAGE.put("tp", "tp <x> <y> <z>");
		USAGE.put("sneak", "sneak on|off");
		USAGE.put("set", "set <onfire|lava|water|ground|flying> on|off");
		USAGE.put("biome", "biome <plains|desert|snowy_plains|nether_wastes>");
		USAGE.put("hurt", "hurt <amount> [generic|out_of_world|mob <id>]");
		USAGE.put("lightning", "lightning [<id>]");
		USAGE.put("summon", "summon <zombie|creaking|pig> <x> <y> <z>");
		USAGE.put("hit", "hit <id> [amount]");
		USAGE.put("setblock", "setblock <x> <y> <z> <block>[prop=value,...]");
		USAGE.put("break", "break <x> <y> <z>");
		USAGE.put("render", "render");
		USAGE.put("status", "status");
		USAGE.put("leave", "leave");
		USAGE.put("join", "join");
		USAGE.put("respawn", "respawn");
		USAGE.put("quit", "quit");
	}

	private Main() {
	}

	public static void main(String[] args) throws Exception {
		start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
			run(line);
		}
	}

	// Loads the mod once (its main, then its client entrypoints), then starts a new server and client and lets a player join
	public static void start() throws ReflectiveOperationException {
		if (!loaded) {
			// Class.forName initializes each class, so its static fields are set before any
			// entrypoint runs.
			for (String holder : new String[] {"class_1802", "class_2246", "class_1294", "class_1887", "class_1959"}) {
				Class.forName("net.minecraft." + holder);
			}
			// Reads only plain class-name strings; Fabric Loader also accepts object entries with
			// an adapter and Class::member references.
			JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(Main.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8))
				.getAsJsonObject().getAsJsonObject("entrypoints");
			for (JsonElement entrypoint : entrypoints.getAsJsonArray("main")) {
				((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
			}
			for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) {
				((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
			}
			loaded = true;
		}
		server = new MinecraftServer();
		client = new class_310();
		leftPlayer = null;
		join();
	}

	public static class_3222 player() {
		return server.method_3760().method_14571().isEmpty() ? null : server.method_3760().method_14571().get(0);
	}

	public static void run(String line) {
		String[] args = line.trim().split("\\s+");
		try {
			if (!USAGE.containsKey(args[0])) {
				System.out.println("commands: " + String.join(", ", USAGE.keySet()));
			} else if (player() == null && !args[0].matches("join|tick|status|quit")) {
				System.out.println("no player: join first");
			} else {
				command(args);
			}
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			System.out.println("usage: " + USAGE.get(args[0]) + (e.getMessage() != null ? " (" + e.getMessage() + ")" : ""));
		}
	}

	public static void ticks(int count) {
		for (int i = 0; i < count; i++) {
			server.tick();
			client.tick();
		}
	}

	// Each command that changes the game is followed by one game tick
	private static void command(String[] args) {
		class_3222 player = player();
		class_3218 world = server.world;
		switch (args[0]) {
			case "armor" -> {
				if (args.length != 2 && args.length != 5) {
					throw new IllegalArgumentException();
				}
				class_1799[] pieces = {new class_1799(class_1802.IRON_HELMET), new class_1799(class_1802.IRON_CHESTPLATE), new class_1799(class_1802.IRON_LEGGINGS), new class_1799(class_1802.IRON_BOOTS)};
				for (int i = 0; i < 4; i++) {
					String material = args[args.length == 2 ? 1 : i + 1];
					if (!material.equals("none")) {
						pieces[i].method_57379(class_9334.field_49607, class_8053.of(material));
					}
					player.method_31548().setStack(class_1304.ARMOR[i].getInventoryIndex(), material.equals("none") ? class_1799.field_8037 : pieces[i]);
				}
			}
			case "give" -> player.method_31548().method_7394(new class_1799(class_7923.ITEM.get(args[1]).comp_349(), args.length > 2 ? Integer.parseInt(args[2]) : 1));
			case "enchant" -> {
				class_1799 stack = player.method_6118(class_1304.byName(args[1]));
				class_9304.class_9305 builder = new class_9304.class_9305(stack.method_58695(class_9334.field_49633, class_9304.field_49385));
				builder.method_57547(class_7923.ENCHANTMENT.get(args[2]), Integer.parseInt(args[3]));
				stack.method_57379(class_9334.field_49633, builder.method_57549());
			}
			case "wear" -> player.method_6118(class_1304.byName(args[1])).method_7974(Integer.parseInt(args[2]));
			case "tick" -> {
				ticks(args.length > 1 ? Integer.parseInt(args[1]) : 1);
				return;
			}
			case "walk" -> {
				for (double left = Double.parseDouble(args[1]); left > 0; left -= 1) {
					class_243 step = new class_243(-Math.sin(Math.toRadians(player.method_36454())), 0, Math.cos(Math.toRadians(player.method_36454()))).method_1021(Math.min(1, left));
					class_243 next = player.getPos().method_1019(step);
					player.method_24203(next.field_1352, next.field_1351, next.field_1350);
					ticks(1);
				}
				return;
			}
			case "look" -> player.method_5808(player.method_23317(), player.method_23318(), player.method_23321(), Float.parseFloat(args[1]), Float.parseFloat(args[2]));
			case "tp" -> player.method_24203(Double.parseDouble(args[1]), Double.parseDouble(args[2]), Double.parseDouble(args[3]));
			case "sneak" -> player.sneaking = on(args[1]);
			case "set" -> {
				boolean value = on(args[2]);
				switch (args[1]) {
					case "onfire" -> player.onFire = value;
					case "lava" -> player.inLava = value;
					case "water" -> player.inWater = value;
					case "ground" -> player.onGround = value;
					case "flying" -> player.method_31549().field_7479 = value;
					default -> throw new IllegalArgumentException();
				}
			}
			case "biome" -> world.biome = class_7923.BIOME.get(args[1]);
			case "hurt" -> {
				String kind = args.length > 2 ? args[2] : "generic";
				class_1282 source = switch (kind) {
					case "generic" -> world.getDamageSources().of(class_8111.GENERIC);
					case "out_of_world" -> world.getDamageSources().of(class_8111.field_42347);
					case "mob" -> world.getDamageSources().mobAttack(living(args[3]));
					default -> throw new IllegalArgumentException();
				};
				player.method_64397(world, source, Float.parseFloat(args[1]));
			}
			case "lightning" -> {
				class_1297 target = args.length > 1 ? entity(args[1]) : player;
				class_1538 bolt = class_1299.field_6112.method_5883(world, class_3730.field_16461);
				bolt.method_24203(target.method_23317(), target.method_23318(), target.method_23321());
				world.method_8649(bolt);
			}
			case "summon" -> {
				class_1299<? extends class_1308> type = switch (args[1]) {
					case "zombie" -> class_1299.ZOMBIE;
					case "creaking" -> class_1299.CREAKING;
					case "pig" -> class_1299.PIG;
					default -> throw new IllegalArgumentException();
				};
				class_1308 mob = type.method_5883(world, class_3730.field_16461);
				mob.method_24203(Double.parseDouble(args[2]), Double.parseDouble(args[3]), Double.parseDouble(args[4]));
				world.method_8649(mob);
				if (mob instanceof class_1588) {
					mob.method_5980(player);
				}
			}
			case "hit" -> living(args[1]).method_64397(world, world.getDamageSources().method_48802(player), args.length > 2 ? Float.parseFloat(args[2]) : 1);
			case "setblock" -> world.method_8652(pos(args), state(args[4]), 3);
			case "break" -> {
				class_2338 pos = pos(args);
				class_2680 state = world.method_8320(pos);
				// Only the AFTER event fires here, with no block entity; in the game Fabric first
				// fires BEFORE, which can cancel the break, and passes the block entity.
				if (world.method_8651(pos, true, player)) {
					PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, state, null);
				}
			}
			case "render" -> {
				client.render();
				return;
			}
			case "status" -> {
				status();
				return;
			}
			case "leave" -> {
				client.disconnect();
				server.method_3760().remove(player);
				leftPlayer = player;
			}
			case "join" -> join();
			case "respawn" -> server.method_3760().respawnPlayer(player);
			default -> throw new IllegalArgumentException();
		}
		ticks(1);
	}

	// A player who left comes back as they were, as the game loads their saved data
	private static void join() {
		if (player() != null) {
			throw new IllegalArgumentException();
		}
		// The same object comes back; the game builds a new player entity and loads the saved data
		// into it.
		class_3222 player = leftPlayer;
		if (player == null) {
			player = new class_3222(server, server.world);
			player.method_24203(0.5, 64, 0.5);
		}
		client.joinWorld(server.method_3760().connect(player).field_13987);
	}

	private static boolean on(String value) {
		return switch (value) {
			case "on" -> true;
			case "off" -> false;
			default -> throw new IllegalArgumentException();
		};
	}

	private static class_2338 pos(String[] args) {
		return new class_2338(Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]));
	}

	// block or block[prop=value,...]
	private static class_2680 state(String spec) {
		String[] parts = spec.split("[\\[\\]]");
		class_2680 state = class_7923.BLOCK.get(parts[0]).comp_349().method_9564();
		for (String assignment : parts.length > 1 ? parts[1].split(",") : new String[0]) {
			String[] pair = assignment.split("=");
			class_2769<?> property = state.values().keySet().stream().filter(p -> p.getName().equals(pair[0])).findFirst().orElseThrow(IllegalArgumentException::new);
			state = with(state, property, pair[1]);
		}
		return state;
	}

	private static <T extends Comparable<T>> class_2680 with(class_2680 state, class_2769<T> property, String value) {
		return state.method_11657(property, property.parse(value));
	}

	private static class_1297 entity(String id) {
		int wanted = Integer.parseInt(id);
		return server.world.getEntities().stream().filter(e -> e.method_5628() == wanted).findFirst().orElseThrow(IllegalArgumentException::new);
	}

	private static class_1309 living(String id) {
		if (entity(id) instanceof class_1309 living) {
			return living;
		}
		throw new IllegalArgumentException();
	}

	private static void status() {
		class_3222 player = player();
		if (player == null) {
			System.out.println("no player");
			return;
		}
		System.out.printf("pos %s look %.0f %.0f%s%n", player.getPos(), player.method_36454(), player.method_36455(), player.method_5805() ? "" : " dead");
		System.out.printf("health %.1f/%.1f armor %d frozen %d%n", player.method_6032(), player.method_6063(), player.getArmor(), player.method_32312());
		System.out.println("effects " + player.getEffects().values());
		for (class_1304 slot : class_1304.ARMOR) {
			System.out.println(slot.getName() + " " + player.method_6118(slot));
		}
		for (int i = 0; i < 36; i++) {
			if (!player.method_31548().method_5438(i).method_7960()) {
				System.out.println("slot " + i + " " + player.method_31548().method_5438(i));
			}
		}
		for (class_1297 entity : server.world.getEntities()) {
			if (entity != player && entity.method_5858(player) <= 64 * 64) {
				System.out.print(entity + " at " + entity.getPos());
				if (entity instanceof class_1309 living) {
					System.out.printf(" health %.1f/%.1f frozen %d effects %s", living.method_6032(), living.method_6063(), living.method_32312(), living.getEffects().values());
				}
				System.out.println(entity instanceof class_1308 mob && mob.method_5968() != null ? " target " + mob.method_5968() : "");
			}
		}
	}
}
