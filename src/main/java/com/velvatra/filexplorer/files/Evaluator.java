package com.velvatra.filexplorer.files;

import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

/**
 * Reads one value from JSON, scaling lengths by scale. The operation goes by two names in this
 * code, parse and evaluate: an implementation defines one of them, and the other reaches it.
 */
public interface Evaluator {
    default Object parse(JsonReader reader, float scale) throws IOException {
        return evaluate(reader, scale);
    }

    default Object evaluate(JsonReader reader, float scale) throws IOException {
        return parse(reader, scale);
    }
}
