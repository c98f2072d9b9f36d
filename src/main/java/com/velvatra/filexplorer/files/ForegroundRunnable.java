/*
 * Runs one of two steps in moving a worker into the foreground, chosen by kind. Kind 0 links
 * resultFuture to the worker's asynchronous foreground info. Any other kind reads that info from
 * resultFuture, marks the worker as running in the foreground and submits a ForegroundUpdateTask
 * to the updater's executor. The task's own future then follows the result of that update.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;

import androidx.work.ListenableWorker;

import java.util.UUID;

public final class ForegroundRunnable implements Runnable {

    public final ForegroundWorkTask worker;
    public final ResultFuture resultFuture;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ResultFuture future = resultFuture;
                ForegroundWorkTask parent = worker;

                future.setFuture(parent.worker.getForegroundInfoAsync());
                return;
            default:
                ForegroundDetails foregroundInfo;
            try {
                // get blocks until resultFuture is done; a null info fails with an
                // IllegalStateException that names the worker class.
                foregroundInfo = (ForegroundDetails) resultFuture.get();
                if (foregroundInfo == null) {
                    String message = String.format("Worker was marked important (%s) but did not provide ForegroundInfo", worker.workSpec.workerClassName);
                    throw new IllegalStateException(message);
                }
                Logger2 logger = Logger2.get();
                int defaultValue = ForegroundWorkTask.DEFAULT_VALUE;
                Object[] args = new Object[1];
                WorkSpecRecord workSpec = worker.workSpec;
                args[0] = workSpec.workerClassName;
                String.format("Updating notification for %s", args);
                logger.log();
                ListenableWorker listenableWorker = worker.worker;
                listenableWorker.setRunInForeground(true);
                ResultFuture workerFuture = worker.future;
                WorkUpdater updater = worker.foregroundUpdater;
                Context context = worker.context;
                UUID id = listenableWorker.getId();
                WorkSpecUpdater specUpdater = (WorkSpecUpdater) updater;
                // A new future goes to the update task and is chained into worker.future, so the
                // task finishes only when the update does.
                ResultFuture updateFuture = new ResultFuture();
                ((EventCallback) specUpdater.taskExecutor).execute(new ForegroundUpdateTask(specUpdater, updateFuture, id, foregroundInfo, context, 1));
                workerFuture.setFuture(updateFuture);
                return;
            } catch (Throwable e) {
                worker.future.setException(e);
                return;
            }
        }
    }

    public ForegroundRunnable(ForegroundWorkTask worker, ResultFuture resultFuture, int kind) {
        this.kind = kind;
        this.worker = worker;
        this.resultFuture = resultFuture;
    }
}
