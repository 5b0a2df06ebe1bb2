// Stand-in for the Fabric API's ServerPlayNetworking: payloads to the client go through their codec and wait for its next tick; not Fabric's code.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.server.MinecraftServer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class ServerPlayNetworking {
	private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	private ServerPlayNetworking() {
	}

	public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
		RECEIVERS.put(id.id(), handler);
	}

	public static void send(class_3222 player, class_8710 payload) {
		class_9129 buf = PayloadTypeRegistry.playS2C().encode(payload);
		player.field_13987.toClient.add(() -> ClientPlayNetworking.receive(payload.method_56479(), buf));
	}

	// A payload from the client arrives on the network thread, as in the game
	@SuppressWarnings("unchecked")
	public static void receive(class_3222 player, class_8710.class_9154<?> id, class_9129 buf) {
		class_8710 payload = PayloadTypeRegistry.playC2S().decode(id, buf);
		PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(id.id());
		if (handler != null) {
			handler.receive(payload, new Context() {
				@Override
				public MinecraftServer server() {
					return player.server;
				}

				@Override
				public class_3222 player() {
					return player;
				}
			});
		}
	}

	@FunctionalInterface
	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	public interface Context {
		MinecraftServer server();

		class_3222 player();
	}
}
