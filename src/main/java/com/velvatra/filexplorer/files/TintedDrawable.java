/*
 * Wraps a drawable created from the state's delegate and draws it through a colour filter built
 * from the state's tint list and mode. The constructor creates the delegate and registers itself
 * as its callback. It then applies the tint for the initial drawable state. On each state change
 * the delegate gets the new state first, and then the tint colour is worked out again. A new
 * filter is installed only when the colour or mode differs from the cached pair.
 */
package com.velvatra.filexplorer.files;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Wraps the drawable made from the state's delegate and draws it with the state's tint: the tint
 * colour for the current drawable state, combined through the tint mode.
 */
public final class TintedDrawable extends Drawable implements Drawable.Callback {
    public final TintedConstantState state;
    public final Drawable delegate;
    public int currentColor;
    public PorterDuff.Mode currentMode;
    /**
     * False until a tint filter is installed, and reset when it is cleared. This forces the next
     * updateTint to build a filter even if currentColor and currentMode still match.
     */
    public boolean colorFilterSet;

    public TintedDrawable(TintedConstantState state, Resources resources) {
        this.state = state;
        Drawable.ConstantState delegateState = state.delegateState;
        if (delegateState == null) {
            delegate = null;
        } else {
            // The delegate is built with the given Resources when there are any, and otherwise
            // from the delegate state alone.
            delegate = resources != null ? delegateState.newDrawable(resources) : delegateState.newDrawable();
            delegate.setCallback(this);
        }
        // Runs after the delegate exists; with a null delegate, updateTint returns false at once.
        updateTint(getState());
    }

    /** Applies the tint for stateSet; true when the filter changed. */
    public final boolean updateTint(int[] stateSet) {
        ColorStateList tint = state.tint;
        PorterDuff.Mode mode = state.tintMode;
        if (delegate == null) {
            return false;
        }
        // A missing tint or mode removes any filter and resets the flag, so a later tint rebuilds
        // its filter.
        if (tint == null || mode == null) {
            colorFilterSet = false;
            delegate.clearColorFilter();
            return false;
        }
        // A state set that no entry of the list matches falls back to the list's default colour.
        int color = tint.getColorForState(stateSet, tint.getDefaultColor());
        // Skips making a new filter when nothing changed, so repeated identical states report no
        // change.
        if (!colorFilterSet || color != currentColor || mode != currentMode) {
            delegate.setColorFilter(new PorterDuffColorFilter(color, mode));
            currentColor = color;
            currentMode = mode;
            colorFilterSet = true;
            return true;
        }
        return false;
    }

    @Override
    public final void draw(Canvas canvas) {
        if (delegate != null) {
            delegate.draw(canvas);
        }
    }

    @Override
    protected final void onBoundsChange(Rect bounds) {
        if (delegate != null) {
            delegate.setBounds(bounds);
        }
    }

    @Override
    public final boolean isStateful() {
        ColorStateList tint = state.tint;
        // Stateful if either the tint or the delegate varies by state, so that the host passes
        // state changes on.
        return (tint != null && tint.isStateful()) || (delegate != null && delegate.isStateful());
    }

    @Override
    protected final boolean onStateChange(int[] stateSet) {
        boolean changed = delegate != null && delegate.setState(stateSet);
        // updateTint is evaluated first, so it runs even when the delegate already reported a
        // change.
        return updateTint(stateSet) || changed;
    }

    @Override
    public final void setAlpha(int alpha) {
        if (delegate != null) {
            delegate.setAlpha(alpha);
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        if (delegate != null) {
            delegate.setColorFilter(colorFilter);
        }
    }

    @Override
    public final int getOpacity() {
        return delegate != null ? delegate.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @Override
    public final int getIntrinsicWidth() {
        return delegate != null ? delegate.getIntrinsicWidth() : -1;
    }

    @Override
    public final int getIntrinsicHeight() {
        return delegate != null ? delegate.getIntrinsicHeight() : -1;
    }

    @Override
    public final Drawable.ConstantState getConstantState() {
        return state;
    }

    /**
     * The delegate's invalidations and scheduled frames are forwarded through this wrapper's own
     * callback.
     */
    @Override
    public final void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
