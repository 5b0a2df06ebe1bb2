// Stand-in for Minecraft's LightningEntity (class_1538): strikes the living things within 3 blocks on its first tick; not the game's code.
package net.minecraft;

public class class_1538 extends class_1297 {
	public class_1538(class_1299<class_1538> type, class_1937 world) {
		super(type, world);
	}

	@Override
	public void method_5773() {
		if (field_6012 == 0) {
			System.out.println("lightning strikes at " + getPos());
			for (class_1309 living : world.method_8390(class_1309.class, method_5829().method_1014(3), entity -> entity.method_5858(this) <= 9)) {
				living.method_64397((class_3218) world, world.getDamageSources().of(class_8111.field_42336), 5);
			}
		}
		super.method_5773();
		// Lives one tick; the game's bolt lingers.
		discard();
	}
}
