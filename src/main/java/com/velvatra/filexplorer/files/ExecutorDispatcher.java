/*
 * Coroutine dispatcher that runs tasks on a wrapped Executor. A rejected task cancels the caller's
 * Job and is then dispatched to the IO dispatcher. When given a ScheduledThreadPoolExecutor, the
 * constructor invokes the Method cached in ReflectionCache.removeOnCancelMethod on it with true.
 * close shuts down the executor when it is an ExecutorService. Equality and hash use the identity
 * of the wrapped executor, so two dispatchers over the same executor are equal.
 */
package com.velvatra.filexplorer.files;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ExecutorDispatcher extends CloseableBaseStore implements Delay {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;
        Method method;
        this.executor = executor;
        Method method2 = ReflectionCache.removeOnCancelMethod;
        try {
            if (executor instanceof ScheduledThreadPoolExecutor) {
                scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) executor;
            } else {
                scheduledThreadPoolExecutor = null;
            }
            // Only a ScheduledThreadPoolExecutor gets the call, and only when the cached Method is
            // non-null; the catch takes any Throwable from this step, so it cannot make
            // construction fail.
            if (scheduledThreadPoolExecutor != null && (method = ReflectionCache.removeOnCancelMethod) != null) {
                method.invoke(scheduledThreadPoolExecutor, Boolean.TRUE);
            }
        } catch (Throwable unused) {
        }
    }

    /**
     * Equality uses == on the executors, which matches the identityHashCode used in hashCode.
     */
    public final boolean equals(Object obj) {
        return (obj instanceof ExecutorDispatcher) && ((ExecutorDispatcher) obj).executor == this.executor;
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        try {
            this.executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            // On rejection, the Job in the context is cancelled with this exception, which carries
            // the rejection as its cause. The task is then still run on Dispatchers.getIO().
            CancellationException cancellationException = new CancellationException("The task was rejected");
            cancellationException.initCause(e);
            Job job = (Job) coroutineContext.get(Job.Key);
            if (job != null) {
                job.cancel(cancellationException);
            }
            Dispatchers.getIO().dispatch(coroutineContext, runnable);
        }
    }

    @Override
    public final void close() {
        ExecutorService executorService;
        Executor executor = this.executor;
        // A plain Executor has no shutdown, so close does nothing for it.
        if (executor instanceof ExecutorService) {
            executorService = (ExecutorService) executor;
        } else {
            executorService = null;
        }
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    public final int hashCode() {
        return System.identityHashCode(this.executor);
    }

    public final String toString() {
        return this.executor.toString();
    }
}
