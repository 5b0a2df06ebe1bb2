/*
 * Client hooks for the trim abilities. handleAttack acts only while player.method_5715() is true.
 * It sends the amethyst attack payload when the full amethyst set is worn at stage 3, or else the
 * quartz payload when the full quartz set is worn with at least 100 charge. It returns true only
 * when a payload was sent. sendAmethystAimIfActive sends the normalized look vector while the
 * charge is active, and resetClientState clears both charge states.
 */
package com.example.examplemod.client;

import com.example.examplemod.TrimUtils;
import com.example.examplemod.network.AmethystAimPayload;
import com.example.examplemod.network.AmethystAttackPayload;
import com.example.examplemod.network.QuartzEmptyClickPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_746;

public final class ClientAbilityHooks {
    private static final class_1304[] ARMOR_SLOTS = new class_1304[]{class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};

    private ClientAbilityHooks() {
    }

    public static boolean handleAttack() {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        if (player != null && player.method_5715()) {
            // Amethyst is checked first, so the quartz branch runs only when this condition fails.
            if (hasFullAmethystTrimSet(player) && AmethystChargeClientState.getStage() >= 3) {
                // Both sending branches call player.method_6104 with the player's own method_6058
                // result before sending.
                player.method_6104(player.method_6058());
                ClientPlayNetworking.send(AmethystAttackPayload.INSTANCE);
                return true;
            } else if (hasFullQuartzTrimSet(player) && QuartzChargeClientState.getCharge() >= 100.0F) {
                player.method_6104(player.method_6058());
                ClientPlayNetworking.send(QuartzEmptyClickPayload.INSTANCE);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static void sendAmethystAimIfActive() {
        if (AmethystChargeClientState.isActive()) {
            class_310 client = class_310.method_1551();
            class_746 player = client.field_1724;
            if (player == null) {
                return;
            }

            // The look vector uses a fixed 1.0 rather than the frame's partial tick, and is
            // normalized before each component is narrowed to float.
            class_243 look = player.method_5828(1.0F).method_1029();
            ClientPlayNetworking.send(new AmethystAimPayload((float)look.field_1352, (float)look.field_1351, (float)look.field_1350));
        }

    }

    public static void resetClientState() {
        AmethystChargeClientState.reset();
        QuartzChargeClientState.setCharge(0.0F);
    }

    private static boolean hasFullAmethystTrimSet(class_746 player) {
        int count = 0;

        // Stops at the first empty or non-amethyst slot, so count equals 4 only when all four
        // slots pass.
        for (class_1304 slot : ARMOR_SLOTS) {
            class_1799 stack = player.method_6118(slot);
            if (stack.method_7960() || !TrimUtils.hasAmethystTrim(stack)) {
                return false;
            }

            ++count;
        }

        return count == 4;
    }

    private static boolean hasFullQuartzTrimSet(class_746 player) {
        int count = 0;

        for (class_1304 slot : ARMOR_SLOTS) {
            class_1799 stack = player.method_6118(slot);
            // The same all-four-slots rule as the amethyst check, applied with
            // TrimUtils.hasQuartzTrim.
            if (stack.method_7960() || !TrimUtils.hasQuartzTrim(stack)) {
                return false;
            }

            ++count;
        }

        return count == 4;
    }
}
