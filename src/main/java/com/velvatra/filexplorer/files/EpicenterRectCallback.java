/*
 * Supplies a fixed rectangle as the epicenter of a transition.
 */
package com.velvatra.filexplorer.files;

import android.graphics.Rect;
import android.transition.Transition;

public final class EpicenterRectCallback extends Transition.EpicenterCallback {

    public final int kind;
    public final Rect rect;

    public EpicenterRectCallback(Rect rect, int i) {
        this.kind = i;
        this.rect = rect;
    }

    @Override
    public final Rect onGetEpicenter(Transition transition) {
        // Kind 0 returns the rectangle as is, even when it is null or empty; any other kind
        // returns null instead of a null or empty rectangle.
        switch(this.kind) {
            case 0:
                return this.rect;
            default:
                return (this.rect == null || this.rect.isEmpty()) ? null : this.rect;
        }
    }

}
