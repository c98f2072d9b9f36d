package com.velvatra.filexplorer.files;

import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;

import java.util.List;

/**
 * What the work runnables need of the work manager: its database, the processor of running work
 * and the schedulers that hold scheduled work.
 */
public final class WorkManagerImpl {
    public final WorkDatabase workDatabase;
    public final Processor processor;
    public final List<Scheduler> schedulers;

    public WorkManagerImpl(WorkDatabase workDatabase, Processor processor, List<Scheduler> schedulers) {
        this.workDatabase = workDatabase;
        this.processor = processor;
        this.schedulers = schedulers;
    }
}
