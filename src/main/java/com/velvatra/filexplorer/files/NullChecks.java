package com.velvatra.filexplorer.files;

/**
 * Null check for values handed back by user code (mappers, callables).
 */
public final class NullChecks {
    private NullChecks() {
    }

    /** Returns object unchanged, or throws NullPointerException with message when it is null. */
    public static Object requireNonNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
