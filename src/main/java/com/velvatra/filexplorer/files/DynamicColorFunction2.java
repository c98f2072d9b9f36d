/*
 * A Function that maps a DynamicScheme to the result of one of three static DynamicColor methods,
 * each given the stored colorId, with kind picking which one.
 */
package com.velvatra.filexplorer.files;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class DynamicColorFunction2 implements Function {
    public final int kind;
    public final int colorId;

    public DynamicColorFunction2(int colorId, int kind) {
        this.kind = kind;
        this.colorId = colorId;
    }

    public final Object apply(Object obj) {
        switch (this.kind) {
            // The input must be a DynamicScheme, or the cast throws ClassCastException.
            case 0:
                return DynamicColor.o(this.colorId, (DynamicScheme) obj);
            case 1:
                return DynamicColor.n(this.colorId,(DynamicScheme) obj);
            // Any kind other than 0 or 1 takes this branch.
            default:
                return DynamicColor.l(this.colorId, (DynamicScheme) obj);
        }
    }
}
