package com.velvatra.filexplorer.files;

import android.content.SharedPreferences;

/**
 * The remote config's fetch metadata in preferences: the fetch settings and the time and outcome
 * of the last fetch. Settings are written under {@link #lock}.
 */
public final class FetchStore {
    public static final String FETCH_TIMEOUT_KEY = "fetch_timeout_in_seconds";
    public static final String MINIMUM_FETCH_INTERVAL_KEY = "minimum_fetch_interval_in_seconds";
    public static final String LAST_FETCH_STATUS_KEY = "last_fetch_status";
    public static final String LAST_FETCH_TIME_KEY = "last_fetch_time_in_millis";
    public static final String LAST_SUCCESSFUL_FETCH_TIME_KEY = "last_successful_fetch_time_in_millis";

    public static final int STATUS_NO_FETCH_YET = 0;
    public static final int STATUS_SUCCESS = -1;
    public static final int STATUS_FAILURE = 1;

    public final SharedPreferences prefs;
    public final Object lock = new Object();

    public FetchStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public final long getFetchTimeoutInSeconds() {
        return prefs.getLong(FETCH_TIMEOUT_KEY, ConfigSettings.DEFAULT_FETCH_TIMEOUT_IN_SECONDS);
    }

    /** Both values go into one synchronous edit. */
    public final void setConfigSettings(FetchSettings settings) {
        synchronized (lock) {
            prefs.edit()
                    .putLong(FETCH_TIMEOUT_KEY, settings.fetchTimeoutInSeconds)
                    .putLong(MINIMUM_FETCH_INTERVAL_KEY, settings.minimumFetchIntervalInSeconds)
                    .commit();
        }
    }

    public final int getLastFetchStatus() {
        return prefs.getInt(LAST_FETCH_STATUS_KEY, STATUS_NO_FETCH_YET);
    }

    public final long getLastSuccessfulFetchTime() {
        return prefs.getLong(LAST_SUCCESSFUL_FETCH_TIME_KEY, 0L);
    }

    public final void recordSuccess(long timeMillis) {
        synchronized (lock) {
            prefs.edit()
                    .putInt(LAST_FETCH_STATUS_KEY, STATUS_SUCCESS)
                    .putLong(LAST_FETCH_TIME_KEY, timeMillis)
                    .putLong(LAST_SUCCESSFUL_FETCH_TIME_KEY, timeMillis)
                    .commit();
        }
    }

    public final void recordFailure(long timeMillis) {
        synchronized (lock) {
            prefs.edit()
                    .putInt(LAST_FETCH_STATUS_KEY, STATUS_FAILURE)
                    .putLong(LAST_FETCH_TIME_KEY, timeMillis)
                    .commit();
        }
    }

    /**
     * True while the last successful fetch is younger than the interval; a failed fetch since
     * then does not change that. An interval of 0 is never fresh, so every call fetches.
     */
    public final boolean isFetchFresh(long minimumFetchIntervalInSeconds, long nowMillis) {
        long lastSuccess = getLastSuccessfulFetchTime();
        if (lastSuccess == 0L) {
            return false;
        }
        return nowMillis < lastSuccess + minimumFetchIntervalInSeconds * 1000L;
    }
}
