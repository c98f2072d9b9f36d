package com.velvatra.filexplorer.files;

import com.google.firebase.encoders.EncodingException;

/**
 * The fallback of the encoder registries: it is reached for a type that has no encoder of its
 * own, and reports that.
 */
public final class EncoderRegistry implements TypedEncoder {
    public static final EncoderRegistry INSTANCE = new EncoderRegistry();

    @Override
    public void encode(Object value, Object context) {
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
