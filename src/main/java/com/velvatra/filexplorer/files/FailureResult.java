package com.velvatra.filexplorer.files;

/**
 * The operation state of work that failed, with the throwable that ended it.
 */
public final class FailureResult extends IndexUtil {
    public final Throwable throwable;

    public FailureResult(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public final String toString() {
        return "FAILURE (" + throwable.getMessage() + ")";
    }
}
