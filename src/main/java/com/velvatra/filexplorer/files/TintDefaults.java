package com.velvatra.filexplorer.files;

import android.graphics.PorterDuff;

/**
 * Defaults of tinted drawables.
 */
public abstract class TintDefaults {
    /** A tint colours the drawable's own pixels, keeping their alpha. */
    public static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;
}
