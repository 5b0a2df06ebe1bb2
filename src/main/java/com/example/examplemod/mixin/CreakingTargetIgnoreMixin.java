/*
 * Cancels setTarget on a class_1308 when the instance is a class_10275 and ExampleMod's
 * shouldCreakingIgnoreEntity accepts the new target; any other instance passes through unchanged.
 */
package com.example.examplemod.mixin;

import com.example.examplemod.ExampleMod;

import net.minecraft.class_10275;
import net.minecraft.class_1308;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1308.class)
public abstract class CreakingTargetIgnoreMixin {

    @Inject(method = "setTarget", at = @At("HEAD"), cancellable = true)
    private void examplemod$preventCreakingFromTargetingResin(class_1309 target, CallbackInfo ci) {
        if (!((Object) this instanceof class_10275)) {
            return;
        }

        // A null target skips the check, so clearing the target is never blocked.
        if (target == null) {
            return;
        }

        if (ExampleMod.shouldCreakingIgnoreEntity(target)) {
            ci.cancel();
        }
    }
}
