package com.velvatra.filexplorer.files;

import java.util.concurrent.Callable;

/** A chain that starts from a callable, as Result, and is moved onto a scheduler with scheduleOn. */
public class CallableSingle extends Result {
    public CallableSingle(Callable callable, int kind) {
        super(callable, kind);
    }

    /** This chain, subscribed to (and so run) on a thread of scheduler. */
    public ScheduledSingle scheduleOn(ObservableUpstream scheduler) {
        return new ScheduledSingle(this, scheduler, ObserveOnTask.SUBSCRIBE_ON);
    }
}
