package com.velvatra.filexplorer.files;

import android.util.Log;

/**
 * Logger of the work helpers (package manager, input merger, foreground updater). It shares
 * {@link Logger2}'s tags and level, and its entries likewise name the place they come from.
 */
public final class WorkLogger extends Logger2 {
    private static volatile WorkLogger instance;

    public WorkLogger(int minimumLevel) {
        super(minimumLevel);
    }

    public static WorkLogger getInstance() {
        WorkLogger logger = instance;
        if (logger == null) {
            synchronized (WorkLogger.class) {
                logger = instance;
                if (logger == null) {
                    logger = new WorkLogger(Logger2.get().minimumLevel);
                    instance = logger;
                }
            }
        }
        return logger;
    }

    public static WorkLogger get() {
        return getInstance();
    }

    public static String forTag(String tag) {
        return tagWithPrefix(tag);
    }

    /** Writes the entry for the step just reached at DEBUG level. */
    public void flush() {
        write(Log.DEBUG, null);
    }

    public void logError(Throwable throwable) {
        write(Log.ERROR, throwable);
    }
}
