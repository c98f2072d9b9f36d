/*
 * Base class for WorkManager tasks. run calls the subclass's doWork and completes the future with
 * a shared success instance, or with a FailureResult wrapping whatever was thrown. The static
 * cancelWork marks the given work and all of its dependents cancelled in the database. It then has
 * the processor drop the enqueued or pending worker and asks every scheduler to cancel the ID.
 */
package com.velvatra.filexplorer.files;

import androidx.work.WorkInfo;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.model.DependencyDao;
import androidx.work.impl.model.WorkSpecDao;

import java.util.Iterator;
import java.util.LinkedList;

public abstract class WorkRunnable implements Runnable {
    public final NameList future = new NameList(9);

    public abstract void doWork();

    /**
     * Walks dependents breadth-first with a FIFO queue seeded with the given ID.
     */
    public static void cancelWork(WorkManagerImpl workManagerImpl, String str) {
        WorkDatabase workDatabase = workManagerImpl.workDatabase;
        WorkSpecDao workSpecDao = workDatabase.workSpecDao();
        DependencyDao dependencyDao = workDatabase.dependencyDao();
        LinkedList linkedList = new LinkedList();
        linkedList.add(str);
        while (!linkedList.isEmpty()) {
            String str2 = (String) linkedList.remove();
            WorkInfo.State workInfoState2 = workSpecDao.getState(str2);
            // Finished work keeps its SUCCEEDED or FAILED state. Any other state, including one
            // already CANCELLED, is set to CANCELLED.
            if (workInfoState2 != WorkInfo.State.SUCCEEDED && workInfoState2 != WorkInfo.State.FAILED) {
                workSpecDao.setState(WorkInfo.State.CANCELLED, str2);
            }
            // There is no visited set, so a dependent reachable through two prerequisites is
            // processed once for each path.
            linkedList.addAll(dependencyDao.getDependentWorkIds(str2));
        }
        Processor processor = workManagerImpl.processor;
        // Processor maps and sets are changed only while holding processor.lock.
        synchronized (processor.lock) {
            WorkLogger logger = WorkLogger.get();
            String.format("Processor cancelling %s", str);
            logger.flush();
            processor.cancelledIds.add(str);
            // The worker is looked up among enqueued works first, then pending works. Only an
            // enqueued hit stops the foreground service.
            WorkerWrapper workerWrapper = (WorkerWrapper) processor.enqueuedWorks.remove(str);
            boolean wasEnqueued = workerWrapper != null;
            if (workerWrapper == null) {
                workerWrapper = (WorkerWrapper) processor.pendingWorks.remove(str);
            }
            Processor.removeWork(str, workerWrapper);
            if (wasEnqueued) {
                processor.stopForegroundService();
            }
        }
        // Schedulers are told to cancel after the database and the processor, outside the lock.
        Iterator it = workManagerImpl.schedulers.iterator();
        while (it.hasNext()) {
            ((Scheduler) it.next()).cancel(str);
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            doWork();
            // Any Throwable from doWork, Errors included, becomes a FailureResult instead of
            // leaving run.
            this.future.complete(SharedInstances.firstInstance);
        } catch (Throwable th) {
            this.future.complete(new FailureResult(th));
        }
    }
}
