/*
 * Hooks the start of three class_10275 methods so each can end early when ExampleMod's checks say
 * so. isStuckWithPlayer then returns false, activate does nothing, and becomeAngryAndGetPlayer
 * returns null. The first check is given the class_10275 instance itself, and the other two are
 * given a class_1657 player.
 */
package com.example.examplemod.mixin;

import com.example.examplemod.ExampleMod;

import net.minecraft.class_10275;
import net.minecraft.class_1282;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_10275.class)
public abstract class CreakingStareBypassMixin {

    @Inject(method = "isStuckWithPlayer", at = @At("HEAD"), cancellable = true)
    private void examplemod$ignoreResinStare(CallbackInfoReturnable<Boolean> cir) {
        // The double cast lets the mixin class, which in source is not a class_10275, pass itself
        // to ExampleMod as that type.
        class_10275 self = (class_10275) (Object) this;
        if (ExampleMod.shouldIgnoreCreakingStare(self)) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "activate", at = @At("HEAD"), cancellable = true)
    private void examplemod$ignoreResinActivate(class_1657 player, CallbackInfo ci) {
        if (ExampleMod.shouldCreakingIgnorePlayer(player)) {
            ci.cancel();
        }
    }

    @Inject(method = "becomeAngryAndGetPlayer", at = @At("HEAD"), cancellable = true)
    private void examplemod$ignoreResinAnger(class_1282 source, CallbackInfoReturnable<class_1657> cir) {
        // Only a class_1657 from method_5529 of the source can trigger the override; any other
        // result, null included, lets the original method run.
        if (source.method_5529() instanceof class_1657 player && ExampleMod.shouldCreakingIgnorePlayer(player)) {
            cir.setReturnValue(null);
        }
    }
}
