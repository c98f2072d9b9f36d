/*
 * Lazily converts gesture-related insets from the platform WindowInsets held by the superclass
 * into the project's Insets type. Each of the three getters wraps the platform value through
 * Insets.wrap on its first call, caches it in its field, and returns that same object on later
 * calls. Insetting builds a new holder from the platform's own inset result, so cached values here
 * are never carried over to it.
 */
package com.velvatra.filexplorer.files;

import android.view.WindowInsets;

public class GestureInsetsImpl extends WindowInsetsImpl {

    /**
     * Null until first requested; the constructor resets all three caches so each getter fills its
     * own on demand.
     */
    public Insets systemGestureInsets;
    public Insets mandatorySystemGestureInsets;
    public Insets tappableElementInsets;

    public GestureInsetsImpl(InsetsHolder insets, WindowInsets windowInsets) {
        super(insets, windowInsets);
        systemGestureInsets = null;
        mandatorySystemGestureInsets = null;
        tappableElementInsets = null;
    }

    @Override
    public Insets getSystemGestureInsets() {
        if (systemGestureInsets == null) {
            systemGestureInsets = Insets.wrap(windowInsets.getSystemGestureInsets());
        }
        return systemGestureInsets;
    }

    @Override
    public Insets getMandatorySystemGestureInsets() {
        if (mandatorySystemGestureInsets == null) {
            mandatorySystemGestureInsets = Insets.wrap(windowInsets.getMandatorySystemGestureInsets());
        }
        return mandatorySystemGestureInsets;
    }

    @Override
    public Insets getTappableElementInsets() {
        if (tappableElementInsets == null) {
            tappableElementInsets = Insets.wrap(windowInsets.getTappableElementInsets());
        }
        return tappableElementInsets;
    }

    @Override
    public void setStableInsets(Insets insets) {
    }

    @Override
    public InsetsHolder inset(int i, int i2, int i3, int i4) {
        // A fresh holder is built, so its gesture caches start empty and are recomputed from the
        // inset platform object.
        return InsetsHolder.build(null, windowInsets.inset(i, i2, i3, i4));
    }
}
