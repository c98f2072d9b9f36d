package com.velvatra.filexplorer.files;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class MeasurementForwarder {

    public final EventFieldName eventSink;

    public MeasurementForwarder(AppMeasurementSdk sdk, EventFieldName sink) {
        // Set before registering, because the listener below is given this object.
        this.eventSink = sink;
        sdk.registerOnMeasurementEventListener(new AnalyticsEventForwarder2(this));
    }
}
