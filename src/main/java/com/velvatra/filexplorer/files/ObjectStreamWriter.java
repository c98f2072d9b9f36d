/*
 * Serializes one object to a stream. It looks up an encoder by the object's exact class and passes
 * it a new EncodingWriter that shares this writer's encoder map, handler map and fallback encoder.
 */
package com.velvatra.filexplorer.files;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public final class ObjectStreamWriter {
    public final Map encoders;
    public final Map handlers;
    public final TypedEncoder referenceRegistry;

    public final void writeObject(Object obj, OutputStream outputStream) throws IOException {
        Object obj2 = EncodingWriter.DEFAULT;
        Map map = this.handlers;
        TypedEncoder typedEncoder = this.referenceRegistry;
        Map map2 = this.encoders;
        // A new EncodingWriter per call means no writer state carries over between objects.
        EncodingWriter encodingWriter = new EncodingWriter(outputStream, map2, map, typedEncoder);
        // A null object writes nothing and raises no error.
        if (obj != null) {
            // Lookup uses the exact runtime class, so a subclass of a registered type finds no
            // encoder and throws.
            ValueEncoder valueEncoder = (TypedEncoder) map2.get(obj.getClass());
            if (valueEncoder != null) {
                valueEncoder.encode(obj, encodingWriter);
                return;
            }
            StringBuilder sb = new StringBuilder("No encoder for ");
            sb.append(obj.getClass());
            throw new EncodingFailureException(sb.toString());
        }
    }

    public ObjectStreamWriter(HashMap hashMap, HashMap hashMap2, EncoderRegistry encoderRegistry) {
        this.encoders = hashMap;
        this.handlers = hashMap2;
        this.referenceRegistry = encoderRegistry;
    }
}
