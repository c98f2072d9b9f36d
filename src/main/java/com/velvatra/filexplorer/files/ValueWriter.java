package com.velvatra.filexplorer.files;

import java.io.IOException;

/**
 * Where a value encoder writes a single value. write... and add... are two names for the same
 * operation: an implementation overrides one of each pair and the other follows it.
 */
public interface ValueWriter {
    default ValueWriter writeBoolean(boolean value) throws IOException {
        return addBoolean(value);
    }

    default ValueWriter writeString(String value) throws IOException {
        return addString(value);
    }

    default ValueWriter addBoolean(boolean value) throws IOException {
        return writeBoolean(value);
    }

    default ValueWriter addString(String value) throws IOException {
        return writeString(value);
    }
}
