package com.velvatra.filexplorer.files;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

import androidx.annotation.RequiresApi;

/** Makes edge effects styled from attributes, which the platform allows from API 31. */
@RequiresApi(31)
public final class EdgeEffectFactory {
    private EdgeEffectFactory() {
    }

    public static EdgeEffect create(Context context, AttributeSet attrs) {
        return new EdgeEffect(context, attrs);
    }
}
