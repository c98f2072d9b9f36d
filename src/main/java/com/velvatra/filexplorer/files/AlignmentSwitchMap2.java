/*
 * Maps each Alignment ordinal to a case number: START 1, END 2, CENTER 3, any other constant 0.
 */
package com.velvatra.filexplorer.files;

public abstract class AlignmentSwitchMap2 {
    // Maps Alignment ordinals to switch case labels.
    public static final int[] ALIGNMENT_CASES = new int[Alignment.values().length];

    static {
        // NoSuchFieldError is caught so a missing constant leaves its slot at 0 instead of failing
        // class setup.
        try {
            ALIGNMENT_CASES[Alignment.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ALIGNMENT_CASES[Alignment.END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ALIGNMENT_CASES[Alignment.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
