/*
 * Keeps the scheduler, task executor and the WorkSpecDao taken from the given WorkDatabase in
 * final fields; only the constructor does work, and the static block calls WorkLogger.forTag once
 * when the class loads.
 */
package com.velvatra.filexplorer.files;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpecDao;

public final class WorkSpecUpdater implements WorkUpdater {

    static {
        WorkLogger.forTag("WMFgUpdater");
    }

    public final TaskExecutor taskExecutor;
    public final Scheduler scheduler;
    public final WorkSpecDao workSpecDao;

    public WorkSpecUpdater(
            WorkDatabase workDatabase,
            Scheduler scheduler,
            TaskExecutor workTaskExecutor) {
        this.scheduler = scheduler;
        this.taskExecutor = workTaskExecutor;
        workSpecDao = workDatabase.workSpecDao();
    }

}
