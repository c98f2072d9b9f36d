package com.velvatra.filexplorer.files;

/**
 * Fetch settings of the remote config. The no-argument form is the builder, whose fields the
 * caller sets; the copying constructor makes the settings that are applied.
 */
public final class FetchSettings {
    public long fetchTimeoutInSeconds = ConfigSettings.DEFAULT_FETCH_TIMEOUT_IN_SECONDS;
    public long minimumFetchIntervalInSeconds = ConfigFetcher.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

    public FetchSettings() {
    }

    public FetchSettings(FetchSettings builder) {
        this.fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }
}
