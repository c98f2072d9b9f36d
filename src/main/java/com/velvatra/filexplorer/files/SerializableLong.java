package com.velvatra.filexplorer.files;

import java.io.Serializable;

/**
 * Serializable mutable holder for one long whose toString prints only the number; for example, 42
 * gives "42".
 */
public final class SerializableLong implements Serializable {
    public long value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
