package com.velvatra.filexplorer.files;

import java.io.IOException;

/**
 * Where an object encoder writes the fields of one object. A context implements the four
 * write...Field methods; the add... forms are the names the encoders call them by.
 */
public interface EncoderContext {
    EncoderContext writeObjectField(FieldDescriptor field, Object value) throws IOException;

    EncoderContext writeBooleanField(FieldDescriptor field, boolean value) throws IOException;

    EncoderContext writeIntField(FieldDescriptor field, int value) throws IOException;

    EncoderContext writeLongField(FieldDescriptor field, long value) throws IOException;

    default EncoderContext add(FieldDescriptor field, Object value) throws IOException {
        return writeObjectField(field, value);
    }

    default EncoderContext addObject(FieldDescriptor field, Object value) throws IOException {
        return writeObjectField(field, value);
    }

    default EncoderContext addInt(FieldDescriptor field, int value) throws IOException {
        return writeIntField(field, value);
    }

    default EncoderContext addLong(FieldDescriptor field, long value) throws IOException {
        return writeLongField(field, value);
    }
}
