/*
 * Checks full-set detection and the bonuses shared by whole sets. These are the sound played once
 * when a set completes, a 600-tick cooldown on that sound for each material, lapis_lazuli as
 * another name for lapis, gold's extra ore drop, diamond's max health and the effects it grants
 * when hit, and the registration of the overloaded effect. Each test reads printed sounds and
 * drops or the player's values right after the commands.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1282;
import net.minecraft.class_1294;
import net.minecraft.class_4081;
import net.minecraft.class_7923;
import net.minecraft.class_8111;

import org.junit.jupiter.api.Test;

class SetBonusTest extends GameTest {
	@Test
	void fullSetTurnsOnItsBonusWithOneSound() {
		// Over 5 ticks the set sound prints once, not once per tick. method_6063 reads 24 instead
		// of the base 20.
		String out = run("armor diamond", "tick 5");
		assertEquals(1, count(out, "sound field_14703"));
		assertEquals(24.0F, player.method_6063());
	}

	@Test
	void mixedOrMissingPiecesTurnTheBonusOff() {
		// Any other-material or missing piece drops method_6063 back to 20. A full set raises it
		// again.
		run("armor diamond diamond diamond gold");
		assertEquals(20.0F, player.method_6063());
		run("armor diamond");
		assertEquals(24.0F, player.method_6063());
		run("armor diamond diamond none diamond");
		assertEquals(20.0F, player.method_6063());
	}

	@Test
	void setSoundPlaysOncePerMaterialEach600Ticks() {
		// field_14709 is the gold sound, first played at tick 0. Re-equipping gold at tick 590 is
		// silent because its 600 ticks have not passed. At tick 600 it plays again.
		assertTrue(run("armor gold", "armor diamond").contains("sound field_14709"));
		assertFalse(run("armor gold", "armor diamond", "tick 590", "armor gold").contains("sound field_14709"));
		assertTrue(run("armor diamond", "tick 10", "armor gold").contains("sound field_14709"));
	}

	@Test
	void lapisLazuliCountsAsLapis() {
		// The set named lapis_lazuli plays the lapis sound field_15019.
		assertTrue(run("armor lapis_lazuli").contains("sound field_15019"));
	}

	@Test
	void goldSetDropsOneMoreFromOresOnly() {
		// Breaking the ore with gold prints two raw_iron drops. With diamond it prints the usual
		// one.
		run("armor gold", "setblock 2 63 0 iron_ore");
		assertEquals(2, count(run("break 2 63 0"), "drop raw_iron"));
		run("armor diamond", "setblock 2 63 0 iron_ore");
		assertEquals(1, count(run("break 2 63 0"), "drop raw_iron"));
	}

	@Test
	void diamondSetAddsHealthRegenerationAndResistance() {
		// 8 damage leaves 12, so equipping raised the maximum without filling health to 24. The
		// hit grants field_5924 for 59 ticks and field_5907 at amplifier 0.
		run("armor diamond", "hurt 8");
		assertEquals(12.0F, player.method_6032());
		assertEquals(59, player.method_6112(class_1294.field_5924).method_5584());
		assertEquals(0, player.method_6112(class_1294.field_5907).method_5578());
	}

	@Test
	void diamondStacksAreCappedAndSkipOutOfWorldAndLightHits() {
		run("armor diamond");
		class_1282 generic = world.getDamageSources().of(class_8111.GENERIC);
		// 8 from field_42347 and a generic 7.9 both leave field_5907 unset.
		player.method_64397(world, world.getDamageSources().of(class_8111.field_42347), 8);
		player.method_64397(world, generic, 7.9F);
		assertNull(player.method_6112(class_1294.field_5907));
		// Each round heals to 24 and takes 8. Twelve hits would reach amplifier 11 if each added
		// one, but field_5907 stops at 9, and field_5924 stops at 600 ticks.
		for (int i = 0; i < 12; i++) {
			player.method_6033(24);
			player.method_64397(world, generic, 8);
		}
		assertEquals(600, player.method_6112(class_1294.field_5924).method_5584());
		assertEquals(9, player.method_6112(class_1294.field_5907).method_5578());
		// Health is 24 before the set comes off. It then reads 20, clamped to the lowered maximum.
		player.method_6033(24);
		run("armor none");
		assertEquals(20.0F, player.method_6032());
	}

	@Test
	void overloadedEffectIsRegistered() {
		// The effect is looked up by its examplemod:overloaded id and must be the same entry as
		// ExampleMod.OVERLOADED_EFFECT, with category field_18272 and color 0xE67E22.
		var entry = class_7923.field_41174.get("examplemod:overloaded");
		assertEquals(ExampleMod.OVERLOADED_EFFECT, entry);
		assertEquals(class_4081.field_18272, entry.comp_349().getCategory());
		assertEquals(0xE67E22, entry.comp_349().getColor());
	}
}
