/*
 * Injects at the end of render in class_490 to draw a 16-pixel hint box over the player's slot
 * numbered 40, showing the trim material shared by the four armour slots. Each frame,
 * getTrimMaterialOrQuestion reduces the equipped pieces to a material string, "?" or null.
 * findOffhandSlot then finds the anchor slot. getIconStackForMaterial and getTooltipForMaterial
 * map that same string to an icon and hover text. Nothing is drawn when there is no player, no
 * trimmed piece or no matching slot.
 */
package com.example.examplemod.mixin;

import net.minecraft.class_1304;
import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_490;
import net.minecraft.class_8053;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_490.class)
public abstract class InventoryTrimHintMixin extends class_465<class_1723> {

	/**
	 * The count check of 4 in getTrimMaterialOrQuestion relies on this array holding exactly four
	 * slots.
	 */
	private static final class_1304[] PLAYER_ARMOR_SLOTS = new class_1304[] {
		class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166
	};

	public InventoryTrimHintMixin(class_1723 handler, class_1661 inventory, class_2561 title) {
		super(handler, inventory, title);
	}

	/**
	 * TAIL places the hint after everything render already drew, so it appears on top.
	 */
	@Inject(method = "render", at = @At("TAIL"))
	private void examplemod$renderTrimHint(
		class_332 context,
		int mouseX,
		int mouseY,
		float delta,
		CallbackInfo ci
	) {
		class_310 client = class_310.method_1551();
		// getTrimMaterialOrQuestion dereferences client.field_1724 without a check, so this guard
		// must run before it.
		if (client.field_1724 == null) {
			return;
		}

		String material = getTrimMaterialOrQuestion(client);
		if (material == null) {
			return; // no trims
		}

		class_1735 offhandSlot = findOffhandSlot();
		if (offhandSlot == null) {
			return;
		}

		// Slot coordinates are relative to the screen origin in field_2776/field_2800. Subtracting
		// 18 puts the 16-pixel box just above the slot, leaving a 2-pixel gap.
		int x = this.field_2776 + offhandSlot.field_7873;
		int y = this.field_2800 + offhandSlot.field_7872 - 18;
		int size = 16;

		// Background
		context.method_25294(x, y, x + size, y + size, 0xC0101010);

		// Border
		context.method_73198(x, y, size, size, 0xFF8B8B8B);

		// Actual Trim icon
		class_1799 iconStack = getIconStackForMaterial(material);
		// The icon is null for "?" and for any unlisted material, such as "foo". In that case the
		// text "?" is drawn, anchored at x + 8.
		if (iconStack != null) {
			context.method_51427(iconStack, x, y);
		} else {
			// Fallback if anything fucks up
			context.method_27534(this.field_22793, class_2561.method_43470("?"), x + size / 2, y + 4, 0xFFFFFF);
		}

		// Tooltip when hovering
		if (mouseX >= x && mouseX < x + size && mouseY >= y && mouseY < y + size) {
			// The hover bounds are half-open, matching the box. "?" becomes null so the
			// partial-set line shows, while an unlisted material yields no tooltip.
			class_2561 tooltip = getTooltipForMaterial(material.equals("?") ? null : material);
			if (tooltip != null) {
				context.method_51438(this.field_22793, tooltip, mouseX, mouseY);
			}
		}
	}

	/**
	 * Find the main offhand slot in this inventory screen.
	 */
	private class_1735 findOffhandSlot() {
		if (this.field_22787 == null || this.field_22787.field_1724 == null) {
			return null;
		}

		// A slot matches only if its inventory is the player's own, compared by reference, and it
		// is numbered 40. The first match wins.
		for (class_1735 slot : this.field_2797.field_7761) {
			if (slot.field_7871 == this.field_22787.field_1724.method_31548()
				&& slot.method_34266() == 40) { // PlayerInventory.OFF_HAND_SLOT
				return slot;
			}
		}

		return null;
	}

