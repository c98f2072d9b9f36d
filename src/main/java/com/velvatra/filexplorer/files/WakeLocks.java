/*
 * Creates partial wake locks named "WorkManager: " plus a tag and records each in a weak map,
 * whose keys do not keep the locks alive.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.os.PowerManager;

import java.util.WeakHashMap;

public abstract class WakeLocks {
    static {
        Logger2.tagWithPrefix("WakeLocks");
    }

    public static final WeakHashMap activeLocks = new WeakHashMap();

    public static PowerManager.WakeLock acquireWakeLock(Context context, String tag) {
        Context applicationContext = context.getApplicationContext();
        // "power" is Context.POWER_SERVICE.
        Object systemService = applicationContext.getSystemService("power");
        PowerManager powerManager = (PowerManager) systemService;
        String str = StringUtils.concat("WorkManager: ", tag);
        // Level 1 is PowerManager.PARTIAL_WAKE_LOCK, which keeps the CPU running. The lock is
        // returned unheld, so the caller must acquire and release it.
        PowerManager.WakeLock newWakeLock = powerManager.newWakeLock(1, str);
        WeakHashMap map = activeLocks;
        // The map is shared by every caller, so each put synchronizes on it.
        synchronized (map) {
            map.put(newWakeLock, str);
        }
        return newWakeLock;
    }
}
