/*
 * Builds two static int tables indexed by enum ordinal, one for MaskMode and one for LayerType,
 * giving each listed constant a case number starting at 1. Code that switches on these enums can
 * read the number by ordinal and switch on it, so its cases depend on the constants and not on
 * their ordinal positions. Slots that are not assigned stay 0, which matches none of the assigned
 * numbers.
 */
package com.velvatra.filexplorer.files;

import com.airbnb.lottie.model.content.Mask.MaskMode;
import com.airbnb.lottie.model.layer.Layer.LayerType;

/**
 * Lookup tables from enum ordinals to switch case numbers.
 */
public abstract class SwitchMapHolder {
    /**
     * Sized from values() so every ordinal present at runtime has a slot.
     */
    public static final int[] MASK_MODE_SWITCH_MAP = new int[MaskMode.values().length];
    public static final int[] LAYER_TYPE_SWITCH_MAP;

    // Constants missing at runtime are skipped so the remaining cases still resolve.
    static {
        try {
            MASK_MODE_SWITCH_MAP[MaskMode.MASK_MODE_NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            MASK_MODE_SWITCH_MAP[MaskMode.MASK_MODE_SUBTRACT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            MASK_MODE_SWITCH_MAP[MaskMode.MASK_MODE_INTERSECT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            MASK_MODE_SWITCH_MAP[MaskMode.MASK_MODE_ADD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        // Assigned inside the static block after the MaskMode entries, since the final field has
        // no initializer of its own.
        LAYER_TYPE_SWITCH_MAP = new int[LayerType.values().length];
        try {
            // Each constant has its own try, so one missing constant skips only that entry; e.g.
            // IMAGE still maps to 4 whatever its ordinal.
            LAYER_TYPE_SWITCH_MAP[LayerType.SHAPE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            LAYER_TYPE_SWITCH_MAP[LayerType.PRE_COMP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            LAYER_TYPE_SWITCH_MAP[LayerType.SOLID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            LAYER_TYPE_SWITCH_MAP[LayerType.IMAGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            LAYER_TYPE_SWITCH_MAP[LayerType.NULL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            LAYER_TYPE_SWITCH_MAP[LayerType.TEXT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            LAYER_TYPE_SWITCH_MAP[LayerType.UNKNOWN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
