package com.velvatra.filexplorer.files;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Defaults shared by the event-bus chains.
 */
public abstract class BaseAdapterBase {

    /**
     * The scheduler a bus chain subscribes on: the io scheduler, the same one the screens pass to
     * g(...), so reading the bus never runs on the main thread.
     */
    public static Scheduler defaultScheduler() {
        return Schedulers.io();
    }
}
