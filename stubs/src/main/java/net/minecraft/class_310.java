// Stand-in for Minecraft's MinecraftClient (class_310): the client in the same process as the server; not the game's code.
package net.minecraft;

import java.util.Queue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;

public class class_310 {
	private static class_310 instance;
	public class_746 field_1724;
	public class_638 field_1687;
	public final class_315 field_1690 = new class_315();
	public final class_757 field_1773 = new class_757();
	private final class_9779 renderTickCounter = new class_9779();
	private class_634 networkHandler;

	public class_310() {
		instance = this;
	}

	public static class_310 method_1551() {
		return instance;
	}

	public class_9779 method_61966() {
		return renderTickCounter;
	}

	public class_634 getNetworkHandler() {
		return networkHandler;
	}

	public void joinWorld(class_3244 connection) {
		networkHandler = new class_634(connection);
		field_1687 = new class_638();
		field_1724 = new class_746(field_1687);
		field_1724.mirror(connection.field_14140);
		ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(networkHandler, null, this);
	}

	public void disconnect() {
		ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(networkHandler, this);
		networkHandler = null;
		field_1724 = null;
		field_1687 = null;
	}

	// Handles the packets the server sent since the last tick, mirrors the player, then ends the tick
	public void tick() {
		// Out of a world END_CLIENT_TICK is skipped too; the game fires it every client tick.
		if (networkHandler == null) {
			return;
		}
		Queue<Runnable> packets = networkHandler.serverHandler().toClient;
		while (!packets.isEmpty()) {
			packets.poll().run();
		}
		field_1724.mirror(networkHandler.serverHandler().field_14140);
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}

	// One frame: the HUD's calls, then the vertices the world's translucent pass hands to each render layer
	public void render() {
		if (field_1724 == null) {
			System.out.println("render: not in a world");
			return;
		}
		// The HUD is fixed at 427 by 240 here; the game sizes it to the scaled window.
		class_332 drawContext = new class_332(427, 240);
		HudRenderCallback.EVENT.invoker().onHudRender(drawContext, renderTickCounter);
		drawContext.calls.forEach(call -> System.out.println("hud " + call));
		field_1773.method_19418().update(field_1724);
		class_4587 matrices = new class_4587();
		class_11659 commandQueue = new class_11659();
		WorldRenderEvents.BEFORE_TRANSLUCENT.invoker().beforeTranslucent(new WorldRenderContext() {
			@Override
			public class_4587 matrices() {
				return matrices;
			}

			@Override
			public class_11659 commandQueue() {
				return commandQueue;
			}
		});
		commandQueue.vertexCounts.forEach((layer, count) -> System.out.println("layer " + layer + " " + count + " vertices"));
	}
}
