package com.velvatra.filexplorer.files;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Success continuation chosen by kind. Kind 26 ends a config fetch: the caller only learns that
 * the fetch succeeded, while the fetched values stay in the fetched cache until they are
 * activated.
 */
public final class SuccessHandler implements SuccessContinuation {
    public final int kind;

    public SuccessHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Task then(Object result) {
        switch (kind) {
            case 26:
                return Tasks.forResult(null);
            default:
                throw new IllegalArgumentException("No SuccessHandler of kind " + kind);
        }
    }
}
