package com.velvatra.filexplorer.files;

import java.io.IOException;

/**
 * Writes single fields of an encoded message; inline writes the value without its own field
 * header.
 */
public interface DataEncoderContext {
    DataEncoderContext writeInt(FieldDescriptor field, int value, boolean inline) throws IOException;

    DataEncoderContext writeValue(FieldDescriptor field, Object value, boolean inline) throws IOException;
}
