package com.velvatra.filexplorer.files;

import android.widget.EdgeEffect;

/** Edge-effect pulls before API 31, where a pull reports no distance of its own. */
public final class EdgeEffectLegacy {
    private EdgeEffectLegacy() {
    }

    public static void pullEdge(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        edgeEffect.onPull(deltaDistance, displacement);
    }
}
