package com.velvatra.filexplorer.files;

/**
 * Null check for values handed back by user code; the same check as NullChecks.
 */
public final class NullCheckUtils {
    private NullCheckUtils() {
    }

    /** Returns object unchanged, or throws NullPointerException with message when it is null. */
    public static Object requireNonNull(Object object, String message) {
        return NullChecks.requireNonNull(object, message);
    }
}
