/*
 * Base window-insets state whose getters report nothing: empty insets, no cutout, not round and
 * not consumed, with gesture and tappable insets falling back to the system window insets. The
 * consume-style getters return the wrapped StateFactory, inset returns the shared CONSUMED value,
 * and the setters do nothing.
 */
package com.velvatra.filexplorer.files;

import android.os.Build;
import android.view.View;

public class WindowInsetsCompat {
    public static final StateFactory CONSUMED;
    public final StateFactory insets;

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        // CONSUMED is built once, from a builder chosen by SDK level (30 and above, 29, or older),
        // and then taken through the consumed root, the consumed insets and the consumed
        // system-window insets in turn.
        CONSUMED = (sdkInt >= 30 ? new InsetsBuilderApi30() : sdkInt >= 29 ? new WindowInsetsBuilderImpl() : new InsetsBuilderBase()).createFactory().delegate.getRootInsetsConsumed().delegate.getConsumedInsets().delegate.getSystemWindowInsetsConsumed();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WindowInsetsCompat)) {
            return false;
        }
        WindowInsetsCompat other = (WindowInsetsCompat) obj;
        // Compares the same five values that hashCode hashes, so equal objects get equal hashes.
        return isRound() == other.isRound() && isConsumed() == other.isConsumed() && ObjectsCompat.equal(getSystemWindowInsets(), other.getSystemWindowInsets()) && ObjectsCompat.equal(getStableInsets(), other.getStableInsets()) && ObjectsCompat.equal(getDisplayCutout(), other.getDisplayCutout());
    }

    public DisplayCutoutCompat getDisplayCutout() {
        return null;
    }

    public Insets getInsets(int type) {
        return Insets.NONE;
    }

    public StateFactory getRootInsetsConsumed() {
        return this.insets;
    }

    /**
     * Overriding getSystemWindowInsets also changes the gesture, mandatory gesture and tappable
     * results, since all three delegate to it.
     */
    public Insets getMandatorySystemGestureInsets() {
        return getSystemWindowInsets();
    }

    public Insets getStableInsets() {
        return Insets.NONE;
    }

    public StateFactory getSystemWindowInsetsConsumed() {
        return this.insets;
    }

    public Insets getSystemGestureInsets() {
        return getSystemWindowInsets();
    }

    public Insets getSystemWindowInsets() {
        return Insets.NONE;
    }

    public Insets getTappableElementInsets() {
        return getSystemWindowInsets();
    }

    public StateFactory inset(int left, int top, int right, int bottom) {
        return CONSUMED;
    }

    public boolean isConsumed() {
        return false;
    }

    public boolean isRound() {
        return false;
    }

    public void setInsetsArray(Insets[] insetsArr) {
    }

    public void setRootWindowInsets(StateFactory stateFactory) {
    }

    public void setSystemWindowInsets(Insets insets) {
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(isRound(), isConsumed(), getSystemWindowInsets(), getStableInsets(), getDisplayCutout());
    }

    public WindowInsetsCompat(StateFactory stateFactory) {
        this.insets = stateFactory;
    }

    public void computeRootView(View view) {
    }

    public StateFactory getConsumedInsets() {
        return this.insets;
    }
}
