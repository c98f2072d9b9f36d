/*
 * Static helpers: one wraps the platform PerformancePoint constructor taking width, height and
 * frame rate; noOp does nothing.
 */
package com.velvatra.filexplorer.files;

import android.media.MediaCodecInfo;

public abstract class PerformancePoints {
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int i, int i2, int i3) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(i, i2, i3);
    }

    public static void noOp() {
    }
}