	/**
	 * Returns null when no piece is trimmed. It returns the shared material string only when all
	 * four pieces carry the same trim id, and "?" otherwise. For example, three gold-trimmed
	 * pieces and one empty slot give count 3 and a result of "?".
	 */
	private String getTrimMaterialOrQuestion(class_310 client) {
		boolean hasAnyTrim = false;
		class_2960 first = null;
		boolean fullMatch = true;
		int count = 0;

		for (class_1304 slot : PLAYER_ARMOR_SLOTS) {
			class_1799 stack = client.field_1724.method_6118(slot);
			if (stack.method_7960()) {
				fullMatch = false;
				continue;
			}

			// Empty and trimless pieces both clear fullMatch without counting.
			class_8053 trim = stack.method_58694(class_9334.field_49607);
			if (trim == null) {
				fullMatch = false; // trimless piece breaks "full set"
				continue;
			}

			hasAnyTrim = true;
			count++;

			// A piece whose material has no key is still counted and still sets hasAnyTrim, but it
			// breaks the full match.
			class_2960 id = trim.comp_3179().method_40230().map(k -> k.method_29177()).orElse(null);
			if (id == null) {
				fullMatch = false;
				continue;
			}

			// The first resolved id becomes the reference that every later piece must equal.
			if (first == null) {
				first = id;
			} else if (!first.equals(id)) {
				fullMatch = false; // mixed trims
			}
		}

		// A full set needs all four pieces trimmed
		if (count != 4) {
			fullMatch = false;
		}

		if (!hasAnyTrim) {
			return null; // no trims at all
		}

		if (fullMatch && first != null) {
			return first.method_12832();
		}

		return "?"; // partial or mixed trims
	}

	/**
	 * null, which comes from a partial or mixed set, gets a fixed generic line. "lapis" and
	 * "lapis_lazuli" share one entry.
	 */
	private class_2561 getTooltipForMaterial(String materialPath) {
		if (materialPath == null) {
			return class_2561.method_43470("There is more to this world than cosmetics.");
		}

		return switch (materialPath) {
			case "amethyst" -> class_2561.method_43470("Each step carries a quiet resonance.");
			case "copper"   -> class_2561.method_43470("Like Ben Franklin, you must harness the power of lightning.");
			case "gold"     -> class_2561.method_43470("Wonder and wealth cling to you.");
			case "diamond"  -> class_2561.method_43470("Pressure does not break you. It perfects you.");
			case "netherite"-> class_2561.method_43470("There is nothing to fear but fear itself... and you.");
			case "quartz"   -> class_2561.method_43470("You walk untouched through the inferno.");
			case "iron"     -> class_2561.method_43470("Time and battle leaves little more than a scratch.");
			case "redstone" -> class_2561.method_43470("You feel the power and motion of the earth glow red around you.");
			case "lapis", "lapis_lazuli" -> class_2561.method_43470("Your enchatments no longer feel limited. They yearn for greater power.");
			case "emerald"  -> class_2561.method_43470("Your wealth is measured in influence, not emeralds.");
			case "resin" -> class_2561.method_43470("Your gaze chills prey; the creaking see you as one of their own.");
			default -> null;
		};
	}

	/**
	 * Builds a new stack on every call, which means every frame. "?" is rejected up front, though
	 * the default branch would also give null.
	 */
	private class_1799 getIconStackForMaterial(String materialPath) {
		if (materialPath == null || materialPath.equals("?")) {
			return null;
		}

		return switch (materialPath) {
			case "amethyst" -> new class_1799(class_1802.field_27064);
			case "copper"   -> new class_1799(class_1802.field_27071);
			case "gold"     -> new class_1799(class_1802.field_8494);
			case "diamond"  -> new class_1799(class_1802.field_8603);
			case "netherite"-> new class_1799(class_1802.field_22018);
			case "quartz"   -> new class_1799(class_1802.field_20402);
			case "iron"     -> new class_1799(class_1802.field_8773);
			case "redstone" -> new class_1799(class_1802.field_8793);
			case "lapis", "lapis_lazuli" -> new class_1799(class_1802.field_8055);
			case "emerald"  -> new class_1799(class_1802.field_8733);
			case "resin" -> new class_1799(class_1802.field_55038);
			default -> null;
		};
	}
}
