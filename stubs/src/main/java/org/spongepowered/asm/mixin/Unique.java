// Stand-in for the Mixin library's @Unique annotation; nothing weaves mixins here; not the library's code.
package org.spongepowered.asm.mixin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Unique {
}
