/*
 * Wraps a TextPaint whose text size starts at 10, alongside a static ThreadLocal that keeps a
 * separate value per thread.
 */
package com.velvatra.filexplorer.files;

import android.text.TextPaint;

public final class SizedTextPaint implements EmptyMarker3 {
    public static final ThreadLocal localCache = new ThreadLocal();

    public final TextPaint textPaint;

    public SizedTextPaint() {
        TextPaint textPaint = new TextPaint();
        this.textPaint = textPaint;
        textPaint.setTextSize(10.0F);
    }

}
