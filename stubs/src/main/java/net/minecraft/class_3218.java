// Stand-in for Minecraft's ServerWorld (class_3218); not the game's code.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
	private final MinecraftServer server;

	public class_3218(MinecraftServer server) {
		this.server = server;
	}

	public <T extends class_2394> int method_65096(T particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
		// Only prints; the game sends particles to nearby players.
		System.out.printf("particles %s x%d at %.2f %.2f %.2f%n", particle, count, x, y, z);
		return server.method_3760().method_14571().size();
	}
}
