/*
 * Wraps platform WindowInsets. Stable insets are built lazily from the four platform stable values
 * and cached, and setStableInsets replaces that cache. The consume methods return new holders
 * around the platform's consumed copies.
 */
package com.velvatra.filexplorer.files;

import android.view.WindowInsets;

public class WindowInsetsStableImpl extends WindowInsetsCompatImpl {
    public Insets stableInsets = null;

    public WindowInsetsStableImpl(InsetsHolder insetsHolder, WindowInsets insets) {
        super(insetsHolder, insets);
    }
    @Override
    public final Insets getStableInsets() {
        // A null cache, including one set through setStableInsets(null), means the values are read
        // again on the next call.
        if (stableInsets == null) {
            WindowInsets insets = platformInsets;
            stableInsets = Insets.of(insets.getStableInsetLeft(), insets.getStableInsetTop(), insets.getStableInsetRight(), insets.getStableInsetBottom());
        }
        return stableInsets;
    }

    @Override
    public boolean isConsumed() {
        return platformInsets.isConsumed();
    }

    @Override
    public void setStableInsets(Insets stableInsets) {
        this.stableInsets = stableInsets;
    }

    @Override
    public InsetsHolder consumeSystemWindowInsets() {
        return InsetsHolder.of(null, platformInsets.consumeSystemWindowInsets());
    }

    @Override
    public InsetsHolder consumeStableInsets() {
        return InsetsHolder.of(null, platformInsets.consumeStableInsets());
    }
}
