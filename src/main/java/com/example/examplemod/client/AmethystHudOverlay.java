/*
 * Draws one item icon left of the hotbar that shows the current AmethystChargeClientState stage.
 * It draws only when a player exists, client.field_1690.field_1842 and player.method_7325() are
 * both false, and all four ARMOR_SLOTS stacks are non-empty and accepted by
 * TrimUtils.hasAmethystTrim. Stages 1 to 3 map to their own items, and any other stage maps to a
 * default item.
 */
package com.example.examplemod.client;

import com.example.examplemod.TrimUtils;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

public final class AmethystHudOverlay {
    private static final int HOTBAR_HALF_WIDTH = 91;
    private static final class_1304[] ARMOR_SLOTS = new class_1304[]{class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};

    private AmethystHudOverlay() {
    }

    public static void render(class_332 context) {
        class_310 client = class_310.method_1551();
        class_1657 player = client.field_1724;
        if (player == null || client.field_1690.field_1842 || player.method_7325()) {
            return;
        }

        if (!hasFullAmethystTrimSet(player)) {
            return;
        }

        int hotbarLeft = context.method_51421() / 2 - HOTBAR_HALF_WIDTH;
        // The icon sits 16 pixels wide plus a 6-pixel gap left of the hotbar. For example, a width
        // of 480 gives hotbarLeft 149 and x 127.
        int x = hotbarLeft - 16 - 6;
        int y = context.method_51443() - 20;
        class_1799 icon = getStageItem(AmethystChargeClientState.getStage());
        context.method_51427(icon, x, y);
    }

    private static class_1799 getStageItem(int stage) {
        switch (stage) {
            case 1:
                return new class_1799(class_1802.field_27067);
            case 2:
                return new class_1799(class_1802.field_27068);
            case 3:
                return new class_1799(class_1802.field_27069);
            default:
                return new class_1799(class_1802.field_27066);
        }
    }

    /**
     * Returns false at the first empty or non-matching slot, so count reaches 4 only when every
     * slot passes.
     */
    private static boolean hasFullAmethystTrimSet(class_1657 player) {
        int count = 0;

        for (class_1304 slot : ARMOR_SLOTS) {
            class_1799 stack = player.method_6118(slot);
            if (stack.method_7960() || !TrimUtils.hasAmethystTrim(stack)) {
                return false;
            }

            ++count;
        }

        return count == 4;
    }
}
