package com.velvatra.filexplorer.files;

import java.util.List;

/**
 * Finishing of parsed keyframe lists.
 */
public abstract class ListUtils {

    /**
     * Each keyframe ends where the next one starts, and takes the next start value as its end
     * value when it has none. A last keyframe without a start value only marks the end and is
     * dropped.
     */
    public static void seal(List keyframes) {
        int size = keyframes.size();
        for (int i = 0; i < size - 1; i++) {
            Keyframe keyframe = (Keyframe) keyframes.get(i);
            Keyframe next = (Keyframe) keyframes.get(i + 1);
            keyframe.endFrame = next.startFrame;
            if (keyframe.endValue == null && next.startValue != null) {
                keyframe.endValue = next.startValue;
                if (keyframe instanceof CurvedConnector) {
                    ((CurvedConnector) keyframe).buildPath();
                }
            }
        }
        if (size > 1) {
            Keyframe last = (Keyframe) keyframes.get(size - 1);
            if (last.startValue == null || last.endValue == null) {
                keyframes.remove(last);
            }
        }
    }
}
