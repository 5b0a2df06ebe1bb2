/*
 * Checks the quartz set's heat charge and its fireball. Charge is read on the client through
 * QuartzChargeClientState after server ticks. click() sends a QuartzEmptyClickPayload as the
 * client would, ticks once and returns the newest fireball. The fireball's explosionPower grows
 * with charge, each shot takes 50, a cooldown blocks a quick second shot, and nothing fires
 * without sneaking.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.example.examplemod.client.ClientAbilityHooks;
import com.example.examplemod.client.QuartzChargeClientState;
import com.example.examplemod.network.QuartzEmptyClickPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1294;
import net.minecraft.class_1674;

import org.junit.jupiter.api.Test;

class QuartzTest extends GameTest {
	private List<class_1674> fireballs() {
		return entities(class_1674.class);
	}

	private class_1674 click() {
		ClientPlayNetworking.send(QuartzEmptyClickPayload.INSTANCE);
		run("tick");
		// Gives null when no fireball exists yet. Otherwise it gives the last one in the world's
		// list, which is the newest.
		return fireballs().isEmpty() ? null : fireballs().get(fireballs().size() - 1);
	}

	// The client's attack mixin calls ClientAbilityHooks.handleAttack(); the mixin on the fireball's tick calls applyScaledBoundingBox
	@Test
	void heatChargesTheSetAndSneakAttackLaunchesAFireball() {
		// 700 ticks in nether_wastes while sneaking give field_5918 and 105.3 charge.
		run("armor quartz", "biome nether_wastes", "tick 700", "sneak on");
		assertTrue(player.method_6059(class_1294.field_5918));
		assertEquals(105.3F, QuartzChargeClientState.getCharge(), 0.01F);
		// The HUD bar is clipped by a scissor at 82 233 to 98 234 for this charge.
		assertTrue(run("render").contains("hud scissor 82 233 98 234"));
		assertTrue(ClientAbilityHooks.handleAttack());
		run("tick");
		class_1674 fireball = fireballs().get(0);
		assertEquals(1, fireball.explosionPower);
		// A power-1 fireball gets a box 0.5 wide.
		QuartzFireballScaleHelper.applyScaledBoundingBox(fireball);
		assertEquals(0.5, fireball.method_5829().maxX() - fireball.method_5829().minX(), 1.0E-6);
		// 55.45 is 105.3 minus the 50 cost, plus the 0.15 gained during the tick after the shot.
		assertEquals(55.45F, QuartzChargeClientState.getCharge(), 0.01F);
	}

	@Test
	void chargeFallsInColdAndWaterWithinItsBounds() {
		// 99 ticks in desert reach 5.0. Water in snowy_plains takes 0.7 over 9 ticks, and 100 more
		// ticks floor the charge at 0.
		run("armor quartz", "biome desert", "tick 99");
		assertEquals(5.0F, QuartzChargeClientState.getCharge(), 0.01F);
		run("set water on", "biome snowy_plains", "tick 9");
		assertEquals(4.3F, QuartzChargeClientState.getCharge(), 0.01F);
		run("tick 100");
		assertEquals(0.0F, QuartzChargeClientState.getCharge());
		// Fire and lava in the nether for 1000 ticks stop at the 300 ceiling.
		run("biome nether_wastes", "set water off", "set onfire on", "set lava on", "tick 1000");
		assertEquals(300.0F, QuartzChargeClientState.getCharge());
	}

	@Test
	void fireballGrowsWithChargeCostsFiftyAndWaitsOutItsCooldown() {
		run("armor quartz", "sneak on");
		// With no charge the click fires nothing.
		assertEquals(null, click());
		run("biome nether_wastes", "set onfire on", "set lava on", "tick 1000");
		// Full charge gives power 4. The 250.3 left is 300 minus 50, plus one tick's gain.
		assertEquals(4, click().explosionPower);
		assertEquals(250.3F, QuartzChargeClientState.getCharge(), 0.01F);
		// A second click right away is held by the cooldown, so only one fireball exists.
		click();
		assertEquals(1, fireballs().size());
		run("tick 20");
		// After 20 ticks a shot fires again, at power 2 for the lower charge.
		assertEquals(2, click().explosionPower);
		run("sneak off");
		// Without sneaking the click fires nothing, leaving 2 fireballs.
		click();
		assertEquals(2, fireballs().size());
	}
}
