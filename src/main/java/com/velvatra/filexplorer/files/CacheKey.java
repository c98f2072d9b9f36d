/*
 * Serves as a value key that pairs a name with a version number; two keys are equal when both
 * fields match.
 */
package com.velvatra.filexplorer.files;

public final class CacheKey {
    public final String name;
    public final int version;

    public CacheKey(String name, int version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheKey)) {
            return false;
        }
        CacheKey cacheKey = (CacheKey) obj;
        return this.version == cacheKey.version && this.name.equals(cacheKey.name);
    }

    @Override
    public final int hashCode() {
        // Combines the fields as name.hashCode() * 31 + version, so a name hashing to 10 with
        // version 2 gives 312. A null name throws here and in equals.
        return (this.name.hashCode() * 31) + this.version;
    }
}
