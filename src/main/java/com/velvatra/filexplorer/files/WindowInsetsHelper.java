/*
 * Static View helpers; getRootWindowInsetsCompat wraps the root window insets in a StateFactory,
 * the rest delegate in one call.
 */
package com.velvatra.filexplorer.files;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {

    public static StateFactory getRootWindowInsetsCompat(View view) {
        WindowInsets rootWindowInsets = view.getRootWindowInsets();
        // Null when the view is not attached to a window.
        if (rootWindowInsets == null) {
            return null;
        }
        StateFactory insetsCompat = StateFactory.fromInsets(null, rootWindowInsets);
        // The wrapper is registered as its own root insets and given the view's root view before
        // it is returned.
        insetsCompat.compat.setRootWindowInsets(insetsCompat);
        insetsCompat.compat.computeRootView(view.getRootView());
        return insetsCompat;
    }

    public static int getScrollIndicatorsCompat(View view) {
        return view.getScrollIndicators();
    }

    public static void setImportantForAccessibilityCompat(View view, int mode) {
        ViewCompatHelper.setImportantForAccessibility(mode, view);
    }

    public static void setScrollIndicatorsCompat(View view, int indicators, int mask) {
        view.setScrollIndicators(indicators, mask);
    }
}
