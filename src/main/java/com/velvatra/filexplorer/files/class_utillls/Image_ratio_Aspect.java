/*
 * Holds an immutable pair of float values, x and y, with value-style equality, hashing and text
 * output. The no-argument constructor passes the mask 3 to the mask constructor, which turns both
 * values into 0. Equality compares each field through Preconditions2.areEqual on the boxed floats,
 * while hashCode mixes the raw float bits.
 */
package com.velvatra.filexplorer.files.class_utillls;

import com.velvatra.filexplorer.files.Preconditions2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Image_ratio_Aspect {
    // ratio of x to y in the same units
    private final float rowX_aspect;
    private final float rowY_aspect;

    public Image_ratio_Aspect(float aspectX, float aspectY) {
        this.rowX_aspect = aspectX;
        this.rowY_aspect = aspectY;
    }

    /** The aspect with both defaults: 0 by 0, the free ratio that fixes no shape. */
    public Image_ratio_Aspect() {
        this(0.0f, 0.0f, 3, null);
    }

    /**
     * Each set bit in i replaces one argument with 0: bit 1 replaces f and bit 2 replaces f2. For
     * example, i = 3 gives (0, 0), i = 2 keeps f and zeroes f2, and i = 0 keeps both.
     */
    public Image_ratio_Aspect(float f, float f2, int i, DefaultConstructorMarker defaultArgsMarker) {
        this((i & 1) != 0 ? 0.0f : f, (i & 2) != 0 ? 0.0f : f2);
    }

    public final float getRowX_aspect() {
        return this.rowX_aspect;
    }

    public final float getRowY_aspect() {
        return this.rowY_aspect;
    }

    /**
     * Always builds a new instance from both arguments; no argument falls back to the current
     * values.
     */
    public final Image_ratio_Aspect copy(float aspectX, float aspectY) {
        return new Image_ratio_Aspect(aspectX, aspectY);
    }

    public String toString() {
        return "AspectRatio(aspectX=" + this.rowX_aspect + ", aspectY=" + this.rowY_aspect + ")";
    }

    public int hashCode() {
        float f = this.rowX_aspect;
        // The hash is bits(x) * 31 + bits(y) in int arithmetic, so overflow wraps silently.
        // Because 0.0f and -0.0f have different bit patterns, they hash differently.
        int intBits = Float.floatToIntBits(f) * 31;
        float f2 = this.rowY_aspect;
        return intBits + Float.floatToIntBits(f2);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Image_ratio_Aspect)) {
            return false;
        }
        Image_ratio_Aspect aspectRatio = (Image_ratio_Aspect) obj;
        // Both fields are boxed to Float before comparison, so the result follows what areEqual
        // does with two Float objects.
        return Preconditions2.areEqual((Object) this.rowX_aspect, (Object) aspectRatio.rowX_aspect)
                && Preconditions2.areEqual((Object) this.rowY_aspect, (Object) aspectRatio.rowY_aspect);
    }
}
