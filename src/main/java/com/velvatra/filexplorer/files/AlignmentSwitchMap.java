/*
 * Builds a lookup table from Lottie Justification ordinals to small case numbers, so code can
 * switch on an alignment by array index.
 */
package com.velvatra.filexplorer.files;

import com.airbnb.lottie.model.DocumentData.Justification;

public abstract class AlignmentSwitchMap {
    /**
     * The table is sized to the enum's constant count when the class loads; LEFT_ALIGN maps to 1,
     * RIGHT_ALIGN to 2 and CENTER to 3, and any ordinal not set below stays 0.
     */
    public static final int[] $SwitchMap$com$filemanager$filexplorer$files$Alignment = new int[Justification.values().length];

    static {
        // Each entry is guarded on its own, so if a constant is absent from the runtime enum, the
        // NoSuchFieldError is swallowed and the other entries are still filled.
        try {
            $SwitchMap$com$filemanager$filexplorer$files$Alignment[Justification.LEFT_ALIGN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$filemanager$filexplorer$files$Alignment[Justification.RIGHT_ALIGN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$filemanager$filexplorer$files$Alignment[Justification.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
