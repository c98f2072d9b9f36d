package com.velvatra.filexplorer.files;

/**
 * Hands out keyed caches; kind 0 gives each caller a new, empty one.
 */
public final class KeyedCacheProvider {
    public final int kind;

    public KeyedCacheProvider(int kind) {
        this.kind = kind;
    }

    public KeyedCache get() {
        return new KeyedCache();
    }
}
