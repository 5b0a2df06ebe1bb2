// Stand-in for Minecraft's ClientPlayerEntity (class_746): mirrors the server player each client tick; not the game's code.
package net.minecraft;

public class class_746 extends class_1657 {
	public class_746(class_638 world) {
		super(world);
	}

	public void mirror(class_3222 player) {
		for (int i = 0; i < method_31548().method_5439(); i++) {
			method_31548().setStack(i, player.method_31548().method_5438(i).method_7972());
		}
		method_5808(player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455());
		sneaking = player.sneaking;
		onGround = player.onGround;
		field_6012 = player.field_6012;
		effects.clear();
		player.getEffects().values().forEach(effect -> effects.put(effect.getEffectType(), effect.copy()));
	}
}
