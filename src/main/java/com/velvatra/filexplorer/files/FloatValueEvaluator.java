package com.velvatra.filexplorer.files;

import androidx.annotation.NonNull;

/**
 * Stateless, so the shared INSTANCE is enough. It delegates to ColorParser.parse with the given
 * scale.
 */
public final class FloatValueEvaluator implements Evaluator {
    public static final FloatValueEvaluator INSTANCE = new FloatValueEvaluator();

    @Override
    public final Object evaluate(@NonNull JsonTokenReader jsonReader, float scale) throws JsonReadException {
        return ColorParser.parse(jsonReader, scale);
    }
}
