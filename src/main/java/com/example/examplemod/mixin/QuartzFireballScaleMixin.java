/*
 * At the end of each class_1668 tick, passes the instance to
 * QuartzFireballScaleHelper.applyScaledBoundingBox if it is also a class_1674; other class_1668
 * instances are untouched. Running at TAIL means the helper acts after the tick's own updates.
 */
package com.example.examplemod.mixin;

import com.example.examplemod.QuartzFireballScaleHelper;

import net.minecraft.class_1668;
import net.minecraft.class_1674;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1668.class)
public abstract class QuartzFireballScaleMixin {

    @Inject(method = "tick", at = @At("TAIL"))
    private void examplemod$applyQuartzFireballBoundingBox(CallbackInfo ci) {
        if ((Object) this instanceof class_1674 fireball) {
            QuartzFireballScaleHelper.applyScaledBoundingBox(fireball);
        }
    }
}
