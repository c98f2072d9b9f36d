package com.velvatra.filexplorer.files;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Methods looked up once by reflection; null where the platform lacks them.
 */
public final class ReflectionCache {
    private ReflectionCache() {
    }

    /** ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy(boolean). */
    public static final Method removeOnCancelMethod = find();

    private static Method find() {
        try {
            return ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", boolean.class);
        } catch (Throwable e) {
            return null;
        }
    }
}
