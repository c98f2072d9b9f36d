/*
 * Adapts four static calls to java.util.function.Function, with the mode given at construction
 * choosing the call. Modes 0 to 2 pass the stored target and the argument, cast to DynamicScheme,
 * to DynamicColor. Any other mode passes them to TemperatureCache, with the argument cast to Hct.
 */
package com.velvatra.filexplorer.files;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.TemperatureCache;
import com.google.android.material.color.utilities.TonalPalette;

import java.util.function.Function;

public final class SchemeFunction implements Function {
    public final int mode;

    /**
     * The type the target needs depends on the mode. A mismatch shows up only later, as a
     * ClassCastException in apply.
     */
    public SchemeFunction(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override 
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return DynamicColor.c((DynamicColor) this.target, (DynamicScheme) obj);
            case 1:
                return DynamicColor.b((TonalPalette) this.target, (DynamicScheme) obj);
            case 2:
                return DynamicColor.d((Hct) this.target, (DynamicScheme) obj);
            default:
                return TemperatureCache.a((TemperatureCache) this.target, (Hct) obj);
        }
    }

    public final Object target;
}
