/*
 * Mutable record of one analytics event; callers read and write its public fields directly, with
 * no validation.
 */
package com.velvatra.filexplorer.files;

import android.os.Bundle;

public final class AnalyticsEvent {
    public boolean enabled;
    public long durationMillis, sequence, timestamp;
    public String source, action, label, category, origin, name;
    public Bundle extras, params, userProperties;
    public long counter;
    public Object payload;
}
