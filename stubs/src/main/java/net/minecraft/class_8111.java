// Stand-in for Minecraft's DamageTypes (class_8111); not the game's code.
package net.minecraft;

public final class class_8111 {
	public static final class_5321<class_8110> field_42336 = key("lightning_bolt");
	public static final class_5321<class_8110> field_42347 = key("out_of_world");
	public static final class_5321<class_8110> GENERIC = key("generic");
	public static final class_5321<class_8110> PLAYER_ATTACK = key("player_attack");
	public static final class_5321<class_8110> MOB_ATTACK = key("mob_attack");
	public static final class_5321<class_8110> EXPLOSION = key("explosion");

	private class_8111() {
	}

	private static class_5321<class_8110> key(String name) {
		return class_5321.method_29179(class_8110.REGISTRY, class_2960.method_60656(name));
	}
}
