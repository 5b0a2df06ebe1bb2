// Stand-in for the Fabric API's ServerPlayerEvents; not Fabric's code.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3222;

/**
 * Fabric's class also has COPY_FROM, which this stub lacks.
 */
public final class ServerPlayerEvents {
	public static final Event<AfterRespawn> AFTER_RESPAWN = new Event<>(listeners -> (oldPlayer, newPlayer, alive) -> listeners.forEach(listener -> listener.afterRespawn(oldPlayer, newPlayer, alive)));

	private ServerPlayerEvents() {
	}

	@FunctionalInterface
	public interface AfterRespawn {
		void afterRespawn(class_3222 oldPlayer, class_3222 newPlayer, boolean alive);
	}
}
