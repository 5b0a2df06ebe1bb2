// Stand-in for the Fabric API's PayloadTypeRegistry: the codec of each payload id, one registry a direction; not Fabric's code.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {
	private static final PayloadTypeRegistry S2C = new PayloadTypeRegistry();
	private static final PayloadTypeRegistry C2S = new PayloadTypeRegistry();
	private final Map<class_2960, class_9139<? super class_9129, ? extends class_8710>> codecs = new HashMap<>();

	public static PayloadTypeRegistry playS2C() {
		return S2C;
	}

	public static PayloadTypeRegistry playC2S() {
		return C2S;
	}

	/**
	 * Returns nothing here; Fabric's register returns the registered payload type.
	 */
	public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
		if (codecs.putIfAbsent(id.id(), codec) != null) {
			throw new IllegalArgumentException("Packet type " + id.id() + " is already registered");
		}
	}

	@SuppressWarnings("unchecked")
	private class_9139<class_9129, class_8710> codec(class_2960 id) {
		class_9139<? super class_9129, ? extends class_8710> codec = codecs.get(id);
		if (codec == null) {
			throw new IllegalArgumentException("Packet type " + id + " is not registered");
		}
		return (class_9139<class_9129, class_8710>) codec;
	}

	public class_9129 encode(class_8710 payload) {
		class_9129 buf = new class_9129();
		codec(payload.method_56479().id()).encode(buf, payload);
		return buf;
	}

	public class_8710 decode(class_8710.class_9154<?> id, class_9129 buf) {
		return codec(id.id()).decode(buf);
	}
}
