package com.velvatra.filexplorer.files;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import androidx.core.view.animation.PathInterpolatorCompat;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads keyframes from animation JSON. An animated keyframe is an object with its start frame
 * "t", start value "s", optional end value "e", easing control points "o" and "i", hold flag "h"
 * and path control points "to" and "ti"; a static value is the bare value.
 */
public abstract class PropertyParser {
    public static final Interpolator LINEAR = new LinearInterpolator();
    /** Easing control points are kept inside this range, as extreme values break the curve. */
    public static final float MAX_CP_VALUE = 100f;

    /**
     * One keyframe. animated tells whether the reader is at a keyframe object or a static value;
     * multiDimensional keyframes may give "o" and "i" per axis, of which the x axis is used.
     */
    public static Keyframe parse(JsonReader reader, LottieComposition composition, float scale, Evaluator evaluator, boolean animated, boolean multiDimensional) throws IOException {
        if (!animated) {
            return new Keyframe(evaluator.parse(reader, scale));
        }
        float startFrame = 0f;
        Object startValue = null;
        Object endValue = null;
        PointF cp1 = null;
        PointF cp2 = null;
        boolean hold = false;
        PointF pathCp1 = null;
        PointF pathCp2 = null;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "t":
                    startFrame = (float) reader.nextDouble();
                    break;
                case "s":
                    startValue = evaluator.parse(reader, scale);
                    break;
                case "e":
                    endValue = evaluator.parse(reader, scale);
                    break;
                case "o":
                    cp1 = readControlPoint(reader);
                    break;
                case "i":
                    cp2 = readControlPoint(reader);
                    break;
                case "h":
                    hold = reader.nextInt() == 1;
                    break;
                case "to":
                    pathCp1 = ColorParser.parse(reader, scale);
                    break;
                case "ti":
                    pathCp2 = ColorParser.parse(reader, scale);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        Interpolator interpolator;
        if (hold) {
            endValue = startValue;
            interpolator = LINEAR;
        } else if (cp1 != null && cp2 != null) {
            interpolator = PathInterpolatorCompat.create(clamp(cp1.x, -1f, 1f), clamp(cp1.y, -MAX_CP_VALUE, MAX_CP_VALUE), clamp(cp2.x, -1f, 1f), clamp(cp2.y, -MAX_CP_VALUE, MAX_CP_VALUE));
        } else {
            interpolator = LINEAR;
        }
        Keyframe keyframe = new Keyframe(composition, startValue, endValue, interpolator, startFrame, null, null, null);
        keyframe.pathCp1 = pathCp1;
        keyframe.pathCp2 = pathCp2;
        return keyframe;
    }

    /**
     * The keyframes of a property object: its "k" holds either an array of keyframe objects or a
     * static value. Other keys are skipped.
     */
    public static List parseList(JsonReader reader, LottieComposition composition, float scale, Evaluator evaluator) throws IOException {
        ArrayList keyframes = new ArrayList();
        if (reader.peek() == JsonReader.Token.STRING) {
            composition.addWarning("Lottie doesn't support expressions.");
            reader.skipValue();
            return keyframes;
        }
        reader.beginObject();
        while (reader.hasNext()) {
            if (!"k".equals(reader.nextName())) {
                reader.skipValue();
                continue;
            }
            if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
                reader.beginArray();
                if (reader.peek() == JsonReader.Token.NUMBER) {
                    // An array of numbers is one static multi-dimensional value, not keyframes.
                    keyframes.add(parse(reader, composition, scale, evaluator, false, false));
                } else {
                    while (reader.hasNext()) {
                        keyframes.add(parse(reader, composition, scale, evaluator, true, false));
                    }
                }
                reader.endArray();
            } else {
                keyframes.add(parse(reader, composition, scale, evaluator, false, false));
            }
        }
        reader.endObject();
        ListUtils.seal(keyframes);
        return keyframes;
    }

    private static PointF readControlPoint(JsonReader reader) throws IOException {
        // Written as [x, y] or as {"x": ..., "y": ...}; per-axis arrays give their first entry.
        return ColorParser.parse(reader, 1f);
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
