/*
 * Bridges EdgeEffect pull handling across API levels. From API 31 it delegates to
 * EdgeEffectCompat2 and reports real distances; older levels use EdgeEffectLegacy and report a
 * distance of zero.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.os.Build;
import android.widget.EdgeEffect;

public final class EdgeEffectCompat3 {
    public final EdgeEffect edgeEffect;

    public static float onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectCompat2.onPullDistance(edgeEffect, deltaDistance, displacement);
        } else {
            EdgeEffectLegacy.pullEdge(edgeEffect, deltaDistance, displacement);
            // Older levels give no consumed-distance result, so the whole delta is reported as
            // consumed.
            return deltaDistance;
        }
    }

    public static float getDistance(EdgeEffect edgeEffect){
        if(Build.VERSION.SDK_INT >= 31){
            return EdgeEffectCompat2.getDistance(edgeEffect);
        }
        return 0;
    }

    public EdgeEffectCompat3(Context context){
        edgeEffect = new EdgeEffect(context);
    }

    public final boolean release(){
        edgeEffect.onRelease();
        return edgeEffect.isFinished();
    }
}
