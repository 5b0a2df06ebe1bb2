/*
 * Subclass whose constructor only passes a fixed constant and the value 0xE67E22 to its
 * superclass.
 */
package com.example.examplemod;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public class OverloadedStatusEffect extends class_1291 {
    public OverloadedStatusEffect() {
        super(class_4081.field_18272, 0xE67E22);
    }
}
