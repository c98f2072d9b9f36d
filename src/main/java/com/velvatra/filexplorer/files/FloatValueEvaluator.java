/*
 * Stateless shared Evaluator that passes the JSON reader and scale to ColorParser.parse and
 * returns that result unchanged.
 */
package com.velvatra.filexplorer.files;

import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

import androidx.annotation.NonNull;

public final class FloatValueEvaluator implements Evaluator {
    public static final FloatValueEvaluator INSTANCE = new FloatValueEvaluator();

    @Override
    public final Object evaluate(@NonNull JsonReader jsonReader, float scale) throws IOException {
        return ColorParser.parse(jsonReader, scale);
    }
}
