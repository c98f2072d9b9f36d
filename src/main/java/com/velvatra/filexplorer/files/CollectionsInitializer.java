/*
 * The constructor creates a SparseIntArray and a HashMap without storing either, so instances keep
 * no state.
 */
package com.velvatra.filexplorer.files;

import android.util.SparseIntArray;

import java.util.HashMap;

public final class CollectionsInitializer {
    public CollectionsInitializer() {
        new SparseIntArray();
        new HashMap();
    }
}
