/*
 * Static pass-through wrappers that each make one framework builder call, so callers reach
 * PrecomputedText, JobInfo and Notification.Action builder methods through one class. None keeps
 * state, and each takes the builder it changes as its first argument.
 */
package com.velvatra.filexplorer.files;

import android.app.Notification;
import android.app.job.JobInfo;
import android.net.NetworkRequest;
import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class CompatApiHelpersKt {
    /**
     * Has an empty body and returns at once.
     */
    public static void doNothing() {
    }

    public static PrecomputedText.Params.Builder newPrecomputedTextParamsBuilder(
            TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void setImportantWhileForeground(
            JobInfo.Builder builder) {
        // Always passes true; nothing here clears the flag again.
        builder.setImportantWhileForeground(true);
    }

    public static void setRequiredNetwork(
            JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }

    public static void setSemanticAction(
            Notification.Action.Builder builder, int semanticAction) {
        builder.setSemanticAction(semanticAction);
    }

    public static void buildParams(
            PrecomputedText.Params.Builder builder) {
        // The Params that build() returns is neither kept nor returned.
        builder.build();
    }
}
