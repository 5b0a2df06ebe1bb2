// Stand-in for the Fabric API's ClientPlayNetworking: payloads to the server go through their codec to its receivers; not Fabric's code.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

public final class ClientPlayNetworking {
	private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	private ClientPlayNetworking() {
	}

	/**
	 * A second receiver for an id replaces the first here; Fabric keeps the first and returns
	 * false.
	 */
	public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
		RECEIVERS.put(id.id(), handler);
	}

	public static void send(class_8710 payload) {
		class_634 connection = class_310.method_1551().getNetworkHandler();
		if (connection == null) {
			throw new IllegalStateException("Cannot send packets when not in game!");
		}
		class_9129 buf = PayloadTypeRegistry.playC2S().encode(payload);
		// The server's receiver runs at once on this thread here, not after a network send.
		ServerPlayNetworking.receive(connection.serverHandler().field_14140, payload.method_56479(), buf);
	}

	// A payload from the server, handled on the client's tick
	@SuppressWarnings("unchecked")
	public static void receive(class_8710.class_9154<?> id, class_9129 buf) {
		class_8710 payload = PayloadTypeRegistry.playS2C().decode(id, buf);
		PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(id.id());
		if (handler != null) {
			handler.receive(payload, class_310::method_1551);
		}
	}

	@FunctionalInterface
	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	@FunctionalInterface
	public interface Context {
		class_310 client();
	}
}
