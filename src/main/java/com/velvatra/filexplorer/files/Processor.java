package com.velvatra.filexplorer.files;

import android.content.Context;

import androidx.work.WorkInfo;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.foreground.SystemForegroundDispatcher;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Keeps the workers that run (in the foreground: {@link #enqueuedWorks}, otherwise
 * {@link #pendingWorks}) and the ids of cancelled work. The maps and the set are guarded by
 * {@link #lock}.
 */
public final class Processor {
    public final Object lock = new Object();
    public final Context context;
    /** Work ids cancelled so far. */
    public final HashSet cancelledIds = new HashSet();
    /** Work id to the wrapper of work that runs in the foreground. */
    public final HashMap enqueuedWorks = new HashMap();
    /** Work id to the wrapper of work that runs in the background. */
    public final HashMap pendingWorks = new HashMap();

    public Processor(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Interrupts the wrapper taken out for id, as cancelled by the app; false when there was
     * none.
     */
    public static boolean removeWork(String id, WorkerWrapper wrapper) {
        if (wrapper == null) {
            Logger2.get().debug();
            return false;
        }
        wrapper.interrupt(WorkInfo.STOP_REASON_CANCELLED_BY_APP);
        Logger2.get().debug();
        return true;
    }

    /** Once no work runs in the foreground any more, the foreground service is told to stop. */
    public void stopForegroundService() {
        synchronized (lock) {
            if (!enqueuedWorks.isEmpty()) {
                return;
            }
            try {
                context.startService(SystemForegroundDispatcher.createStopForegroundIntent(context));
            } catch (Throwable throwable) {
                Logger2.get().error(throwable);
            }
        }
    }
}
