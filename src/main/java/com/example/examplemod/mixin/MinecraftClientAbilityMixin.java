/*
 * Calls ClientAbilityHooks.handleAttack before doAttack of class_310. When it returns true,
 * doAttack is skipped and reports true; otherwise the original method runs as usual.
 */
package com.example.examplemod.mixin;

import com.example.examplemod.client.ClientAbilityHooks;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_310.class)
public abstract class MinecraftClientAbilityMixin {

	@Inject(method = "doAttack", at = @At("HEAD"), cancellable = true)
	private void examplemod$handleTrimAttackAbility(CallbackInfoReturnable<Boolean> cir) {
		if (ClientAbilityHooks.handleAttack()) {
			cir.setReturnValue(true);
		}
	}
}
