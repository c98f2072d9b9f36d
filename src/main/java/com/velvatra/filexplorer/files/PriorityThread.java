/*
 * Runs a Runnable on a thread that first sets its own Android priority.
 */
package com.velvatra.filexplorer.files;

import android.os.Process;

public final class PriorityThread extends Thread {
    public final int priority;

    public PriorityThread(Runnable runnable, String str, int priority) {
        super(runnable, str);
        this.priority = priority;
    }

    @Override
    public final void run() {
        // Set inside run so that it applies to this thread; set in the constructor, it would
        // change the creating thread instead.
        Process.setThreadPriority(this.priority);
        super.run();
    }
}
