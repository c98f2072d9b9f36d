/*
 * Static forwards to java.util.Objects: null-tolerant equality and a combined hash over any number
 * of values.
 */
package com.velvatra.filexplorer.files;

import java.util.Objects;

public abstract class ObjectsCompat {
    public static boolean equal(Object obj, Object other) {
        return Objects.equals(obj, other);
    }

    public static int hash(Object... values) {
        return Objects.hash(values);
    }
}
