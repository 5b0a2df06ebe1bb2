/*
 * Checks client-side state across leaving and joining, the quartz charge HUD, the inventory trim
 * hint and the AmethystAimPayload codec. Leaving must clear the client stage and charge, and
 * joining must clear what an active amethyst ability leaves on the player. Mixin handlers are
 * called directly through GameTest.invoke on empty anonymous subclasses of the mixin classes, with
 * a class_332 whose calls list records what was drawn.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.client.AmethystChargeClientState;
import com.example.examplemod.client.QuartzChargeClientState;
import com.example.examplemod.mixin.InventoryTrimHintMixin;
import com.example.examplemod.network.AmethystAimPayload;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1723;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9129;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class ClientTest extends GameTest {
	@Test
	void rejoiningResetsTheAmethystAbilityAndLeavingClearsTracking() {
		run("armor amethyst", "walk 60");
		// method_5875(true) plus a 100-tick field_5902 effect recreate the player state of a lift
		// in progress, so the join can be seen to undo both.
		player.method_5875(true);
		player.method_6092(new class_1293(class_1294.field_5902, 100, 0, false, false, true));
		run("leave");
		assertEquals(0, AmethystChargeClientState.getStage());
		run("join");
		assertFalse(player.noGravity);
		assertFalse(player.method_6059(class_1294.field_5902));
		assertEquals(0, AmethystChargeClientState.getStage());
	}

	@Test
	void quartzHudFollowsTheSyncedChargeWhileTheSetIsWornAndShown() {
		// 700 ticks in nether_wastes give 105.3 charge, as QuartzTest shows. That is two
		// fire_charge icons, one for each 50 that a shot costs, plus three strokes.
		run("armor quartz", "biome nether_wastes", "tick 700");
		String hud = run("render");
		assertEquals(3, count(hud, "hud stroke"));
		assertEquals(2, count(hud, "hud item fire_charge"));
		// With field_1842 set, nothing at all prefixed hud is drawn.
		Main.client.field_1690.field_1842 = true;
		assertFalse(run("render").contains("hud"));
		Main.client.field_1690.field_1842 = false;
		// A missing last piece also hides the whole HUD, even though the charge is still synced.
		run("armor quartz quartz quartz none");
		assertFalse(run("render").contains("hud"));
		run("leave");
		assertEquals(0.0F, QuartzChargeClientState.getCharge());
	}

	// The inventory screen mixin's handler, on an instance of it
	private String drawHint(int mouseX, int mouseY) throws ReflectiveOperationException {
		// Builds the screen over a fresh handler for the client player's inventory. The 427 by 240
		// context records each draw call as a line of text.
		class_310 client = Main.client;
		class_1723 handler = new class_1723(client.field_1724.method_31548());
		InventoryTrimHintMixin screen = new InventoryTrimHintMixin(handler, client.field_1724.method_31548(), class_2561.method_43470("Crafting")) { };
		class_332 context = new class_332(427, 240);
		// The handler is found by name up the class chain. The result is all recorded calls joined
		// by newlines, so it is empty when nothing was drawn.
		invoke(screen, "examplemod$renderTrimHint", context, mouseX, mouseY, 0.0F, new CallbackInfo("render", false));
		return String.join("\n", context.calls);
	}

	@Test
	void inventoryHintShowsTheSetMaterialOrAQuestionMark() throws ReflectiveOperationException {
		// With no armor the hint draws nothing at all.
		assertEquals("", drawHint(0, 0));
		run("armor diamond");
		// A full diamond set draws diamond_block at 77 44. Hovering at 80 50 adds the set's
		// tooltip at the mouse position.
		assertTrue(drawHint(0, 0).contains("item diamond_block 77 44"));
		assertTrue(drawHint(80, 50).contains("tooltip Pressure does not break you. It perfects you. 80 50"));
		run("armor diamond diamond gold diamond");
		String mixed = drawHint(80, 50);
		// A mixed set draws a ? at 85 48 and a different tooltip.
		assertTrue(mixed.contains("text ? 85 48"));
		assertTrue(mixed.contains("tooltip There is more to this world than cosmetics."));
	}

	@Test
	void payloadRoundTripsThroughItsCodec() {
		class_9129 buf = new class_9129();
		// Encodes and decodes through the same buffer; assertEquals then compares by equals, so
		// all three floats, the negative one included, must come back unchanged.
		AmethystAimPayload.CODEC.encode(buf, new AmethystAimPayload(0.25F, -1.0F, 0.5F));
		assertEquals(new AmethystAimPayload(0.25F, -1.0F, 0.5F), AmethystAimPayload.CODEC.decode(buf));
	}
}
