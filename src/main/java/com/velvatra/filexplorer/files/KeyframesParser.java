/*
 * Reads a Lottie JSON property object whose value sits either under "k" or in separate "x" and "y"
 * parts. A "k" value becomes a TranscoderRegistry, which is returned ahead of any x or y parts;
 * otherwise the x and y animatables are combined in a SplitProperty. Names it does not know are
 * skipped along with their values.
 */
package com.velvatra.filexplorer.files;

import com.airbnb.lottie.LottieComposition;
import java.io.IOException;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.util.ArrayList;

public abstract class KeyframesParser {
    /**
     * selectName returns an index into this list, so the order "k", "x", "y" is what maps keys to
     * cases 0, 1 and 2.
     */
    public static final JsonReader.Options JSON_NAMES = JsonReader.Options.of("k", "x", "y");

    public static TranscoderRegistry parseValue(JsonReader reader, LottieComposition composition) throws IOException {
        ArrayList keyframes = new ArrayList<>();
        // Each array element is parsed by PropertyParser and wrapped in a CurvedConnector;
        // isObject tells the parser whether that element is an object. A non-array value becomes
        // one Keyframe built from ColorParser.
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            while (reader.hasNext()) {
                boolean isObject = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
                Keyframe keyframe = PropertyParser.parse(reader, composition, PathUtils2.getScreenDensity(), FloatValueEvaluator.INSTANCE, isObject, false);
                keyframes.add(new CurvedConnector(composition, keyframe));
            }
            reader.endArray();
            ListUtils.seal(keyframes);
        } else {
            keyframes.add(new Keyframe(ColorParser.parse(reader, PathUtils2.getScreenDensity())));
        }
        return new TranscoderRegistry(keyframes);
    }

    public static Transformer2 parseProperty(JsonReader reader, LottieComposition composition) throws IOException {
        boolean hasExpressions = false;
        Transformer2 value = null;
        StyleSetB xAnimation = null;
        StyleSetB yAnimation = null;

        reader.beginObject();
        while (reader.peek() != JsonReader.Token.END_OBJECT) {
            switch (reader.selectName(JSON_NAMES)) {
                case 0:
                    value = parseValue(reader, composition);
                    break;
                case 1:
                    // A string under x or y is an expression: it is skipped, and only one warning
                    // is added after the object ends, however many there were.
                    if (reader.peek() == JsonReader.Token.STRING) {
                        reader.skipValue();
                        hasExpressions = true;
                    } else {
                        xAnimation = IndexUtil.parseAnimatable(reader, composition, true);
                    }
                    break;
                case 2:
                    if (reader.peek() == JsonReader.Token.STRING) {
                        reader.skipValue();
                        hasExpressions = true;
                    } else {
                        yAnimation = IndexUtil.parseAnimatable(reader, composition, true);
                    }
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        if (hasExpressions) {
            composition.addWarning("Lottie doesn't support expressions.");
        }

        if (value != null) {
            return value;
        }
        // When neither k nor x or y appears, both parts stay null and reach SplitProperty as null.
        return new SplitProperty(xAnimation, yAnimation);
    }
}
