/*
 * Swaps the static ids field_45321, field_45322 and field_45323 for this mod's netherite ids
 * during renderArmor. The swap applies only when the client's own player has a netherite trim in
 * all four PLAYER_ARMOR_SLOTS. The HEAD hook decides, saves the current ids and writes the new
 * ones; the TAIL hook restores whatever was saved. The swap therefore lasts one call and relies on
 * both hooks running as a pair.
 */
package com.example.examplemod.mixin;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_8053;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public class NetheriteArmorHudTintMixin {

	@Unique private static final class_1304[] PLAYER_ARMOR_SLOTS = new class_1304[] {
		class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166
	};

	@Unique private static final class_2960 NETHERITE_ARMOR_EMPTY_TEXTURE = class_2960.method_60655("examplemod", "hud/netherite_armor_empty");
	@Unique private static final class_2960 NETHERITE_ARMOR_HALF_TEXTURE  = class_2960.method_60655("examplemod", "hud/netherite_armor_half");
	@Unique private static final class_2960 NETHERITE_ARMOR_FULL_TEXTURE  = class_2960.method_60655("examplemod", "hud/netherite_armor_full");

	@Shadow @Final @Mutable private static class_2960 field_45321;
	@Shadow @Final @Mutable private static class_2960 field_45322;
	@Shadow @Final @Mutable private static class_2960 field_45323;

	@Unique private static boolean examplemod$swapArmorTextures = false;

	/**
	 * These are non-null only between the HEAD and TAIL hooks of a call that swapped, which tells
	 * the cleanup hook what to restore.
	 */
	@Unique private static class_2960 examplemod$origArmorEmptyTexture;
	@Unique private static class_2960 examplemod$origArmorHalfTexture;
	@Unique private static class_2960 examplemod$origArmorFullTexture;

	@Inject(method = "renderArmor", at = @At("HEAD"))
	private static void examplemod$prepareArmorTextures(
			class_332 context, class_1657 player, int y, int armor, int healthBarLines, int x, CallbackInfo ci) {
		class_310 client = class_310.method_1551();
		// All four must hold: a client exists, its field_1690.field_1842 flag is off, the player
		// drawn is the client's field_1724, and every slot has a netherite trim.
		examplemod$swapArmorTextures =
				client != null
						&& !client.field_1690.field_1842
						&& player == client.field_1724
						&& examplemod$hasFullNetheriteTrim(player);

		if (!examplemod$swapArmorTextures) return;

		examplemod$origArmorEmptyTexture = field_45321;
		examplemod$origArmorHalfTexture  = field_45322;
		examplemod$origArmorFullTexture  = field_45323;

		field_45321 = NETHERITE_ARMOR_EMPTY_TEXTURE;
		field_45322 = NETHERITE_ARMOR_HALF_TEXTURE;
		field_45323 = NETHERITE_ARMOR_FULL_TEXTURE;
	}

	@Inject(method = "renderArmor", at = @At("TAIL"))
	private static void examplemod$cleanupArmorTextures(
			class_332 context, class_1657 player, int y, int armor, int healthBarLines, int x, CallbackInfo ci) {
		// Restoring only non-null saved ids means a call that did not swap leaves the fields
		// untouched.
		if (examplemod$origArmorEmptyTexture != null) {
			field_45321 = examplemod$origArmorEmptyTexture;
			examplemod$origArmorEmptyTexture = null;
		}
		if (examplemod$origArmorHalfTexture != null) {
			field_45322 = examplemod$origArmorHalfTexture;
			examplemod$origArmorHalfTexture = null;
		}
		if (examplemod$origArmorFullTexture != null) {
			field_45323 = examplemod$origArmorFullTexture;
			examplemod$origArmorFullTexture = null;
		}
	}

	@Unique
	private static boolean examplemod$hasFullNetheriteTrim(class_1657 player) {
		// An empty slot, a missing trim or a different material in any one slot ends the check
		// with false.
		for (class_1304 slot : PLAYER_ARMOR_SLOTS) {
			class_1799 stack = player.method_6118(slot);
			if (stack.method_7960()) return false;

			class_8053 trim = stack.method_58694(class_9334.field_49607);
			if (trim == null) return false;

			// Uses the path of the trim material entry's key, or an empty string when the entry
			// has no key, so only a path of exactly netherite passes.
			String material = trim.comp_3179().method_40230()
					.map(k -> k.method_29177().method_12832())
					.orElse("");
			if (!"netherite".equals(material)) return false;
		}
		return true;
	}
}
