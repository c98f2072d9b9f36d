package com.velvatra.filexplorer.files;

import com.google.android.gms.internal.measurement.zzjb;

import java.util.Set;

/**
 * Analytics event names that the analytics connector keeps to itself: events under these names
 * are not passed on to the connector's listeners.
 */
public final class EventNameMap {
    private EventNameMap() {
    }

    /** The reserved names, as the measurement library's own immutable set. */
    public static final zzjb mapping = zzjb.zzi("_in", "_xa", "_xu", "_aq", "_aa", "_ai",
            "_ac", "campaign_details", "_ug", "_iapx", "_exp_set", "_exp_clear", "_exp_activate",
            "_exp_timeout", "_exp_expire");

    /** The same names, for lookups. */
    @SuppressWarnings("unchecked")
    public static final Set<String> blockedNames = (Set<String>) (Set<?>) mapping;
}
