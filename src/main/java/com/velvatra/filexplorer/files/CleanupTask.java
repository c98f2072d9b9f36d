package com.velvatra.filexplorer.files;

import android.os.Process;

/**
 * A Runnable whose work runs at background thread priority, so it does not compete with the UI.
 */
public abstract class CleanupTask implements Runnable {
    @Override
    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        perform();
    }

    public abstract void perform();
}
