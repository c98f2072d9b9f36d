/*
 * Schedules and cancels exact wake-up alarms keyed by a work spec id. setAlarm looks up the spec's
 * stored id record through the EventCallback from the work database. If a record exists, its
 * version is reused as the alarm id; otherwise a new id is drawn from ZipEngine and saved before
 * the alarm is set. cancelAlarm and setExactAlarm both rebuild the service PendingIntent from the
 * alarm id and AlarmIntents.forWorkSpec, so a cancel must get the same id and spec as the earlier
 * set to find that alarm.
 */
package com.velvatra.filexplorer.files;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.impl.WorkDatabase;

public abstract class AlarmScheduler {

    public static final int INITIAL_ID;

    static {
        INITIAL_ID = 0;
        Logger2.createTag("Alarms");
    }

    public static void setAlarm(@NonNull Context context,
                                @NonNull WorkManagerInstance workManager,
                                @NonNull String workSpecId,
                                long triggerAtMillis) {
        WorkDatabase workDatabase = workManager.workDatabase;
        EventCallback dao = workDatabase.k();
        CacheKey systemIdInfo = dao.getSystemIdInfo(workSpecId);
        // Reusing the stored id keeps the request code stable, so the old alarm is cancelled and
        // the new one takes the same id.
        if(systemIdInfo != null) {
            cancelAlarm(context, systemIdInfo.version, workSpecId);
            setExactAlarm(context, workSpecId, systemIdInfo.version, triggerAtMillis);
        } else {
            ZipEngine idGenerator = new ZipEngine(workDatabase, 0);
            int alarmId;
            // Drawing the id is serialized on the ZipEngine class, so callers in this process take
            // turns.
            synchronized (ZipEngine.class) {
                alarmId = idGenerator.nextId("next_alarm_manager_id");
            }
            systemIdInfo = new CacheKey(workSpecId, alarmId);
            // The record is saved before the alarm is set, so the next call for this spec takes
            // the reuse branch.
            dao.insertSystemIdInfo(systemIdInfo);
            setExactAlarm(context, workSpecId, alarmId, triggerAtMillis);
        }
    }

    public static void cancelAlarm(
            @NonNull Context context,
            int alarmId,
            @NonNull String workSpecId) {

        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // FLAG_NO_CREATE only looks up an existing PendingIntent and returns null when none
        // matches, which leaves nothing to cancel; FLAG_IMMUTABLE is added from API 23.
        PendingIntent pendingIntent = PendingIntent.getService(
                context,
                alarmId,
                AlarmIntents.forWorkSpec(context, workSpecId),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE
                        : PendingIntent.FLAG_NO_CREATE);
        if(pendingIntent != null && alarmManager != null) {
            Logger2 logger = Logger2.get();
            String message = String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", workSpecId, alarmId);
            logger.log();
            alarmManager.cancel(pendingIntent);
        }
    }


    public static void setExactAlarm(@NonNull Context context, @NonNull String workSpecId, int alarmId, long triggerAtMillis) {
        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // FLAG_UPDATE_CURRENT keeps a matching PendingIntent and refreshes its extras instead of
        // making a second one.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;

        PendingIntent pendingIntent = PendingIntent.getService(context,
                alarmId, AlarmIntents.forWorkSpec(context, workSpecId), flags);
        if(alarmManager != null) {
            // RTC_WAKEUP reads triggerAtMillis as wall-clock milliseconds since the epoch and
            // wakes the device when the alarm fires.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        }
    }
}
