/*
 * Checks bonuses tied to trimmed items: iron's larger durability and its one-time save from
 * breaking, lapis enchantment caps, and emerald trade refunds. Commands set up armor and
 * enchantments. IronDurabilityHandler and TrimUtils are called directly, and
 * EmeraldTradeDiscountMixin's two handlers are called on an instance whose merchant field is set
 * by reflection.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.mixin.EmeraldTradeDiscountMixin;

import net.minecraft.class_1304;
import net.minecraft.class_1588;
import net.minecraft.class_1725;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1914;
import net.minecraft.class_7923;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class ItemBonusTest extends GameTest {
	@Test
	void ironTrimTriplesDurabilityAndGivesItBackWhenTheTrimGoes() {
		run("armor iron");
		// The 495 maximum is three times the 165 the helmet returns to once the trim is gone.
		class_1799 helmet = player.method_6118(class_1304.field_6169);
		assertEquals(495, helmet.method_7936());
		assertEquals(165, helmet.method_7919());
		run("wear head 400");
		// Takes field_49607 off the stack. After one tick the maximum is back to 165, and
		// method_7919 reads 118 after the 400 of wear.
		helmet.method_57381(class_9334.field_49607);
		run("tick");
		assertEquals(165, helmet.method_7936());
		assertEquals(118, helmet.method_7919());
	}

	// IronTrimBreakMixin calls restoreAfterIronBreak when a damage would break the piece
	@Test
	void ironPieceAboutToBreakUsesUpItsTrimAndExplodesSparingTheOwner() {
		run("armor iron");
		class_1588 zombie = summon("zombie 2.5 64 0.5");
		class_1799 helmet = player.method_6118(class_1304.field_6169);
		// 494 damage leaves the 495-durability helmet one point from breaking, the state the break
		// mixin sees.
		helmet.method_7974(494);
		// The first call removes field_49607, resets damage to 0 at the plain 165 maximum, and
		// hurts the zombie 2 blocks away while the player stays at 20. The second call returns
		// false because no trim is left.
		assertTrue(IronDurabilityHandler.restoreAfterIronBreak(helmet, player));
		assertNull(helmet.method_58694(class_9334.field_49607));
		assertEquals(165, helmet.method_7936());
		assertEquals(0, helmet.method_7919());
		assertTrue(zombie.method_6032() < 20);
		assertEquals(20, player.method_6032());
		assertFalse(IronDurabilityHandler.restoreAfterIronBreak(helmet, player));
	}

	@Test
	void enchantmentsAreCappedWithOneMoreOnLapisTrimmedItems() {
		// Requested levels are cut down: protection 9 becomes 5, mending 3 becomes 1, and
		// sharpness 9 on the sword becomes 5.
		run("armor lapis", "give iron_sword", "enchant head protection 9", "enchant head mending 3", "enchant mainhand sharpness 9");
		class_9304 helmet = player.method_6118(class_1304.field_6169).method_58694(class_9334.field_49633);
		assertEquals(5, helmet.method_57536(class_7923.ENCHANTMENT.get("protection")));
		assertEquals(1, helmet.method_57536(class_7923.ENCHANTMENT.get("mending")));
		assertEquals(5, player.method_6047().method_58694(class_9334.field_49633).method_57536(class_7923.ENCHANTMENT.get("sharpness")));
		// The anvil mixin allows max + 1 while the player carries any lapis-trimmed item
		assertTrue(TrimUtils.playerHasAnyLapisTrim(player));
		// Without the trimmed armor, the enchanted sword alone does not count.
		run("armor none");
		assertFalse(TrimUtils.playerHasAnyLapisTrim(player));
	}

	// The trade output slot mixin's handlers, on an instance of it; gives back what the trade printed
	private String trade(int cost) throws ReflectiveOperationException {
		// The field_7860 field gets a class_1725 whose trade costs the given count of field_8687
		// for an iron sword.
		EmeraldTradeDiscountMixin slot = new EmeraldTradeDiscountMixin() { };
		var field = EmeraldTradeDiscountMixin.class.getDeclaredField("field_7860");
		field.setAccessible(true);
		field.set(slot, new class_1725(new class_1914(new class_1799(class_1802.field_8687, cost), new class_1799(class_1802.IRON_SWORD))));
		class_1799 bought = new class_1799(class_1802.IRON_SWORD);
		return printed(() -> {
			// prepare runs before apply, as in the trade's onTakeItem. Whatever either prints is
			// returned.
			invoke(slot, "examplemod$prepareEmeraldRefund", player, bought, new CallbackInfo("onTakeItem", false));
			invoke(slot, "examplemod$applyEmeraldRefund", player, bought, new CallbackInfo("onTakeItem", false));
		});
	}

	@Test
	void emeraldSetRefundsPartOfAnEmeraldPrice() throws ReflectiveOperationException {
		// Without the set, slot 0 stays empty. With it, a 10-cost trade puts 5 back.
		trade(10);
		assertTrue(player.method_31548().method_5438(0).method_7960());
		run("armor emerald");
		trade(10);
		assertEquals(5, player.method_31548().method_5438(0).method_7947());
		trade(5);
		// The 5-cost and 1-cost trades add 3 more between them, for 8 in slot 0.
		trade(1);
		assertEquals(8, player.method_31548().method_5438(0).method_7947());
		// All 36 slots are filled so the refund cannot fit. Half of a 64 price, 32, is dropped
		// instead.
		for (int i = 0; i < 36; i++) {
			player.method_31548().setStack(i, new class_1799(class_1802.IRON_SWORD));
		}
		assertTrue(trade(64).contains("drop emerald x32"));
	}
}
