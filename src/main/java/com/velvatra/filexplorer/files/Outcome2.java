/*
 * Immutable pair of a success flag and an optional error. Shared TRUE and FALSE instances exist
 * unless OutcomeConfig.noSharedInstances is set, in which case both are null.
 */
package com.velvatra.filexplorer.files;

public final class Outcome2 {
    public static Outcome2
            FALSE = OutcomeConfig.noSharedInstances ? null : new Outcome2(false, null),
            TRUE = OutcomeConfig.noSharedInstances ? null : new Outcome2(true, null);

    public final boolean success;

    public final Throwable error;
    public Outcome2(boolean success, Throwable throwable) {
        this.success = success;
        this.error = throwable;
    }
}
