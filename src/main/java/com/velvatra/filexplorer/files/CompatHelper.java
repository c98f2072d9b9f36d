/*
 * Static wrappers around framework calls: layer size and gravity on a LayerDrawable, getting
 * AppOpsManager from a Context, and creating and setting up a StaticLayout.Builder. Callers get a
 * builder first, then set its text direction and max lines.
 */
package com.velvatra.filexplorer.files;

import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

public abstract class CompatHelper {
    public static void setLayerSize(LayerDrawable d, int w, int h) {
        // Only the layer at index 1 is changed, so the drawable needs at least two layers.
        d.setLayerSize(1, w, h);
    }

    public static void setLayerGravityCenter(LayerDrawable d) {
        d.setLayerGravity(1, 17);
    }

    public static Object getAppOpsService(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }

    public static StaticLayout.Builder obtainStaticLayoutBuilder(CharSequence text, int end, TextPaint textPaint, int width) {
        // The layout always covers the text from index 0 up to end.
        return StaticLayout.Builder.obtain(text, 0, end, textPaint, width);
    }

    public static void setBuilderTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic direction) {
        builder.setTextDirection(direction);
    }

    public static void setBuilderMaxLines(StaticLayout.Builder builder, int maxLines) {
        builder.setMaxLines(maxLines);
    }
}
