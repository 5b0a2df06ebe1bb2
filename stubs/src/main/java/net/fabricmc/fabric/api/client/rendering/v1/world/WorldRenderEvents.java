// Stand-in for the Fabric API's WorldRenderEvents; not Fabric's code.
package net.fabricmc.fabric.api.client.rendering.v1.world;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {
	public static final Event<BeforeTranslucent> BEFORE_TRANSLUCENT = new Event<>(listeners -> context -> listeners.forEach(listener -> listener.beforeTranslucent(context)));

	private WorldRenderEvents() {
	}

	@FunctionalInterface
	public interface BeforeTranslucent {
		void beforeTranslucent(WorldRenderContext context);
	}
}
