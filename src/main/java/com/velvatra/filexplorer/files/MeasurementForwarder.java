/*
 * Registers a measurement event listener on the SDK at construction and keeps the connector
 * listener passed in beside it.
 */
package com.velvatra.filexplorer.files;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.AnalyticsConnector;

public final class MeasurementForwarder {

    public final AnalyticsConnector.AnalyticsConnectorListener eventSink;

    public MeasurementForwarder(AppMeasurementSdk sdk, AnalyticsConnector.AnalyticsConnectorListener sink) {
        // Set before registering, so the new listener, which is given this instance, already finds
        // the sink assigned.
        this.eventSink = sink;
        sdk.registerOnMeasurementEventListener(new AnalyticsEventForwarder2(this));
    }
}
