/*
 * Fades the fast scroller's vertical thumb and track together as a ValueAnimator runs, redrawing
 * the RecyclerView on each update.
 */
package com.velvatra.filexplorer.files;

import android.animation.ValueAnimator;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FastScrollerDecoration holder;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Scales the animated float to the 0–255 alpha range; a value of 0.5 gives 127, because
        // the int cast truncates 127.5.
        int j = (int) (((float) 255) * ((Float) valueAnimator.getAnimatedValue()).floatValue());
        FastScrollerDecoration fastScrollerDecoration = this.holder;
        fastScrollerDecoration.verticalThumbDrawable.setAlpha(j);
        fastScrollerDecoration.verticalTrackDrawable.setAlpha(j);
        // Invalidating forces a redraw, so the new alpha appears on screen.
        fastScrollerDecoration.recyclerView.invalidate();
    }

    public AlphaUpdateListener(FastScrollerDecoration holder) {
        this.holder = holder;
    }
}
