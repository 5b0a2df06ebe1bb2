/*
 * Cancels the wear of an item stack that would break it, whenever
 * IronDurabilityHandler.restoreAfterIronBreak reports true for that stack and its holder.
 */
package com.example.examplemod.mixin;

import com.example.examplemod.IronDurabilityHandler;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1799.class)
public abstract class IronTrimBreakMixin {

	@Inject(method = "damage(ILnet/minecraft/entity/LivingEntity;Lnet/minecraft/entity/EquipmentSlot;)V", at = @At("HEAD"), cancellable = true)
	private void examplemod$restoreIronInsteadOfBreaking(int amount, class_1309 entity, class_1304 slot, CallbackInfo ci) {
		class_1799 stack = (class_1799) (Object) this;
		// The handler runs only for a breaking hit: damage 240 plus amount 10 against max 250
		// reaches 250, while amount 9 stays below 250 and the wear goes ahead normally.
		if (stack.method_7963() && stack.method_7919() + amount >= stack.method_7936()
			&& IronDurabilityHandler.restoreAfterIronBreak(stack, entity)) {
			ci.cancel();
		}
	}
}
