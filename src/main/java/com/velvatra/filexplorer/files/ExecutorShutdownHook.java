/*
 * Cleanup step that stops an executor in two stages: shutdown stops new work while queued tasks
 * may finish, and if they have not all ended within the timeout, shutdownNow interrupts what is
 * still running.
 */
package com.velvatra.filexplorer.files;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ExecutorShutdownHook extends CleanupTask {
    public final ExecutorService executor;
    public final String name;
    public final long timeout;
    public final TimeUnit timeUnit;

    public ExecutorShutdownHook(String str, ExecutorService executorService, TimeUnit timeUnit) {
        this.name = str;
        this.executor = executorService;
        // The wait is fixed at 2 of whatever unit the caller passes, so TimeUnit.SECONDS waits 2
        // seconds and TimeUnit.MILLISECONDS only 2 ms.
        this.timeout = 2;
        this.timeUnit = timeUnit;
    }

    @Override
    public final void perform() {
        ExecutorService executorService = this.executor;
        try {
            executorService.shutdown();
            if (!executorService.awaitTermination(this.timeout, this.timeUnit)) {
                executorService.shutdownNow();
            }
        } catch (InterruptedException e) {
            String.format(Locale.US, "Interrupted while waiting for %s to shut down. Requesting immediate shutdown.", new Object[]{this.name});
            executorService.shutdownNow();
        }
    }
}
