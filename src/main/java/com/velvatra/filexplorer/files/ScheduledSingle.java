package com.velvatra.filexplorer.files;

/**
 * A chain moved onto a scheduler: mode 0 delivers the outcome on the scheduler, mode 1 runs the
 * upstream on it (see ObserveOnTask).
 */
public class ScheduledSingle extends ObserveOnTask {
    public ScheduledSingle(SingleSource source, ObservableUpstream scheduler, int mode) {
        super(source, scheduler, mode);
    }
}
