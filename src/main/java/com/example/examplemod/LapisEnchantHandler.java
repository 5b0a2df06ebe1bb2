/*
 * Rebuilds a stack's enchantment set with every level capped at its entry's max, allowing one
 * level above max when the stack has a lapis trim.
 */
package com.example.examplemod;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_6880;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

public class LapisEnchantHandler {
    public static void enforceCaps(class_1799 stack) {
        if (stack.method_7960()) return;

        class_9304 enchants = stack.method_58695(class_9334.field_49633, class_9304.field_49385);
        boolean hasLapis = TrimUtils.hasLapisTrim(stack);

        class_9304.class_9305 builder = new class_9304.class_9305(enchants);

        for (class_6880<class_1887> entry : enchants.method_57534()) {
            int level = enchants.method_57536(entry);
            int max = entry.comp_349().method_8183();

            // Example: with max 3 and level 5, a lapis stack keeps 4 and any other stack gets 3; a
            // max of 1 always caps at 1, and levels at or below max stay unchanged.
            if (hasLapis && max > 1 && level > max) {
                builder.method_57547(entry, Math.min(level, max + 1));
            } else {
                builder.method_57547(entry, Math.min(level, max));
            }
        }

        stack.method_57379(class_9334.field_49633, builder.method_57549());
    }
}
