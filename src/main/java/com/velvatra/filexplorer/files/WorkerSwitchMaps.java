/*
 * Builds four lookup tables from enum ordinals to small case numbers, one each for
 * OutOfQuotaPolicy, NetworkType, BackoffPolicy and WorkInfo.State. All four are filled once in the
 * static initializer. Each array is sized to its enum's values().length, so every ordinal has a
 * slot, and any slot not set stays 0. A switch can index a table with value.ordinal() and branch
 * on 1, 2, 3 and so on; e.g. NOT_ROAMING maps to 4 and CANCELLED to 6.
 */
package com.velvatra.filexplorer.files;

import androidx.work.BackoffPolicy;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;

public abstract class WorkerSwitchMaps {
    /**
     * The quota table maps RUN_AS_NON_EXPEDITED_WORK_REQUEST to 1 and DROP_WORK_REQUEST to 2.
     */
    public static final int[] $SwitchMap$com$filemanager$filexplorer$files$QuotaPolicy = new int[OutOfQuotaPolicy.values().length];
    public static final int[] $SwitchMap$com$filemanager$filexplorer$files$NetworkType;
    /**
     * The network table maps NOT_REQUIRED to 1, CONNECTED to 2, UNMETERED to 3, NOT_ROAMING to 4
     * and METERED to 5; any constant not listed keeps 0.
     */
    public static final int[] $SwitchMap$com$filemanager$filexplorer$files$BackoffPolicy;
    /**
     * The backoff table maps EXPONENTIAL to 1 and LINEAR to 2, and the state table maps ENQUEUED
     * through CANCELLED to 1 through 6 in the order written below.
     */
    public static final int[] $SwitchMap$com$filemanager$filexplorer$files$WorkState;

    static {
        // Each store sits in its own try, so a NoSuchFieldError for an enum constant missing at
        // run time skips only that entry and the rest of the table still fills.
        try {
            $SwitchMap$com$filemanager$filexplorer$files$QuotaPolicy[OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$filemanager$filexplorer$files$QuotaPolicy[OutOfQuotaPolicy.DROP_WORK_REQUEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Each remaining array is created just before its own entries are written, so every store
        // has an array to write into.
        $SwitchMap$com$filemanager$filexplorer$files$NetworkType = new int[NetworkType.values().length];
        try {
            $SwitchMap$com$filemanager$filexplorer$files$NetworkType[NetworkType.NOT_REQUIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$filemanager$filexplorer$files$NetworkType[NetworkType.CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$filemanager$filexplorer$files$NetworkType[NetworkType.UNMETERED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$filemanager$filexplorer$files$NetworkType[NetworkType.NOT_ROAMING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$filemanager$filexplorer$files$NetworkType[NetworkType.METERED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$filemanager$filexplorer$files$BackoffPolicy = new int[BackoffPolicy.values().length];
        try {
            $SwitchMap$com$filemanager$filexplorer$files$BackoffPolicy[BackoffPolicy.EXPONENTIAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$filemanager$filexplorer$files$BackoffPolicy[BackoffPolicy.LINEAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$filemanager$filexplorer$files$WorkState = new int[WorkInfo.State.values().length];
        try {
            $SwitchMap$com$filemanager$filexplorer$files$WorkState[WorkInfo.State.ENQUEUED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$filemanager$filexplorer$files$WorkState[WorkInfo.State.RUNNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$filemanager$filexplorer$files$WorkState[WorkInfo.State.SUCCEEDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$filemanager$filexplorer$files$WorkState[WorkInfo.State.FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$filemanager$filexplorer$files$WorkState[WorkInfo.State.BLOCKED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$filemanager$filexplorer$files$WorkState[WorkInfo.State.CANCELLED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
