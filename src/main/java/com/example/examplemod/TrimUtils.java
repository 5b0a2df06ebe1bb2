/*
 * Decides whether a stack, or any slot of an inventory, carries a trim of a given material. Every
 * material check first reads the trim component's material id through getTrimMaterialId. The lapis
 * and iron checks then fall back to a tag read from the stack through reflection. That fallback
 * searches several tag and key names and strips a minecraft: prefix before comparing.
 */
package com.example.examplemod;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_8053;
import net.minecraft.class_9334;

public final class TrimUtils {

    private TrimUtils() {
    }

    /**
     * Returns the lowercased id from the trim material's key, or null for a null or empty stack,
     * no trim, a material without a key, or an empty id.
     */
    public static String getTrimMaterialId(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return null;
        }

        class_8053 trim = stack.method_58694(class_9334.field_49607);
        if (trim == null) {
            return null;
        }

        String materialId = trim.comp_3179().method_40230()
                .map(key -> key.method_29177().method_12832())
                .orElse(null);

        if (materialId == null || materialId.isEmpty()) {
            return null;
        }

        return materialId.toLowerCase();
    }

    /**
     * Exact, case-sensitive match against the already lowercased id; with no accepted ids it
     * returns false.
     */
    private static boolean hasTrimMaterial(class_1799 stack, String... acceptedMaterialIds) {
        String materialId = getTrimMaterialId(stack);
        if (materialId == null) {
            return false;
        }

        for (String accepted : acceptedMaterialIds) {
            if (materialId.equals(accepted)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Calls zero-argument methods by name through reflection. A name that is missing, inaccessible
     * or throws is skipped, and null comes back when no call yields a non-empty tag.
     */
    private static class_2487 readNbt(class_1799 stack) {
        if (stack == null) return null;

        // Try the most likely names first (varies by mappings)
        String[] methodNames = {
                "getNbt",
                "getTag",
                "getOrCreateNbt",
                "getOrCreateTag"
        };

        for (String name : methodNames) {
            try {
                Method m = class_1799.class.getMethod(name);
                Object result = m.invoke(stack);
                // A null or non-tag result moves on to the next name, but an empty tag ends the
                // search with null instead of trying later names.
                if (result instanceof class_2487 c) {
                    // If it's empty, treat as "no nbt"
                    if (c.method_33133()) return null;
                    return c;
                }
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {
                // try next
            }
        }

        // Last-ditch: check hasNbt() (some builds only have this)
        try {
            Method hasNbt = class_1799.class.getMethod("hasNbt");
            Object has = hasNbt.invoke(stack);
            if (has instanceof Boolean b && b) {
                try {
                    Method getNbt = class_1799.class.getMethod("getNbt");
                    Object result = getNbt.invoke(stack);
                    if (result instanceof class_2487 c) {
                        if (c.method_33133()) return null;
                        return c;
                    }
                } catch (NoSuchMethodException ignored) {
                    return null;
                }
            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {
            // ignore
        }

        return null;
    }

    @SuppressWarnings("deprecation")
    public static boolean hasLapisTrim(class_1799 stack) {
        // The component check accepts both spellings, and the tag fallback below runs only when it
        // fails.
        if (hasTrimMaterial(stack, "lapis", "lapis_lazuli")) {
            return true;
        }

        class_2487 root = readNbt(stack);
        if (root == null) return false;

        // The first present name wins, so a Trim entry without a material hides any trim or
        // TrimData entry.
        class_2487 trim = root.method_10562("Trim")
                .or(() -> root.method_10562("trim"))
                .or(() -> root.method_10562("TrimData"))
                .orElse(null);

        if (trim == null) return false;

        String materialId = getMaterialId(trim);
        if (materialId == null || materialId.isEmpty()) return false;

        // Example: Minecraft:Lapis_Lazuli lowercases to minecraft:lapis_lazuli, loses its prefix
        // to become lapis_lazuli, and matches.
        materialId = materialId.toLowerCase();
        if (materialId.startsWith("minecraft:")) {
            materialId = materialId.substring("minecraft:".length());
        }

        return materialId.equals("lapis_lazuli") || materialId.equals("lapis");
    }
    @SuppressWarnings("deprecation")
    public static boolean hasIronTrim(class_1799 stack) {
        // Same two-stage lookup as hasLapisTrim, accepting only iron.
        if (hasTrimMaterial(stack, "iron")) {
            return true;
        }

        class_2487 root = readNbt(stack);
        if (root == null) return false;

        class_2487 trim = root.method_10562("Trim")
                .or(() -> root.method_10562("trim"))
                .or(() -> root.method_10562("TrimData"))
                .orElse(null);

        if (trim == null) return false;

        String materialId = getMaterialId(trim);
        if (materialId == null || materialId.isEmpty()) return false;

        materialId = materialId.toLowerCase();
        if (materialId.startsWith("minecraft:")) {
            materialId = materialId.substring("minecraft:".length());
        }

        return materialId.equals("iron");
    }

    /**
     * This check and the three below use only the trim component, with no tag fallback.
     */
    public static boolean hasDiamondTrim(class_1799 stack) {
        return hasTrimMaterial(stack, "diamond");
    }

    public static boolean hasAmethystTrim(class_1799 stack) {
        return hasTrimMaterial(stack, "amethyst");
    }

    public static boolean hasNetheriteTrim(class_1799 stack) {
        return hasTrimMaterial(stack, "netherite");
    }

    public static boolean hasQuartzTrim(class_1799 stack) {
        return hasTrimMaterial(stack, "quartz");
    }

    @SuppressWarnings("deprecation")
    private static String getMaterialId(class_2487 trim) {
        // Precedence: a string material, then a compound material's id, then its name, then a
        // string material_id; null when none is present.
        if (trim.method_10558("material").isPresent()) {
            return trim.method_10558("material").orElse("");
        }
        // A compound material holding neither id nor name falls through to material_id.
        if (trim.method_10562("material").isPresent()) {
            class_2487 mat = trim.method_10562("material").orElse(null);
            if (mat != null) {
                if (mat.method_10558("id").isPresent()) {
                    return mat.method_10558("id").orElse("");
                }
                if (mat.method_10558("name").isPresent()) {
                    return mat.method_10558("name").orElse("");
                }
            }
        }
        if (trim.method_10558("material_id").isPresent()) {
            return trim.method_10558("material_id").orElse("");
        }
        return null;
    }

    public static boolean playerHasAnyLapisTrimInInventory(class_1661 inventory) {
        if (inventory == null) return false;

        // Checks every slot index from 0 up to the reported size and stops at the first lapis
        // match; a null inventory gives false.
        int size = inventory.method_5439();
        for (int i = 0; i < size; i++) {
            class_1799 stack = inventory.method_5438(i);
            if (hasLapisTrim(stack)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null player gives false; otherwise the player's inventory is scanned.
     */
    public static boolean playerHasAnyLapisTrim(class_1657 player) {
        if (player == null) return false;
        return playerHasAnyLapisTrimInInventory(player.method_31548());
    }
}
