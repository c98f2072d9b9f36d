/*
 * An Rx Action0 that, when called, casts owner.listener to ProgressListener and passes the stored
 * time to onProgress.
 */
package com.velvatra.filexplorer.files;

public final class LongArgCall implements rx.functions.Action0 {

    public final EventFieldName owner;
    public final long  time;

    public LongArgCall(EventFieldName eventFieldName, long time) {
        this.owner = eventFieldName;
        this.time = time;
    }

    @Override
    public final void call() {
        ((ProgressListener) owner.listener).onProgress(this.time);
    }
}
