package com.velvatra.filexplorer.files;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

/**
 * Colours read through a theme: the app's theme colour that the editor screens give their status
 * bar, and plain colour resources for views.
 */
public final class ThemeColors {
    private ThemeColors() {
    }

    /** The app's theme colour (R.color.theme_color) as resolved in theme. */
    public static int getThemeColor(Resources resources, Resources.Theme theme) {
        return ResourcesCompat.getColor(resources, R.color.theme_color, theme);
    }

    /** The colour the editor screens give their status bar: the theme colour. */
    public static int getStatusBarColor(Resources resources, Resources.Theme theme) {
        return getThemeColor(resources, theme);
    }

    /** The colour resource id, resolved against the context's theme. */
    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
