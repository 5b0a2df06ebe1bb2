// Stand-in for Minecraft's ServerPlayerEntity (class_3222); not the game's code.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
	public final MinecraftServer server;
	public class_3244 field_13987;

	public class_3222(MinecraftServer server, class_3218 world) {
		super(world);
		this.server = server;
	}

	public class_3218 method_51469() {
		return (class_3218) world;
	}

	/**
	 * Ignores its argument, while the game also checks team friendly fire.
	 */
	public boolean method_7256(class_1657 player) {
		return server.pvp;
	}
}
