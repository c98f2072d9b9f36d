/*
 * Measurement event listener that forwards events whose name is in the owner's seenEvents set to
 * the owner's eventSink as a message of type 2, with the event name in a Bundle under the key
 * "events".
 */
package com.velvatra.filexplorer.files;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzjb;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzhc;

public final class AnalyticsEventForwarder implements AppMeasurementSdk.OnEventListener {
    public final MeasurementEventRegistrar owner;

    public AnalyticsEventForwarder(MeasurementEventRegistrar measurementEventRegistrar) {
        this.owner = measurementEventRegistrar;
    }

    public final void onEvent(String str, String str2, Bundle bundle, long j) {
        zzjb zzjbVar;
        MeasurementEventRegistrar measurementEventRegistrar = this.owner;
        // Events whose name is not in seenEvents are dropped; the origin string, the timestamp and
        // the incoming bundle are not used.
        if (measurementEventRegistrar.seenEvents.contains(str2)) {
            Bundle bundle2 = new Bundle();
            zzjbVar = EventNameMap.mapping;
            // zzhc.zza may give another name for the event; when it returns null the original name
            // is sent.
            String zza = zzhc.zza(str2);
            if (zza != null) {
                str2 = zza;
            }
            bundle2.putString("events", str2);
            measurementEventRegistrar.eventSink.onMessageTriggered(2, bundle2);
        }
    }
}
