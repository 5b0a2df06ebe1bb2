/*
 * Checks the amethyst set's walking charge, its client-side stage and HUD, and the sneak-attack
 * sequence, by driving the game with GameTest commands and reading what they print. Charge builds
 * only from walking on the ground. Once stage 3 is reached, a sneaking attack makes
 * ClientAbilityHooks.handleAttack start a sequence that spends the stage, later breaks blocks and
 * damages a zombie, and ends with sounds and an effect. Client state is read through
 * AmethystChargeClientState, and server state through the player and world fields.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.client.AmethystChargeClientState;
import com.example.examplemod.client.ClientAbilityHooks;

import net.minecraft.class_1294;
import net.minecraft.class_1588;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class AmethystTest extends GameTest {
	@Test
	void walkingChargesTheSetInStagesShownLeftOfTheHotbar() {
		// Walking 60 is enough for stage 1, and the change prints sound field_26946.
		String out = run("armor amethyst", "walk 60");
		assertTrue(out.contains("sound field_26946"));
		assertEquals(1, AmethystChargeClientState.getStage());
		// The HUD draws the current stage's item, medium_amethyst_bud for stage 1, at 100 220.
		assertTrue(run("render").contains("hud item medium_amethyst_bud 100 220"));
		assertTrue(run("hurt 1").contains("sound field_26942"));
	}

	@Test
	void onlyWalkingOnTheGroundChargesUpToThreeStages() {
		// 70 walked while flying, 70 walked off the ground and a teleport together add no charge,
		// so the stage stays 0. The later walk of 250 on the ground reaches 3.
		run("armor amethyst", "set flying on", "walk 70", "set flying off", "set ground off", "walk 70", "set ground on", "tp 0.5 64 300", "tick");
		assertEquals(0, AmethystChargeClientState.getStage());
		run("walk 250");
		assertEquals(3, AmethystChargeClientState.getStage());
	}

	// The client's attack mixin calls ClientAbilityHooks.handleAttack()
	@Test
	void sneakAttackAtStageThreeLiftsFreezesAndFiresTheBeam() {
		// Walking 180 is the amount these tests use to reach stage 3. The stone at 0 65 183 is
		// read back later as air, which shows the beam breaking a block in its line.
		run("armor amethyst", "walk 180", "sneak on", "setblock 0 65 183 stone");
		class_1588 zombie = summon("zombie 0.5 64 186");
		// Returns true because the set is ready and the player is sneaking.
		assertTrue(ClientAbilityHooks.handleAttack());
		run("tick 79");
		assertTrue(player.method_6059(class_1294.field_5902));
		assertTrue(AmethystChargeClientState.isActive());
		// By tick 79 the lift has started: the player has field_5902, the state is active, and the
		// stage has been spent back to 0.
		assertEquals(0, AmethystChargeClientState.getStage());
		// Two more ticks, 81 in all, bring the beam: gravity is off, the stone is gone and the
		// zombie is at 19. Ten ticks later it is at 18.
		String out = run("tick 2");
		assertTrue(player.noGravity);
		assertTrue(out.contains("block 0 65 183 air"));
		assertEquals(19.0F, zombie.method_6032());
		run("tick 10");
		assertEquals(18.0F, zombie.method_6032());
		// After 215 more ticks, 306 in all, the sequence has ended: gravity is back, field_5906 is
		// applied, three sounds play and the state is no longer active.
		out = run("tick 215");
		assertFalse(player.noGravity);
		assertTrue(player.method_6059(class_1294.field_5906));
		assertTrue(out.contains("sound field_14792") && out.contains("sound field_19344") && out.contains("sound field_38074"));
		assertFalse(AmethystChargeClientState.isActive());
	}

	@Test
	void clientAttackSendsNothingUnlessASetIsReady() {
		// Stage 3 without sneaking sends nothing. A quartz set with no charge sends nothing even
		// while sneaking.
		run("armor amethyst", "walk 180");
		assertFalse(ClientAbilityHooks.handleAttack());
		run("armor quartz", "sneak on");
		assertFalse(ClientAbilityHooks.handleAttack());
	}

	// While the beam is up the client sends its own aim each tick, and the server fires along it
	@Test
	void beamFollowsTheAimTheClientSends() {
		// The stone sits straight up at 0 70 180, off the default aim, so only the aim sent later
		// can reach it.
		run("armor amethyst", "walk 180", "sneak on", "setblock 0 70 180 stone");
		ClientAbilityHooks.handleAttack();
		run("tick 81");
		class_310 client = Main.client;
		// Sets the client player's position and angles so the aim points up at the stone. One send
		// and one server tick are enough to break it.
		client.field_1724.method_5808(0.5, 64, 180.5, 0, -90);
		ClientAbilityHooks.sendAmethystAimIfActive();
		Main.server.tick();
		assertTrue(world.method_8320(new class_2338(0, 70, 180)).method_27852(class_2246.field_10124));
	}

	@Test
	void clientDrawsLiftRaysThenTheBeam() {
		run("armor amethyst", "walk 180", "sneak on");
		ClientAbilityHooks.handleAttack();
		// At 40 ticks the lift is drawn as both dragon_rays layers with 198 vertices each. At 85
		// ticks the beam is drawn as the two beacon_beam layers with 16 vertices each.
		String lift = run("tick 40", "render");
		assertTrue(lift.contains("layer dragon_rays 198 vertices"));
		assertTrue(lift.contains("layer dragon_rays_depth 198 vertices"));
		String beam = run("tick 45", "render");
		assertTrue(beam.contains("layer beacon_beam(minecraft:textures/entity/beacon_beam.png) 16 vertices"));
		assertTrue(beam.contains("layer beacon_beam(minecraft:textures/entity/beacon_beam.png, translucent) 16 vertices"));
	}
}
