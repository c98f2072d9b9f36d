/*
 * Gets and sets a View's transition alpha, switching to plain alpha for good once the
 * transition-alpha methods turn out to be missing at runtime.
 */
package com.velvatra.filexplorer.files;

import android.view.View;

public abstract class ViewAlphaCompat {
    /**
     * Static, so one NoSuchMethodError in any instance sends all later calls straight to getAlpha
     * or setAlpha.
     */
    public static boolean transitionAlphaSupported = true;

    public ViewAlphaCompat() {
    }

    public float getViewAlpha(View view) {
        if (transitionAlphaSupported) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                transitionAlphaSupported = false;
            }
        }
        return view.getAlpha();
    }

    public void setViewAlpha(View view, float f) {
        if (transitionAlphaSupported) {
            try {
                view.setTransitionAlpha(f);
                return;
            } catch (NoSuchMethodError e) {
                transitionAlphaSupported = false;
            }
        }
        view.setAlpha(f);
    }
}
