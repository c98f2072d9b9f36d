/*
 * Key pairing a path with a WorkInfo.State: two keys are equal when their states are the same
 * constant and their paths are equal strings, and the hash is the state hash plus 31 times the
 * path hash.
 */
package com.velvatra.filexplorer.files;

import androidx.work.WorkInfo;

public final class CacheKey2 {
    public String path;
    public WorkInfo.State source;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheKey2)) {
            return false;
        }
        CacheKey2 key = (CacheKey2) obj;
        if (this.source != key.source) {
            return false;
        }
        return this.path.equals(key.path);
    }

    public final int hashCode() {
        return this.source.hashCode() + (this.path.hashCode() * 31);
    }
}
