package com.velvatra.filexplorer.files;

import java.util.HashMap;

/**
 * What a JsonEncoder is built from: the encoders for objects and for plain values by class, the
 * encoder used for a class with neither, and whether null fields are left out.
 */
public class JsonEncoderConfig {
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final EncoderRegistry fallbackEncoder;
    public final boolean ignoreNullValues;

    public JsonEncoderConfig(HashMap objectEncoders, HashMap valueEncoders, EncoderRegistry fallbackEncoder, boolean ignoreNullValues) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }
}
