/*
 * Draws three 16x16 charge boxes left of the hotbar, under the same player, field_1842 and
 * method_7325 checks as the amethyst overlay, but only for a full quartz trim set. The total
 * charge from QuartzChargeClientState is split into three 100-unit segments. Each box gets a gray
 * fill, a border, and FIRE_CHARGE_STACK clipped to rise from the bottom in proportion to its
 * segment.
 */
package com.example.examplemod.client;

import com.example.examplemod.TrimUtils;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_332;

public final class QuartzHudOverlay {
    private static final class_1799 FIRE_CHARGE_STACK = new class_1799(class_1802.field_8814);
    private static final int ICON_WIDTH = 16;
    private static final int ICON_HEIGHT = 16;
    private static final int ICON_SPACING = 2;
    private static final int HOTBAR_HALF_WIDTH = 91;
    private static final class_1304[] ARMOR_SLOTS = new class_1304[]{class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};

    private QuartzHudOverlay() {
    }

    public static void render(class_332 context) {
        class_310 client = class_310.method_1551();
        class_1657 player = client.field_1724;
        if (player == null || client.field_1690.field_1842 || player.method_7325()) {
            return;
        }

        if (!hasFullQuartzTrimSet(player)) {
            return;
        }

        int hotbarLeft = context.method_51421() / 2 - HOTBAR_HALF_WIDTH;
        // 52 is the width of the row: three 16-pixel icons plus two 2-pixel gaps. The extra 6 is
        // the gap to the hotbar.
        int baseX = hotbarLeft - 52 - 6;
        int baseY = context.method_51443() - 22;
        float totalCharge = QuartzChargeClientState.getCharge();

        // Icons are drawn left to right, highest charge segment first
        for(int i = 0; i < 3; ++i) {
            int chargeIndex = 2 - i;
            // Example with total charge 150: the left box (index 2) gets 0, the middle gets 50,
            // and the right gets 150 clamped to 100. This means the rightmost box fills first.
            float segmentCharge = Math.max(0.0F, Math.min(100.0F, totalCharge - chargeIndex * 100));
            int x = baseX + i * (ICON_WIDTH + ICON_SPACING);
            renderChargeIcon(context, x, baseY, segmentCharge / 100.0F);
        }

    }

    private static void renderChargeIcon(class_332 context, int x, int y, float fillRatio) {
        int bgColor = 0xD84D4D4D;
        int borderColor = 0xFF8A8A8A;
        context.method_25294(x, y, x + ICON_WIDTH, y + ICON_HEIGHT, bgColor);
        context.method_73198(x, y, ICON_WIDTH, ICON_HEIGHT, borderColor);
        // An empty segment shows only the background and border.
        if (fillRatio <= 0.0F) {
            return;
        }

        // Clip the item so it fills the icon from the bottom up
        int filledHeight = Math.max(1, Math.round(ICON_HEIGHT * fillRatio));
        // The region set here is undone by method_44380 after the item draw, so the two calls must
        // stay paired.
        context.method_44379(x, y + ICON_HEIGHT - filledHeight, x + ICON_WIDTH, y + ICON_HEIGHT);
        context.method_51445(FIRE_CHARGE_STACK, x, y);
        context.method_44380();
    }

    /**
     * Stops at the first empty or non-quartz slot, so count reaches 4 only when all four armor
     * slots pass.
     */
    private static boolean hasFullQuartzTrimSet(class_1657 player) {
        int count = 0;

        for (class_1304 slot : ARMOR_SLOTS) {
            class_1799 stack = player.method_6118(slot);
            if (stack.method_7960() || !TrimUtils.hasQuartzTrim(stack)) {
                return false;
            }

            ++count;
        }

        return count == 4;
    }
}
