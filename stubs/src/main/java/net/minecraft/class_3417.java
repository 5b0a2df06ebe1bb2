// Stand-in for Minecraft's SoundEvents (class_3417): the sounds the mod plays, each named by its intermediary id; not the game's code.
package net.minecraft;

import java.util.Set;

public final class class_3417 {
	/**
	 * Each id is the field's own name, not the game's sound id, so logs show field names.
	 */
	public static final class_3414 field_14559 = new class_3414("field_14559");
	public static final class_3414 field_14703 = new class_3414("field_14703");
	public static final class_3414 field_14709 = new class_3414("field_14709");
	public static final class_3414 field_14792 = new class_3414("field_14792");
	public static final class_3414 field_14865 = new class_3414("field_14865");
	public static final class_3414 field_14891 = new class_3414("field_14891");
	public static final class_3414 field_14970 = new class_3414("field_14970");
	public static final class_3414 field_14979 = new class_3414("field_14979");
	public static final class_3414 field_15019 = new class_3414("field_15019");
	public static final class_3414 field_15045 = new class_3414("field_15045");
	public static final class_3414 field_15079 = new class_3414("field_15079");
	public static final class_3414 field_19344 = new class_3414("field_19344");
	public static final class_3414 field_23116 = new class_3414("field_23116");
	public static final class_3414 field_26942 = new class_3414("field_26942");
	public static final class_3414 field_26946 = new class_3414("field_26946");
	public static final class_3414 field_26979 = new class_3414("field_26979");
	public static final class_3414 field_26980 = new class_3414("field_26980");
	public static final class_3414 field_26982 = new class_3414("field_26982");
	public static final class_3414 field_38068 = new class_3414("field_38068");
	public static final class_3414 field_38074 = new class_3414("field_38074");
	public static final class_3414 field_43154 = new class_3414("field_43154");
	public static final class_3414 field_54540 = new class_3414("field_54540");
	/**
	 * Its key's path is the field name too, not the game's sound id.
	 */
	public static final class_6880<class_3414> field_14896 = new class_6880.class_6883<>(
		class_5321.method_29179(class_5321.ofRegistry("sound_event"), class_2960.method_60656("field_14896")), new class_3414("field_14896"), Set.of());

	private class_3417() {
	}
}
