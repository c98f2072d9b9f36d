/*
 * Static pass-through helpers for platform methods added in API level 26. They build a Typeface
 * from a file descriptor, set a view's next keyboard cluster and autofill importance, and mark a
 * job as needing battery or storage not low. Callers on older releases must guard calls to these
 * helpers; noOp does nothing.
 */
package com.velvatra.filexplorer.files;

import android.app.job.JobInfo;
import android.graphics.Typeface;
import android.view.View;

import java.io.FileDescriptor;

public abstract class TypefaceViewCompat {
    public static Typeface.Builder createTypefaceBuilder(FileDescriptor fileDescriptor) {
        return new Typeface.Builder(fileDescriptor);
    }

    public static void noOp() {
    }

    public static void setNextClusterForwardId(int id, View view) {
        view.setNextClusterForwardId(id);
    }

    public static void setRequiresBatteryNotLow(JobInfo.Builder builder, boolean required) {
        builder.setRequiresBatteryNotLow(required);
    }

    public static void setImportantForAutofill(int mode, View view) {
        view.setImportantForAutofill(mode);
    }

    public static void setRequiresStorageNotLow(JobInfo.Builder builder, boolean required) {
        builder.setRequiresStorageNotLow(required);
    }
}
