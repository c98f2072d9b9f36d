/*
 * Keyframe animation that moves a point along a path. For a CurvedConnector keyframe, it returns
 * the position at fraction f of the path's length. When the keyframe has no path, it returns the
 * keyframe's startValue instead. A value callback, if set and non-null in its result, supplies the
 * point instead of the path. The PathMeasure, the position array and the returned PointF are
 * reused across calls.
 */
package com.velvatra.filexplorer.files;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

public final class PathKeyframe extends KeyframeAnimation {
    /**
     * The keyframe whose path is currently loaded into pathMeasure.
     */
    public CurvedConnector cachedKeyframe;
    public final PointF point = new PointF();
    public final float[] position = new float[2];
    public final PathMeasure pathMeasure = new PathMeasure();

    @Override
    public final Object getValue(Keyframe rq, float f) {
        CurvedConnector curvedConnector = (CurvedConnector) rq;
        Path path = curvedConnector.path;
        if (path == null) {
            return (PointF) rq.startValue;
        }
        KeyframeValueCallback callback = this.valueCallback;
        if (callback != null) {
            PointF pointF3 = (PointF) callback.getValueInternal(curvedConnector.startFrame, curvedConnector.endFrame,
                    (PointF) curvedConnector.startValue, (PointF) curvedConnector.endValue,
                    getLinearKeyframeProgress(), f, this.progress);
            if (pointF3 != null) {
                return pointF3;
            }
        }
        PathMeasure pathMeasure = this.pathMeasure;
        // setPath runs only when the keyframe changes, so consecutive frames on one segment reuse
        // the same measurement.
        if (this.cachedKeyframe != curvedConnector) {
            pathMeasure.setPath(path, false);
            this.cachedKeyframe = curvedConnector;
        }
        // For example, a path of length 200 with f = 0.25 yields the point 50 units along it; no
        // tangent is requested.
        pathMeasure.getPosTan(pathMeasure.getLength() * f, this.position, null);
        PointF pointF4 = this.point;
        pointF4.set(this.position[0], this.position[1]);
        // The same PointF instance is returned on every call, so callers must copy it to keep a
        // value.
        return pointF4;
    }

    public PathKeyframe(List list) {
        super(list);
    }
}
