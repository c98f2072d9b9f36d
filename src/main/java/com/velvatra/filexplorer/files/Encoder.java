/*
 * Contract for writing one key and value pair, which may fail with IOException.
 */
package com.velvatra.filexplorer.files;

import java.io.IOException;

public interface Encoder {
    void encode(Object key, Object value) throws IOException;
}
