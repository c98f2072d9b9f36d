/*
 * Starts and stops a wrapped Animatable according to mode. Mode 0 calls the Animatable's own start
 * and stop. Any other mode first casts it to ExtendedAnimatable, so the wrapped object must
 * implement that type or a ClassCastException is thrown.
 */
package com.velvatra.filexplorer.files;

import android.graphics.drawable.Animatable;

public final class AnimatableController extends AnimatableBase {

    public final Animatable drawable;
    public final int mode;

    public AnimatableController(Animatable animatable, int i) {
        super(0);
        mode = i;
        drawable = animatable;
    }

    @Override
    public final void start2() {
        switch (mode) {
            case 0:
                drawable.start();
                return;
            default:
                ((ExtendedAnimatable) drawable).start();
                return;
        }
    }

    @Override
    public final void stop2() {
        switch (mode) {
            case 0:
                drawable.stop();
                return;
            default:
                ((ExtendedAnimatable) drawable).stop();
                return;
        }
    }
}
