// Stand-in for Minecraft's PlayerManager (class_3324): joins, leaves and respawns players; not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
	private final MinecraftServer server;
	private final List<class_3222> players = new ArrayList<>();

	public class_3324(MinecraftServer server) {
		this.server = server;
	}

	public List<class_3222> method_14571() {
		return players;
	}

	public class_3222 connect(class_3222 player) {
		player.removed = false;
		player.field_13987 = new class_3244(player);
		players.add(player);
		server.world.method_8649(player);
		ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, null, server);
		return player;
	}

	public void remove(class_3222 player) {
		ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
		players.remove(player);
		player.discard();
	}

	// A new player object takes the old one's place, its inventory and its connection
	public class_3222 respawnPlayer(class_3222 old) {
		boolean alive = old.method_5805();
		class_3222 player = new class_3222(server, server.world);
		// Copies every slot even after a death; in the game a dead player's new inventory starts
		// empty unless keepInventory is on.
		for (int i = 0; i < old.method_31548().method_5439(); i++) {
			player.method_31548().setStack(i, old.method_31548().method_5438(i));
		}
		// Fixed spot; the game uses the player's or the world's spawn point.
		player.method_24203(0.5, 64, 0.5);
		player.field_13987 = old.field_13987;
		player.field_13987.field_14140 = player;
		players.set(players.indexOf(old), player);
		old.discard();
		server.world.method_8649(player);
		ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(old, player, alive);
		return player;
	}
}
