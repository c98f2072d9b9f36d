package com.velvatra.filexplorer.files;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.HashSet;

public final class MeasurementEventRegistrar {
    public final EventFieldName eventSink;
    public final HashSet seenEvents;

    public MeasurementEventRegistrar(AppMeasurementSdk appMeasurementSdk, EventFieldName eventFieldName) {
        this.eventSink = eventFieldName;
        // The listener is registered before seenEvents is assigned. Code reached through the
        // forwarder during construction would see it as null.
        appMeasurementSdk.registerOnMeasurementEventListener(new AnalyticsEventForwarder(this));
        this.seenEvents = new HashSet();
    }
}
