/*
 * Copies a PointF keyframe and precomputes an android.graphics.Path from its start point to its
 * end point. The constructor hands the source keyframe's values, interpolators and frame range to
 * Keyframe. It keeps the source for its path control points, then calls buildPath once.
 */
package com.velvatra.filexplorer.files;

import com.airbnb.lottie.LottieComposition;

import android.graphics.Path;
import android.graphics.PointF;

public final class CurvedConnector extends Keyframe {
    public Path path;
    public final Keyframe source;

    public CurvedConnector(LottieComposition options, Keyframe curveRange) {
        super(options, (PointF) curveRange.startValue, (PointF) curveRange.endValue,
                curveRange.interpolator, curveRange.startFrame, curveRange.endFrame,
                curveRange.interpolatorX, curveRange.interpolatorY);
        source = curveRange;
        buildPath();
    }

    public final void buildPath() {
        PointF startValue = (PointF) this.startValue;
        PointF endValue = (PointF) this.endValue;
        // hasDiff is true when the two points are equal. A keyframe with identical endpoints, or
        // with a null endpoint, gets no path, and path keeps whatever it held before.
        boolean hasDiff = startValue != null && endValue != null && startValue.equals(endValue.x, endValue.y);
        if (startValue != null && endValue != null && !hasDiff) {
            PointF c_0 = startValue;
            PointF c_3 = endValue;
            PointF c_1 = source.pathCp1;
            PointF c_2 = source.pathCp2;

            // Reads a shared static of PathUtils2; the value itself is not used.
            PathState sharedState = PathUtils2.sharedState;
            Path path = new Path();
            path.moveTo(c_0.x, c_0.y);
            if (c_1 != null && c_2 != null && (c_1.length() != 0 || c_2.length() != 0)) {
                // Control points are offsets: pathCp1 is added to the start point and pathCp2 to
                // the end point. For example, start (0,0) with cp1 (10,0) puts the first handle at
                // (10,0). When both offsets have zero length, the straight lineTo branch is used
                // instead.
                path.cubicTo(c_0.x + c_1.x, c_0.y + c_1.y, c_3.x + c_2.x, c_3.y + c_2.y, c_3.x, c_3.y);
            } else {
                path.lineTo(c_3.x, c_3.y);
            }
            this.path = path;
        }
    }

}
