package com.velvatra.filexplorer.files;

/**
 * Whether the shared {@link Outcome2} constants are left out: when cancellation causes are
 * generated (see {@link FutureBase}), each outcome must carry its own cause.
 */
public final class OutcomeConfig {
    public static final boolean noSharedInstances = FutureBase.generateCancellationCauses;

    private OutcomeConfig() {
    }
}
