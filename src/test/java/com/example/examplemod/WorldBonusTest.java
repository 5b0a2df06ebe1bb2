/*
 * Checks bonuses that change the world or other entities. The redstone set places light and powers
 * nearby blocks, then restores them when the player moves, leaves, respawns or unequips. Netherite
 * raises armor and changes mob targeting; copper is empowered by lightning, then overloaded, with
 * a cooldown that survives respawn; resin slows a mob it stares at and keeps creakings away. Block
 * states are compared as strings through block(). Mixin handlers and private static fields of
 * ExampleMod and NetheriteArmorHudTintMixin are reached by reflection.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.mixin.NetheriteArmorHudTintMixin;

import java.util.List;
import java.util.Map;

import net.minecraft.class_10275;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1588;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_6880;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class WorldBonusTest extends GameTest {
	/**
	 * A state's toString names the block and its properties, such as light[level=7], or just air
	 * when there are none.
	 */
	private String block(int x, int y, int z) {
		return world.method_8320(new class_2338(x, y, z)).toString();
	}

	@Test
	void redstoneSetLightsAndPowersAroundThePlayerThenPutsItBack() {
		// The lamp, lever and wire are placed before equipping, so the set must find blocks
		// already near the player.
		run("setblock 1 63 0 redstone_lamp", "setblock 1 64 1 lever", "setblock -1 62 -1 redstone_wire", "armor redstone");
		assertEquals("light[level=7]", block(0, 64, 0));
		assertEquals("redstone_lamp[lit=true]", block(1, 63, 0));
		assertEquals("lever[powered=true]", block(1, 64, 1));
		assertEquals("redstone_wire[power=15]", block(-1, 62, -1));
		// Moving 10 blocks away puts back air and unpowered states at the old spot.
		run("tp 10.5 64 10.5");
		assertEquals("air", block(0, 64, 0));
		assertEquals("redstone_lamp[lit=false]", block(1, 63, 0));
		assertEquals("lever[powered=false]", block(1, 64, 1));
		// After coming back and unequipping, nothing is placed again.
		run("tp 0.5 64 0.5", "armor none");
		assertEquals("air", block(0, 64, 0));
		assertEquals("redstone_lamp[lit=false]", block(1, 63, 0));
	}

	@Test
	void redstoneBlocksArePutBackWhenThePlayerLeavesOrRespawns() {
		// Leaving restores the blocks around 0 64 0. After rejoining, the lamp at 11 63 10 is lit
		// only once the player moves next to it, and the respawn restores it.
		run("setblock 1 63 0 redstone_lamp", "setblock 11 63 10 redstone_lamp", "armor redstone", "leave");
		assertEquals("air", block(0, 64, 0));
		assertEquals("redstone_lamp[lit=false]", block(1, 63, 0));
		run("join", "tp 10.5 64 10.5", "respawn");
		assertEquals("air", block(10, 64, 10));
		assertEquals("redstone_lamp[lit=false]", block(11, 63, 10));
	}

	@Test
	void redstoneSetPrimesTntBelow() {
		// TNT placed under the wearer prints spawn tnt and leaves air where it stood.
		String out = run("armor redstone", "setblock 0 63 0 tnt");
		assertTrue(out.contains("spawn tnt"));
		assertEquals("air", block(0, 63, 0));
	}

	@Test
	void netheriteSetAddsArmorScaresWeakMobsAndWeakensAttackers() throws ReflectiveOperationException {
		run("armor netherite");
		// A full netherite set reads 17 from getArmor.
		assertEquals(17, player.getArmor());
		class_1588 zombie = summon("zombie 3 64 3");
		// A zombie 3 blocks away has no target, method_32312 reads 140 and inPowderSnow is set.
		assertNull(zombie.method_5968());
		assertEquals(140, zombie.method_32312());
		assertTrue(zombie.inPowderSnow);
		// A mob that hurts the wearer gets field_5911 for 99 ticks.
		run("hurt 2 mob " + zombie.method_5628());
		assertEquals(99, zombie.method_6112(class_1294.field_5911).method_5584());
		// The HUD mixin's handler swaps the armor sprites while the client player wears the set
		class_310 client = Main.client;
		// The target is a class, so invoke calls the static handler with no receiver. Afterwards
		// field_45321 holds the examplemod netherite_armor_empty sprite.
		invoke(NetheriteArmorHudTintMixin.class, "examplemod$prepareArmorTextures", new class_332(427, 240), client.field_1724, 0, 0, 0, 0, new CallbackInfo("renderArmor", false));
		var field = NetheriteArmorHudTintMixin.class.getDeclaredField("field_45321");
		field.setAccessible(true);
		assertEquals(class_2960.method_60655("examplemod", "hud/netherite_armor_empty"), field.get(null));
	}

	@Test
	void netheriteLetsMobsThePlayerAttackedKeepTheirTarget() {
		run("armor netherite");
		class_1588 zombie = summon("zombie 3 64 3");
		// Hitting the zombie first lets the target set by method_5980 last through a tick, unlike
		// the null target above.
		run("hit " + zombie.method_5628());
		zombie.method_5980(player);
		run("tick");
		assertSame(player, zombie.method_5968());
	}

	@Test
	void lightningEmpowersACopperSetThenOverloadsIt() {
		// One strike grants six effects at amplifiers 5, 9, 0, 0, 2 and 4, each for 2400 ticks.
		run("armor copper", "lightning");
		List<class_6880<class_1291>> effects = List.of(class_1294.field_5904, class_1294.field_5898, class_1294.field_5924, class_1294.field_5918, class_1294.field_5913, class_1294.field_5917);
		int[] amplifiers = {5, 9, 0, 0, 2, 4};
		for (int i = 0; i < amplifiers.length; i++) {
			class_1293 effect = player.method_6112(effects.get(i));
			assertEquals(amplifiers[i], effect.method_5578());
			assertEquals(2400, effect.method_5584());
		}
		// When those run out, the overloaded effect lasts 1200 ticks, field_5903 is at amplifier
		// 1, and field_5904 is gone.
		run("tick 2400");
		assertEquals(1200, player.method_6112(ExampleMod.OVERLOADED_EFFECT).method_5584());
		assertEquals(1, player.method_6112(class_1294.field_5903).method_5578());
		assertFalse(player.method_6059(class_1294.field_5904));
	}

	@Test
	void copperCooldownRunsFromActivation() {
		// A second strike at tick 2000 grants nothing new; field_5904 keeps the first grant's
		// remainder of 399.
		run("armor copper", "lightning", "tick 2000", "lightning");
		assertEquals(399, player.method_6112(class_1294.field_5904).method_5584());
		// The respawned player keeps the cooldown
		run("respawn", "lightning");
		assertFalse(Main.player().method_6059(class_1294.field_5904));
		// 1596 more ticks end the cooldown, and the strike gives a fresh 2400.
		run("tick 1596", "lightning");
		assertEquals(2400, Main.player().method_6112(class_1294.field_5904).method_5584());
	}

	@Test
	void empoweredCopperHitsCallLightning() {
		run("armor copper");
		class_1308 pig = summon("pig 0.5 64 10.5");
		String out = "";
		// Before any strike, 100 hits never call lightning.
		for (int i = 0; i < 100; i++) {
			out += run("hit " + pig.method_5628() + " 0");
		}
		assertFalse(out.contains("spawn lightning_bolt"));
		run("lightning");
		// After a strike, hits can call lightning. The loop stops at the first bolt or after 100
		// hits.
		for (int i = 0; i < 100 && !out.contains("spawn lightning_bolt"); i++) {
			out += run("hit " + pig.method_5628() + " 0");
		}
		assertTrue(out.contains("spawn lightning_bolt"));
	}

	@Test
	void resinStareSlowsWeakensAndFreezesUntilItStops() throws ReflectiveOperationException {
		run("armor resin");
		// The zombie stands 6 blocks in front of the wearer.
		class_1588 zombie = summon("zombie 0.5 64 6.5");
		// 58 ticks of stare are not enough. 11 more, 69 in all, give field_5909 and field_5911 at
		// amplifier 1 and set method_32312 to 5.
		run("tick 58");
		assertFalse(zombie.method_6059(class_1294.field_5909));
		run("tick 11");
		assertEquals(1, zombie.method_6112(class_1294.field_5909).method_5578());
		assertEquals(1, zombie.method_6112(class_1294.field_5911).method_5578());
		assertEquals(5, zombie.method_32312());
		// Turning away clears both effects and the freeze, and drops the zombie's UUID from
		// RESIN_KNOWN_TARGETS.
		run("look 180 0");
		assertFalse(zombie.method_6059(class_1294.field_5909));
		assertFalse(zombie.method_6059(class_1294.field_5911));
		assertEquals(0, zombie.method_32312());
		var knownTargets = ExampleMod.class.getDeclaredField("RESIN_KNOWN_TARGETS");
		knownTargets.setAccessible(true);
		assertFalse(((Map<?, ?>) knownTargets.get(null)).containsKey(zombie.method_5667()));
	}

	// The creaking mixins ask ExampleMod whether to ignore the player
	@Test
	void creakingsLeaveAResinPlayerAlone() {
		run("armor resin");
		// A creaking 5 blocks ahead never targets the wearer, and all three ExampleMod checks
		// answer true.
		class_10275 creaking = summon("creaking 0.5 64 5.5");
		assertNull(creaking.method_5968());
		assertTrue(ExampleMod.shouldCreakingIgnorePlayer(player));
		assertTrue(ExampleMod.shouldCreakingIgnoreEntity(player));
		assertTrue(ExampleMod.shouldIgnoreCreakingStare(creaking));
		// Once the wearer looks away, the stare check answers false.
		run("look 180 0");
		assertFalse(ExampleMod.shouldIgnoreCreakingStare(creaking));
	}
}
