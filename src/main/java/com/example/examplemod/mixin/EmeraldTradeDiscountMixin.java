/*
 * Gives a server player with the emerald bonus part of a trade's emerald cost back. The HEAD hook
 * of onTakeItem works out the refund from field_7860's current offer and stores it. The TAIL hook
 * of the same call then hands over that many emeralds.
 */
package com.example.examplemod.mixin;

import com.example.examplemod.ExampleMod;

import net.minecraft.class_1657;
import net.minecraft.class_1725;
import net.minecraft.class_1727;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1914;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1727.class)
public abstract class EmeraldTradeDiscountMixin {

    @Shadow
    @Final
    private class_1725 field_7860;

    /**
     * Carries the refund from the HEAD hook to the TAIL hook of one onTakeItem call; zero means
     * there is nothing to give.
     */
    @Unique
    private int examplemod$pendingRefund;

    @Inject(method = "onTakeItem", at = @At("HEAD"))
    private void examplemod$prepareEmeraldRefund(class_1657 player, class_1799 stack, CallbackInfo ci) {
        // Cleared first, so a refund from an earlier call cannot carry into this one when a check
        // below returns early.
        examplemod$pendingRefund = 0;

        if (!(player instanceof class_3222 serverPlayer)
            || !ExampleMod.hasEmeraldBonus(serverPlayer)) {
            return;
        }

        class_1914 offer = field_7860.method_7642();
        if (offer == null) {
            return;
        }

        examplemod$pendingRefund = getEmeraldRefund(offer.method_19272());
    }

    @Inject(method = "onTakeItem", at = @At("TAIL"))
    private void examplemod$applyEmeraldRefund(class_1657 player, class_1799 stack, CallbackInfo ci) {
        if (examplemod$pendingRefund <= 0) {
            return;
        }

        if (player instanceof class_3222 serverPlayer) {
            class_1799 emeralds = new class_1799(class_1802.field_8687, examplemod$pendingRefund);
            boolean inserted = serverPlayer.method_31548().method_7394(emeralds);
            // Emeralds still left in the stack after the insert attempt go to method_7328 instead.
            if (!inserted || !emeralds.method_7960()) {
                serverPlayer.method_7328(emeralds, false);
            }
            examplemod$pendingRefund = 0;
        }
    }

    private int getEmeraldRefund(class_1799 cost) {
        if (cost.method_7960() || !cost.method_31574(class_1802.field_8687)) {
            return 0;
        }
        int count = cost.method_7947();
        // Half the count, rounded down but never below one, is what the player keeps paying. A
        // cost of 5 keeps 2 and refunds 3; a cost of 1 keeps 1 and refunds 0.
        int discounted = Math.max(1, count / 2);
        return count - discounted;
    }
}
