/*
 * Static helper that forwards two float pull values unchanged to EdgeEffect.onPull.
 */
package com.velvatra.filexplorer.files;

import android.widget.EdgeEffect;

public abstract class EdgeEffectCompat {

    public static void pullEdge(EdgeEffect edgeEffect, float deltaX, float deltaY) {
        edgeEffect.onPull(deltaX, deltaY);
    }
}
