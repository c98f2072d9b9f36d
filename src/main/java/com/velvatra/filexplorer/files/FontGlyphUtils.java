/*
 * Reports whether the paint can render the given string, using Paint.hasGlyph.
 */
package com.velvatra.filexplorer.files;

import android.graphics.Paint;

public abstract class FontGlyphUtils {
    public static boolean supportsText(Paint paint, String str) {
        return paint.hasGlyph(str);
    }
}
