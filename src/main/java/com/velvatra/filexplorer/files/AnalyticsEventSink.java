package com.velvatra.filexplorer.files;

import android.os.Bundle;

/**
 * Receives analytics events as they are logged, with their parameters and name.
 */
public interface AnalyticsEventSink {
    void logEvent(Bundle params, String name);
}
