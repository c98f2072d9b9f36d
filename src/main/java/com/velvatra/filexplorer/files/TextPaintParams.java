/*
 * Holds the settings that decide how text is measured: the TextPaint, the direction heuristic, the
 * break strategy and the hyphenation frequency, so two sets can be compared and hashed. Values can
 * be copied from a platform PrecomputedText.Params on API 28 and up, or passed in directly. equals
 * checks the paint attributes one by one and compares the direction by identity. The break and
 * hyphenation settings only count on API 23 and up, and locales are compared as locale lists from
 * API 24.
 */
package com.velvatra.filexplorer.files;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.util.ObjectsCompat;

public final class TextPaintParams {

    public final TextPaint paint;

    public final TextDirectionHeuristic textDirection;

    public final int breakStrategy;

    public final int hyphenationFrequency;

    @RequiresApi(api = Build.VERSION_CODES.P)
    public TextPaintParams(@NonNull PrecomputedText.Params params) {
        this.paint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    public TextPaintParams(
            @NonNull TextPaint paint,
            @NonNull TextDirectionHeuristic textDir,
            int breakStrategy,
            int hyphenationFrequency) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            CompatApiHelpersKt.doNothing();
            CompatApiHelpersKt.buildParams(CompatApiHelpersKt
                    .newPrecomputedTextParamsBuilder(paint)
                    .setBreakStrategy(breakStrategy)
                    .setHyphenationFrequency(hyphenationFrequency)
                    .setTextDirection(textDir));
        }
        this.paint = paint;
        this.textDirection = textDir;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (o == this) return true;
        if (!(o instanceof TextPaintParams)) return false;
        final TextPaintParams other = (TextPaintParams) o;

        // Direction is compared by reference, so two distinct heuristic objects that behave the
        // same are not equal.
        return equalsWithoutTextDirection(other) && textDirection == other.textDirection;
    }

    private boolean equalsWithoutTextDirection(@NonNull TextPaintParams other) {
        // Below API 23, break strategy and hyphenation are ignored, so params differing only in
        // those compare equal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (breakStrategy != other.breakStrategy
                || hyphenationFrequency != other.hyphenationFrequency)) {
            return false;
        }

        // Floats are compared with ==, so a NaN size never matches and -0 matches 0. Font feature
        // settings and typefaces are compared null-aware, but a null paint or locale throws
        // NullPointerException.
        return (paint.getTextSize() == other.paint.getTextSize()
                && paint.getTextScaleX() == other.paint.getTextScaleX()
                && paint.getTextSkewX() == other.paint.getTextSkewX()
                && paint.getLetterSpacing() == other.paint.getLetterSpacing()
                && TextUtils.equals(paint.getFontFeatureSettings(), other.paint.getFontFeatureSettings())
                && paint.getFlags() == other.paint.getFlags()
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? paint.getTextLocale().equals(other.paint.getTextLocale()) :
                paint.getTextLocales().equals(other.paint.getTextLocales())))
                && (paint.getTypeface() == null ? other.paint.getTypeface() == null :
                paint.getTypeface().equals(other.paint.getTypeface()));
    }

    @Override
    public int hashCode() {
        // Uses the locale list on API 24 and up and the single locale below, the same split equals
        // uses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return ObjectsCompat.hash(
                    paint.getTextSize(),
                    paint.getTextScaleX(),
                    paint.getTextSkewX(),
                    paint.getLetterSpacing(),
                    paint.getFlags(),
                    paint.getTextLocales(),
                    paint.getTypeface(),
                    paint.isElegantTextHeight(),
                    textDirection,
                    breakStrategy,
                    hyphenationFrequency);
        }

        return ObjectsCompat.hash(
                paint.getTextSize(),
                paint.getTextScaleX(),
                paint.getTextSkewX(),
                paint.getLetterSpacing(),
                paint.getFlags(),
                paint.getTextLocale(),
                paint.getTypeface(),
                paint.isElegantTextHeight(),
                textDirection,
                breakStrategy,
                hyphenationFrequency);
    }

    @Override
    @NonNull
    public String toString() {
        // Prints paint attributes first and the layout settings last. Variation settings are added
        // only on API 26 and up, and font feature settings and flags are not printed.
        StringBuilder sb = new StringBuilder("{");
        sb.append("textSize=").append(paint.getTextSize());
        sb.append(", textScaleX=").append(paint.getTextScaleX());
        sb.append(", textSkewX=").append(paint.getTextSkewX());
        sb.append(", letterSpacing=").append(paint.getLetterSpacing());
        sb.append(", elegantTextHeight=").append(paint.isElegantTextHeight());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sb.append(", textLocale=").append(paint.getTextLocales());
        } else {
            sb.append(", textLocale=").append(paint.getTextLocale());
        }
        sb.append(", typeface=").append(paint.getTypeface());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sb.append(", variationSettings=").append(paint.getFontVariationSettings());
        }
        sb.append(", textDir=").append(textDirection);
        sb.append(", breakStrategy=").append(breakStrategy);
        sb.append(", hyphenationFrequency=").append(hyphenationFrequency);
        sb.append("}");
        return sb.toString();
    }
}
