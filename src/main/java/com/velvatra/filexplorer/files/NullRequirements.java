package com.velvatra.filexplorer.files;

/** Null checks with a message, as in NullChecks. */
public final class NullRequirements {
    private NullRequirements() {
    }

    /** Returns object, or throws a NullPointerException with message when it is null. */
    public static Object requireNonNull(Object object, String message) {
        return NullChecks.requireNonNull(object, message);
    }
}
