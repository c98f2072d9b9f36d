package com.velvatra.filexplorer.files;

import android.os.Bundle;

/**
 * Receives the analytics events the app logs: their params and name.
 */
public interface EventReceiver {
    void onAnalyticsEvent(Bundle params, String name);
}
