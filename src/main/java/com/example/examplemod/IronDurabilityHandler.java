/*
 * Keeps a stack's durability in step with TrimUtils.hasIronTrim by comparing that check with a
 * flag in the stack's custom data. When the flag is missing it boosts the stack, when it is set it
 * re-applies the boost, and when the trim is gone it reverts or clears. Boosting triples max
 * damage from a stored base value and doubles remaining durability, capped at the new maximum.
 * Reverting halves that durability back. The flag and base value live under two custom-data keys,
 * which are read by getCustomData and written back with setCustomData.
 */
package com.example.examplemod;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_5362;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class IronDurabilityHandler {
    /**
     * Every path that turns the boost off removes both keys together, so a stale base value is
     * never read later.
     */
    private static final String IRON_ACTIVE_KEY = "supertrims_iron_active";
    private static final String IRON_BASE_MAX_DAMAGE_KEY = "supertrims_iron_base_max_damage";
    /**
     * Applied to the stored base and not to the current maximum, so repeated enforce calls don't
     * compound: a base of 250 stays at 750.
     */
    private static final int IRON_MAX_DAMAGE_MULTIPLIER = 3;
    private static final int IRON_REMAINING_DURABILITY_MULTIPLIER = 2;
    private static final float IRON_BREAK_EXPLOSION_POWER = 4.0F;

    public static void enforce(class_1799 stack) {
        // Empty stacks and stacks failing the method_7963 check are left unchanged.
        if (stack == null || stack.method_7960() || !stack.method_7963()) return;

        class_2487 nbt = getCustomData(stack);
        boolean ironTrimActive = nbt.method_10577(IRON_ACTIVE_KEY).orElse(false);
        boolean hasIronTrim = TrimUtils.hasIronTrim(stack);

        if (hasIronTrim) {
            if (!ironTrimActive) {
                activateIronTrim(stack, nbt);
            } else {
                int baseMaxDamage = getStoredBaseMaxDamage(stack, nbt);
                // Re-sets the tripled maximum from the stored base on each call while the flag is
                // set.
                stack.method_57379(class_9334.field_50072, baseMaxDamage * IRON_MAX_DAMAGE_MULTIPLIER);
            }
        } else if (ironTrimActive) {
            deactivateIronTrim(stack, nbt);
        } else {
            // Neither trim nor flag is present, but a leftover key may still be there.
            clearTrackingData(stack, nbt);
        }
    }

    /**
     * Returns false with no change unless the trim is present. Otherwise it drops the field_49607
     * component, sets the maximum back to the stored base with zero damage, removes both keys and
     * explodes at a non-null owner.
     */
    public static boolean restoreAfterIronBreak(class_1799 stack, class_1309 owner) {
        if (stack == null || stack.method_7960() || !stack.method_7963()) return false;
        if (!TrimUtils.hasIronTrim(stack)) return false;

        class_2487 nbt = getCustomData(stack);
        int baseMaxDamage = getStoredBaseMaxDamage(stack, nbt);

        stack.method_57381(class_9334.field_49607);
        stack.method_57379(class_9334.field_50072, baseMaxDamage);
        stack.method_7974(0);

        nbt.method_10551(IRON_ACTIVE_KEY);
        nbt.method_10551(IRON_BASE_MAX_DAMAGE_KEY);
        setCustomData(stack, nbt);

        if (owner != null) {
            triggerBreakExplosion(owner);
        }
        return true;
    }

    private static void activateIronTrim(class_1799 stack, class_2487 nbt) {
        // With no stored base this falls back to the current maximum, which becomes the base that
        // is saved below.
        int baseMaxDamage = getStoredBaseMaxDamage(stack, nbt);
        int currentMaxDamage = stack.method_7936();
        int currentRemainingDurability = Math.max(0, currentMaxDamage - stack.method_7919());

        int boostedMaxDamage = baseMaxDamage * IRON_MAX_DAMAGE_MULTIPLIER;
        // Example: with base 250 and damage 100, the remaining 150 doubles to 300 under a maximum
        // of 750, so damage becomes 450. The long product avoids int overflow.
        long boostedRemainingDurability = Math.min(
                boostedMaxDamage,
                (long) currentRemainingDurability * IRON_REMAINING_DURABILITY_MULTIPLIER
        );

        stack.method_57379(class_9334.field_50072, boostedMaxDamage);
        stack.method_7974(class_3532.method_15340(
                (int) (boostedMaxDamage - boostedRemainingDurability),
                0,
                boostedMaxDamage
        ));

        nbt.method_10556(IRON_ACTIVE_KEY, true);
        // Storing the pre-boost maximum lets enforce and deactivation recover it after the maximum
        // has been tripled.
        nbt.method_10569(IRON_BASE_MAX_DAMAGE_KEY, baseMaxDamage);
        setCustomData(stack, nbt);
    }

    private static void deactivateIronTrim(class_1799 stack, class_2487 nbt) {
        int baseMaxDamage = getStoredBaseMaxDamage(stack, nbt);
        int currentMaxDamage = stack.method_7936();
        int currentRemainingDurability = Math.max(0, currentMaxDamage - stack.method_7919());

        // Reverses the example above: 300 remaining halves to 150, so damage returns to 100.
        // Integer division rounds odd values down, so 301 also gives 150.
        int restoredRemainingDurability = Math.min(baseMaxDamage, currentRemainingDurability / IRON_REMAINING_DURABILITY_MULTIPLIER);

        stack.method_57379(class_9334.field_50072, baseMaxDamage);
        stack.method_7974(class_3532.method_15340(
                baseMaxDamage - restoredRemainingDurability,
                0,
                baseMaxDamage
        ));

        nbt.method_10551(IRON_ACTIVE_KEY);
        nbt.method_10551(IRON_BASE_MAX_DAMAGE_KEY);
        setCustomData(stack, nbt);
    }

    private static int getStoredBaseMaxDamage(class_1799 stack, class_2487 nbt) {
        // Falls back to the current maximum when the key is absent or not readable as an int.
        return nbt.method_10545(IRON_BASE_MAX_DAMAGE_KEY)
                ? nbt.method_10550(IRON_BASE_MAX_DAMAGE_KEY).orElse(stack.method_7936())
                : stack.method_7936();
    }

    private static void clearTrackingData(class_1799 stack, class_2487 nbt) {
        if (nbt.method_10545(IRON_ACTIVE_KEY) || nbt.method_10545(IRON_BASE_MAX_DAMAGE_KEY)) {
            nbt.method_10551(IRON_ACTIVE_KEY);
            nbt.method_10551(IRON_BASE_MAX_DAMAGE_KEY);
            setCustomData(stack, nbt);
        }
    }

    private static class_2487 getCustomData(class_1799 stack) {
        class_9279 customData = stack.method_58694(class_9334.field_49628);
        return customData != null ? customData.method_57461() : new class_2487();
    }

    private static void setCustomData(class_1799 stack, class_2487 nbt) {
        // An empty compound removes the component instead of storing empty data.
        if (nbt.method_33133()) {
            stack.method_57381(class_9334.field_49628);
        } else {
            stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        }
    }

    private static void triggerBreakExplosion(class_1309 owner) {
        if (owner.method_73183() instanceof class_3218 world) {
            class_5362 behavior = new class_5362() {
                @Override
                public boolean method_55504(class_1927 explosion, class_1297 entity) {
                    // Answers false only for the owner entity.
                    return entity != owner;
                }
            };
            // Centered half a block above the owner's position, with the owner as source and a
            // damage source built from the owner for both of its arguments.
            world.method_55117(
                    owner,
                    owner.method_48923().method_48819(owner, owner),
                    behavior,
                    owner.method_23317(),
                    owner.method_23318() + 0.5D,
                    owner.method_23321(),
                    IRON_BREAK_EXPLOSION_POWER,
                    false,
                    class_1937.class_7867.field_40889
            );
        }
    }
}
