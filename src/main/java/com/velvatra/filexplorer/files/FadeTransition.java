/*
 * Fades views by animating toward alpha 1 when they appear or 0 when they disappear.
 * captureStartValues stores a value under "android:fade:transitionAlpha", and onAppear and
 * onDisappear read it back as the start alpha before calling createAnimator.
 */
package com.velvatra.filexplorer.files;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class FadeTransition extends i02 {

    public FadeTransition(int i) {
        setMode(i);
    }

    public FadeTransition() {
    }

    @Override
    public final void captureStartValues(cu1 transitionValues) {
        super.captureStartValues(transitionValues);
        transitionValues.a.put("android:fade:transitionAlpha", Float.valueOf(vz1.a.r(transitionValues.a_3)));
    }

    public final ObjectAnimator createAnimator(View view, float startAlpha, float endAlpha) {
        // Null means no animation runs; for example, a disappearing view recorded at 0 already
        // matches its end value of 0.
        if (startAlpha == endAlpha) {
            return null;
        }
        vz1.a.s(view, startAlpha);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, vz1.a_2, endAlpha);
        animator.addListener(new x80(view));
        addListener(new o80(this, view, 0));
        return animator;
    }

    @Override
    public final Animator onAppear(ViewGroup sceneRoot, View view, cu1 startValues, cu1 endValues) {
        // With no recorded values, an appearing view starts fully transparent.
        float startAlpha = 0.0F;
        if (startValues != null) {
            Float alpha = (Float) startValues.a.get("android:fade:transitionAlpha");
            startAlpha = alpha != null ? alpha : 0.0F;
        }
        // a fully opaque start value fades in from transparent instead
        return createAnimator(view, startAlpha != 1.0F ? startAlpha : 0.0F, 1.0F);
    }

    @Override
    public final Animator onDisappear(ViewGroup sceneRoot, View view, cu1 startValues, cu1 endValues) {
        // With no recorded values, a disappearing view starts fully opaque; a missing key also
        // keeps 1.
        float startAlpha = 1.0F;
        if (startValues != null) {
            Float alpha = (Float) startValues.a.get("android:fade:transitionAlpha");
            startAlpha = alpha != null ? alpha : startAlpha;
        }
        return createAnimator(view, startAlpha, 0.0F);
    }
}
