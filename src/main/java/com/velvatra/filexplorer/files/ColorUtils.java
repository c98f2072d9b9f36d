/*
 * Static colour helpers on packed ARGB ints: alpha compositing of one colour over another, alpha
 * replacement, linear blending, and conversion from CIE XYZ to an sRGB colour. The remaining
 * methods are thin wrappers that forward colour lookups, permission checks and permission requests
 * to ContextCompat and ActivityCompat.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

public abstract class ColorUtils {
    public static final ThreadLocal threadLocalState = new ThreadLocal<>();

    public static int compositeColors(int foreground, int background) {
        int bgAlpha = Color.alpha(background);
        int fgAlpha = Color.alpha(foreground);
        // The result alpha is the standard over operator; for a half-transparent foreground (128)
        // on an opaque background (255), a = 255 - (127 * 0) / 255 = 255.
        int a = 255 - (((255 - fgAlpha) * (255 - bgAlpha)) / 255);
        return Color.argb(a, compositeChannel(Color.red(foreground), fgAlpha, Color.red(background), bgAlpha, a), compositeChannel(Color.green(foreground), fgAlpha, Color.green(background), bgAlpha, a), compositeChannel(Color.blue(foreground), fgAlpha, Color.blue(background), bgAlpha, a));
    }

    public static int compositeChannel(int fgC, int fgA, int bgC, int bgA, int a) {
        if (a == 0) {
            return 0;
        }
        // For red 255 at alpha 128 over black at alpha 255 with a = 255, this gives (0 + 255 * 255
        // * 128) / (255 * 255) = 128. When a is 0, the early return avoids a division by zero.
        return (((bgC * bgA) * (255 - fgA)) + (fgC * 255 * fgA)) / (a * 255);
    }

    public static int withAlpha(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // The mask keeps the low 24 RGB bits and the new alpha fills the top byte; for example,
        // withAlpha(0xFF112233, 0x80) gives 0x80112233.
        return (color & 16777215) | (alpha << 24);
    }

    public static int blendColors(int color1, int color2, float ratio) {
        float inverseRatio = 1.0f - ratio;
        // A ratio of 0 gives color1 and 1 gives color2. Each channel is truncated by the cast, so
        // blending 0 and 255 at 0.5 yields 127 rather than 128.
        return Color.argb((int) ((Color.alpha(color1) * inverseRatio) + (Color.alpha(color2) * ratio)), (int) ((Color.red(color1) * inverseRatio) + (Color.red(color2) * ratio)), (int) ((Color.green(color1) * inverseRatio) + (Color.green(color2) * ratio)), (int) ((Color.blue(color1) * inverseRatio) + (Color.blue(color2) * ratio)));
    }

    public static int xyzToColor(double x, double y, double z) {
        // x, y and z use a 0 to 100 scale, so the matrix result is divided by 100 to get linear
        // RGB in 0 to 1.
        double r = ((3.2406d * x) + ((-1.5372d) * y) + ((-0.4986d) * z)) / 100.0d;
        double g = (((-0.9689d) * x) + (1.8758d * y) + (0.0415d * z)) / 100.0d;
        double b = ((0.0557d * x) + ((-0.204d) * y) + (1.057d * z)) / 100.0d;
        // Linear to sRGB gamma
        r = r > 0.0031308d ? (1.055d * Math.pow(r, 0.4166666666666667d)) - 0.055d : r * 12.92d;
        g = g > 0.0031308d ? (1.055d * Math.pow(g, 0.4166666666666667d)) - 0.055d : g * 12.92d;
        b = b > 0.0031308d ? (1.055d * Math.pow(b, 0.4166666666666667d)) - 0.055d : b * 12.92d;
        // Out-of-gamut inputs can produce negative or above-1 channels, so each rounded value is
        // clamped to 0 to 255; for example, x = y = z = 0 gives black.
        int i = (int) Math.round(255.0d * r);
        if (i < 0) {
            i = 0;
        } else if (i > 255) {
            i = 255;
        }
        int i2 = (int) Math.round(255.0d * g);
        if (i2 < 0) {
            i2 = 0;
        } else if (i2 > 255) {
            i2 = 255;
        }
        int i3 = (int) Math.round(255.0d * b);
        if (i3 < 0) {
            i3 = 0;
        } else if (i3 > 255) {
            i3 = 255;
        }
        return Color.rgb(i, i2, i3);
    }

    /** Shared lock object (the one ContextCompat's helpers synchronise on in the callers). */
    public static final Object lock = new Object();

    /** The colour resource id resolved against the context's theme, as ContextCompat does. */
    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    /** Same as getColor. */
    public static int getColorRes(Context context, int id) {
        return getColor(context, id);
    }

    /** Same as getColor. */
    public static int resolveColor(Context context, int id) {
        return getColor(context, id);
    }

    /** Same as getColor. */
    public static int b(Context context, int id) {
        return getColor(context, id);
    }

    /** PackageManager.PERMISSION_GRANTED (0) when the app holds the permission. */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** Same as checkPermission. */
    public static int checkSelfPermission(Context context, String permission) {
        return checkPermission(context, permission);
    }

    /**
     * ActivityCompat reports the user's answer to the activity's onRequestPermissionsResult with
     * this requestCode.
     */
    public static void requestPermissions(android.app.Activity activity, String[] permissions, int requestCode) {
        androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean shouldShowRationale(android.app.Activity activity, String permission) {
        return androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /** Same as shouldShowRationale. */
    public static boolean shouldShowRequestPermissionRationale(android.app.Activity activity, String permission) {
        return shouldShowRationale(activity, permission);
    }
}
