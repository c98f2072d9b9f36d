/*
 * Links an AppMeasurementSdk to an AnalyticsConnectorListener: construction registers an
 * AnalyticsEventForwarder built around this object, which keeps the listener as eventSink
 * alongside a HashSet named seenEvents.
 */
package com.velvatra.filexplorer.files;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.util.HashSet;

public final class MeasurementEventRegistrar {
    public final AnalyticsConnector.AnalyticsConnectorListener eventSink;
    public final HashSet seenEvents;

    public MeasurementEventRegistrar(AppMeasurementSdk appMeasurementSdk, AnalyticsConnector.AnalyticsConnectorListener eventFieldName) {
        this.eventSink = eventFieldName;
        appMeasurementSdk.registerOnMeasurementEventListener(new AnalyticsEventForwarder(this));
        this.seenEvents = new HashSet();
    }
}
