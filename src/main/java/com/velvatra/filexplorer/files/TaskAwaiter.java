/*
 * Keeps an executor, a primary and a fallback TaskSource, and a set of listeners. The static
 * awaitTaskResult reads a source's CachedResult, returning at once when its Task has already
 * succeeded and otherwise blocking until it completes.
 */
package com.velvatra.filexplorer.files;

import com.google.android.gms.tasks.Task;

import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Pattern;

/**
 * Holds listeners and two {@link TaskSource}s, and awaits the result of a source's {@link Task}.
 */
public final class TaskAwaiter {
    public static final int NO_FLAGS = 0x0000;

    public final HashSet listeners = new HashSet<>();
    public final Executor executor;
    public final TaskSource primaryTask;
    public final TaskSource fallbackTask;

    static {
        Charset.forName("UTF-8");
        Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
        Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
    }

    public TaskAwaiter(final ScheduledExecutorService taskExecutor, final TaskSource primaryTask, final TaskSource fallbackTask) {
        this.executor = taskExecutor;
        this.primaryTask = primaryTask;
        this.fallbackTask = fallbackTask;
    }

    public void addListener(final TaskListener listener) {
        // Adds lock on the set itself because HashSet is not synchronized, and adding the same
        // listener twice keeps one entry.
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public static CachedResult awaitTaskResult(final TaskSource task) {
        // Under the source's own lock, an already successful Task yields its result at once, cast
        // to CachedResult.
        synchronized (task) {
            Task current = task.task;
            if (current != null && current.isSuccessful()) {
                return (CachedResult) task.task.getResult();
            }
        }
        // Otherwise this blocks through TaskSource.await in seconds, and interruption, failure or
        // timeout all give null instead of an exception.
        try {
            return (CachedResult) TaskSource.await(task.getTask(), TimeUnit.SECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            return null;
        }
    }
}
