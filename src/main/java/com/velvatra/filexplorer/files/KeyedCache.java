/*
 * Holds a per-instance HashMap of entries and one shared KeyedCacheProvider built with 0.
 */
package com.velvatra.filexplorer.files;

import java.util.HashMap;

public final class KeyedCache {
    public static final KeyedCacheProvider sharedEmpty = new KeyedCacheProvider(0);
    public final HashMap entries = new HashMap();
}
