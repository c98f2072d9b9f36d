package com.velvatra.filexplorer.files;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;

/**
 * An encoder that can stand where either an object encoder or a value encoder is expected, such
 * as the fallback of an encoder registry.
 */
public interface TypedEncoder extends ObjectEncoder, ValueEncoder {
}
