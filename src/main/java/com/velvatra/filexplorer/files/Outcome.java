package com.velvatra.filexplorer.files;

/**
 * Immutable result of a completed future: a failure flag plus an optional cause.
 */
public final class Outcome {

    public static Outcome NORMAL;
    public static Outcome ERROR;

    // The shared instances are only created when cancellation causes are not generated.
    static {
        // In this case NORMAL and ERROR stay null, so callers must build their own instances.
        if (FutureBase.generateCancellationCauses) {
            NORMAL = null;
            ERROR = null;
        } else {
            NORMAL = new Outcome(false, null);
            ERROR = new Outcome(true, null);
        }
    }

    public final boolean failed;
    public final Throwable error;

    public Outcome(boolean failed, Throwable error) {
        this.failed = failed;
        this.error = error;
    }
}
