package com.velvatra.filexplorer.files;

/**
 * Strings for debug output.
 */
public final class DebugStrings {
    private DebugStrings() {
    }

    /** The identity hash of obj in hex, the "address" part of a debug name. */
    public static String identityOf(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }
}
