// Stand-in for Minecraft's DamageSources (class_8109); not the game's code.
package net.minecraft;

public class class_8109 {
	public class_1282 method_48802(class_1657 attacker) {
		return new class_1282(class_8111.PLAYER_ATTACK, attacker);
	}

	/**
	 * Ignores source, which the game keeps as the direct entity.
	 */
	public class_1282 method_48819(class_1297 source, class_1297 attacker) {
		return new class_1282(class_8111.EXPLOSION, attacker);
	}

	public class_1282 mobAttack(class_1309 attacker) {
		return new class_1282(class_8111.MOB_ATTACK, attacker);
	}

	public class_1282 of(class_5321<class_8110> type) {
		return new class_1282(type, null);
	}
}
