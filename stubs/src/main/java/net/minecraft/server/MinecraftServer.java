// Stand-in for Minecraft's integrated server (MinecraftServer): one world, its players and the tasks run before each tick; not the game's code.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
	public final class_3218 world = new class_3218(this);
	private final class_3324 playerManager = new class_3324(this);
	private final Queue<Runnable> tasks = new ArrayDeque<>();
	public boolean pvp = true;

	public class_3324 method_3760() {
		return playerManager;
	}

	public void execute(Runnable task) {
		tasks.add(task);
	}

	public void tick() {
		while (!tasks.isEmpty()) {
			tasks.poll().run();
		}
		world.tick();
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
	}
}
