package com.velvatra.filexplorer.files;

import java.util.concurrent.CompletableFuture;

/**
 * Object of one kind, chosen at construction. Kind 9 is the outcome of a piece of background work
 * (see {@link WorkRunnable}): it is completed once with the work's final state, and
 * {@link #result} then holds that state, or fails with the throwable of a {@link FailureResult}.
 */
public final class NameList {
    public final int kind;
    public final CompletableFuture<Object> result = new CompletableFuture<>();
    public volatile Object state;

    public NameList(int kind) {
        this.kind = kind;
    }

    /** Records the final state of the work; only the first call counts. */
    public void complete(Object finalState) {
        switch (kind) {
            case 9:
                synchronized (this) {
                    if (result.isDone()) {
                        return;
                    }
                    state = finalState;
                }
                if (finalState instanceof FailureResult) {
                    result.completeExceptionally(((FailureResult) finalState).throwable);
                } else {
                    result.complete(finalState);
                }
                return;
            default:
                throw new IllegalStateException("NameList kind " + kind + " has no outcome");
        }
    }
}
