/*
 * Records a size factor on a fireball inside a tag on a stack attached to it, reads it back with
 * defaults, and resizes the fireball's box from its type's base dimensions. applyScale writes the
 * factor and then resizes. The one-argument applyScaledBoundingBox recomputes the box from
 * whatever factor is stored.
 */
package com.example.examplemod;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_3855;
import net.minecraft.class_4048;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public final class QuartzFireballScaleHelper {
    private static final String QUARTZ_FIREBALL_SCALE_KEY = "supertrims_quartz_fireball_scale";

    private QuartzFireballScaleHelper() {
    }

    public static void applyScale(class_3855 fireball, float scale) {
        class_1799 stack = new class_1799(class_1802.field_8814);

        class_2487 tag = new class_2487();
        tag.method_10548(QUARTZ_FIREBALL_SCALE_KEY, scale);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));

        fireball.method_16936(stack);
        applyScaledBoundingBox(fireball, scale);
    }

    public static float getScale(class_3855 fireball) {
        class_1799 stack = fireball.method_7495();
        class_9279 customData = stack.method_58694(class_9334.field_49628);

        // A missing tag and a missing key both mean no scaling, which is 1.0.
        if (customData == null) {
            return 1.0F;
        }

        class_2487 tag = customData.method_57461();

        if (!tag.method_10545(QUARTZ_FIREBALL_SCALE_KEY)) {
            return 1.0F;
        }

        // Values below 0.1 are raised to it, so a stored 0.02 or a negative factor yields 0.1.
        return Math.max(0.1F, tag.method_10583(QUARTZ_FIREBALL_SCALE_KEY).orElse(1.0F));
    }

    public static void applyScaledBoundingBox(class_3855 fireball) {
        applyScaledBoundingBox(fireball, getScale(fireball));
    }

    public static void applyScaledBoundingBox(class_3855 fireball, float scale) {
        class_4048 dimensions = fireball.method_5864()
                .method_18386()
                .method_18383(scale);

        // The box is rebuilt at the fireball's current coordinates from the scaled dimensions.
        fireball.method_5857(dimensions.method_30231(
                fireball.method_23317(),
                fireball.method_23318(),
                fireball.method_23321()
        ));
    }
}
