package com.velvatra.filexplorer.files;

import android.graphics.Color;
import android.graphics.PointF;
import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

/**
 * Reads colours and points from animation JSON.
 */
public abstract class ColorParser {

    /**
     * A colour written as [r, g, b] or [r, g, b, a], with channels from 0 to 1 (or 0 to 255 when
     * any channel is above 1). A missing alpha is opaque.
     */
    public static int parse(JsonReader reader) throws IOException {
        reader.beginArray();
        double r = reader.nextDouble();
        double g = reader.nextDouble();
        double b = reader.nextDouble();
        double a = 1;
        if (reader.hasNext()) {
            a = reader.nextDouble();
        }
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        if (r <= 1 && g <= 1 && b <= 1) {
            r *= 255;
            g *= 255;
            b *= 255;
            if (a <= 1) {
                a *= 255;
            }
        }
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }

    /**
     * A point written as [x, y], {"x": x, "y": y} or a single number (x and y both), scaled by
     * scale.
     */
    public static PointF parse(JsonReader reader, float scale) throws IOException {
        switch (reader.peek()) {
            case BEGIN_ARRAY: {
                reader.beginArray();
                float x = (float) reader.nextDouble();
                float y = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                return new PointF(x * scale, y * scale);
            }
            case BEGIN_OBJECT: {
                float x = 0f;
                float y = 0f;
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if ("x".equals(name)) {
                        x = readNumber(reader);
                    } else if ("y".equals(name)) {
                        y = readNumber(reader);
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
                return new PointF(x * scale, y * scale);
            }
            case NUMBER: {
                float value = (float) reader.nextDouble();
                return new PointF(value * scale, value * scale);
            }
            default:
                throw new IllegalArgumentException("Unknown point starts with " + reader.peek());
        }
    }

    /** A number, or the first number of an array. */
    public static float readNumber(JsonReader reader) throws IOException {
        if (reader.peek() != JsonReader.Token.BEGIN_ARRAY) {
            return (float) reader.nextDouble();
        }
        reader.beginArray();
        float value = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return value;
    }
}
