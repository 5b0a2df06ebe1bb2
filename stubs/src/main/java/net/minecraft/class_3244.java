// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): the player's connection, holding what is sent to the client; not the game's code.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

public class class_3244 {
	public class_3222 field_14140;
	public final Queue<Runnable> toClient = new ArrayDeque<>();

	public class_3244(class_3222 player) {
		field_14140 = player;
	}
}
