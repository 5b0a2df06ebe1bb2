/*
 * After each class_743 tick, sets field_54155 to class_10185.field_54098 whenever
 * AmethystChargeClientState reports active. Because the hook runs at TAIL, this value replaces
 * whatever the tick itself computed.
 */
package com.example.examplemod.mixin;

import com.example.examplemod.client.AmethystChargeClientState;

import net.minecraft.class_10185;
import net.minecraft.class_743;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_743.class)
public abstract class KeyboardInputAmethystMixin {

	@Inject(method = "tick", at = @At("TAIL"))
	private void examplemod$freezeMovementWhileAmethystActive(CallbackInfo ci) {
		if (!AmethystChargeClientState.isActive()) {
			return;
		}

		class_743 input = (class_743) (Object) this;
		input.field_54155 = class_10185.field_54098;
	}
}
