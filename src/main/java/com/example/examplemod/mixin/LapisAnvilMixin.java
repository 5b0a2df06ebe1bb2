package com.example.examplemod.mixin;

import com.example.examplemod.TrimUtils;

import net.minecraft.class_1657;
import net.minecraft.class_1706;
import net.minecraft.class_1887;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_1706.class)
public abstract class LapisAnvilMixin {

	@Redirect(
		method = "updateResult",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/enchantment/Enchantment;getMaxLevel()I"
		)
	)
	private int examplemod$allowLapisOvercap(class_1887 enchantment) {
		int vanillaMax = enchantment.method_8183();

		class_1706 self = (class_1706) (Object) this;
		class_1657 player = findPlayerOnHandler(self);

		if (player != null && TrimUtils.playerHasAnyLapisTrim(player)) {
			// Allow Lapis players to go 1 level past vanilla max
			return vanillaMax + 1;
		}

		return vanillaMax;
	}

	/**
	 * Try to find the player associated with this AnvilScreenHandler
	 * by scanning the declared fields of the handler's class hierarchy.
	 */
	private class_1657 findPlayerOnHandler(class_1706 handler) {
		try {
			Class<?> cls = handler.getClass();

			while (cls != null) {
				for (var f : cls.getDeclaredFields()) {
					if (class_1657.class.isAssignableFrom(f.getType())) {
						f.setAccessible(true);
						Object val = f.get(handler);
						if (val instanceof class_1657 p) {
							return p;
						}
					}
				}
				cls = cls.getSuperclass();
			}
		} catch (Throwable ignored) {
			// If anything goes wrong, fail safe with null
		}
		return null;
	}
}
