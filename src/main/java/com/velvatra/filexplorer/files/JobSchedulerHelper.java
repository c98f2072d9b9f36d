/*
 * Static one-line wrappers around platform calls: building JobInfo content URI triggers and
 * setting their delays on a builder, wrapping an IOException as unchecked, and fetching the ICU
 * time zone for UTC.
 */
package com.velvatra.filexplorer.files;

import android.app.job.JobInfo;
import android.icu.util.TimeZone;
import android.net.Uri;

import java.io.IOException;
import java.io.UncheckedIOException;

public abstract class JobSchedulerHelper {
    /**
     * Both reserved methods have empty bodies and have no effect when called.
     */
    public static void reserved() {
    }

    public static void reservedVoid() {
    }

    /**
     * The wrapper is returned rather than thrown, so the caller decides whether and where to throw
     * it.
     */
    public static UncheckedIOException toUncheckedIo(IOException iOException) {
        return new UncheckedIOException(iOException);
    }

    /**
     * The int is passed straight through as the trigger's flags.
     */
    public static JobInfo.TriggerContentUri newTriggerContentUri(Uri uri, int i) {
        return new JobInfo.TriggerContentUri(uri, i);
    }

    public static void addTriggerUri(JobInfo.Builder builder, JobInfo.TriggerContentUri triggerContentUri) {
        builder.addTriggerContentUri(triggerContentUri);
    }

    /**
     * Both delay setters pass the value unchanged to JobInfo.Builder, which takes milliseconds.
     */
    public static void setTriggerMaxDelay(JobInfo.Builder builder, long delay) {
        builder.setTriggerContentMaxDelay(delay);
    }

    public static void setTriggerUpdateDelay(JobInfo.Builder builder, long delay) {
        builder.setTriggerContentUpdateDelay(delay);
    }

    public static TimeZone utcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }
}
