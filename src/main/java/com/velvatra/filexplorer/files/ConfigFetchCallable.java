package com.velvatra.filexplorer.files;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

/**
 * Continues the read of the cached fetched record with a fetch: it runs whether that read
 * succeeded or failed, and a failed read only means the server is asked.
 */
public final class ConfigFetchCallable implements Continuation {
    public final ConfigFetcher configFetcher;
    public final long minimumFetchIntervalInSeconds;
    public final HashMap headers;

    public ConfigFetchCallable(ConfigFetcher configFetcher, long minimumFetchIntervalInSeconds, HashMap headers) {
        this.configFetcher = configFetcher;
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
        this.headers = headers;
    }

    @Override
    public Object then(Task cachedFetchTask) {
        return configFetcher.fetchIfCacheExpired(cachedFetchTask, minimumFetchIntervalInSeconds, headers);
    }
}
