package com.velvatra.filexplorer.files;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * A listener that ignores what it is told: report events, and (built with a kind, as the storage
 * screen's review request does) the completion of a task whose outcome needs no follow-up.
 */
public final class NoOpListener implements TaskCompletionListener, OnCompleteListener {
    public final int kind;

    public NoOpListener() {
        this.kind = -1;
    }

    public NoOpListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onEvent(ReportEvent event) {
    }

    /** The review flow ends the same way whether or not it was shown, so nothing follows. */
    @Override
    public final void onComplete(Task task) {
    }
}
