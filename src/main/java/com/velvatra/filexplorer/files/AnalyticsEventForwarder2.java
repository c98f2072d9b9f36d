/*
 * Passes each measurement event on to the logger's event sink as message code 3, unless its name
 * is in EventNameMap.blockedNames. The name, timestamp and original params go into a new Bundle.
 * Events whose origin string is null are dropped.
 */
package com.velvatra.filexplorer.files;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class AnalyticsEventForwarder2 implements AppMeasurementSdk.OnEventListener {
    @Override
    public final void onEvent(String str, String str2, Bundle bundle, long j) {
        if (str != null) {
            if (EventNameMap.blockedNames.contains(str2)) {
                return;
            }
            Bundle bundle2 = new Bundle();
            bundle2.putString("name", str2);
            bundle2.putLong("timestampInMillis", j);
            bundle2.putBundle("params", bundle);
            this.logger.eventSink.onMessageTriggered(3, bundle2);
        }
    }

    public final MeasurementForwarder logger;

    public AnalyticsEventForwarder2(MeasurementForwarder measurementForwarder) {
        this.logger = measurementForwarder;
    }
}
