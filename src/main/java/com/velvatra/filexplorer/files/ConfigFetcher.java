package com.velvatra.filexplorer.files;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Fetches the remote config over HTTP from the address in {@link ConfigSettings} and keeps the
 * answer in the fetched cache. A fetch is skipped while the last successful one is younger than
 * the minimum fetch interval.
 */
public final class ConfigFetcher {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = TimeUnit.HOURS.toSeconds(12);

    public final ConfigSettings settings;
    public final FetchStore fetchStore;
    public final ConfigCache fetchedConfigsCache;
    public final Executor fetchExecutor;
    /** Headers sent with every fetch; callers copy it before adding their own. */
    public final Map<String, String> customHeaders = new HashMap<>();

    public ConfigFetcher(ConfigSettings settings, FetchStore fetchStore, ConfigCache fetchedConfigsCache, Executor fetchExecutor) {
        this.settings = settings;
        this.fetchStore = fetchStore;
        this.fetchedConfigsCache = fetchedConfigsCache;
        this.fetchExecutor = fetchExecutor;
    }

    /**
     * Runs on the fetch executor once the cached fetched record has been read. While the last
     * fetch is fresh the cached record is the result; otherwise the server is asked and its
     * answer is stored. A failed request fails the task and is recorded as the last status.
     */
    public final Task<CacheRecord> fetchIfCacheExpired(Task<CacheRecord> cachedFetchTask, long minimumFetchIntervalInSeconds, Map<String, String> headers) {
        long now = System.currentTimeMillis();
        if (cachedFetchTask.isSuccessful() && fetchStore.isFetchFresh(minimumFetchIntervalInSeconds, now)) {
            return Tasks.forResult(cachedFetchTask.getResult());
        }
        CacheRecord fetched;
        try {
            fetched = CacheRecord.fromServerResponse(request(headers), now);
        } catch (IOException | JSONException e) {
            fetchStore.recordFailure(now);
            return Tasks.forException(e);
        }
        fetchStore.recordSuccess(now);
        return fetchedConfigsCache.put(fetched);
    }

    /** One GET of the config address; an answer other than 200 is an IOException. */
    private JSONObject request(Map<String, String> headers) throws IOException, JSONException {
        int timeoutMillis = (int) TimeUnit.SECONDS.toMillis(fetchStore.getFetchTimeoutInSeconds());
        HttpURLConnection connection = (HttpURLConnection) new URL(settings.serverUrl).openConnection();
        try {
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Accept", "application/json");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("Config server " + settings.serverUrl + " answered " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                return new JSONObject(body.toString(StandardCharsets.UTF_8.name()));
            }
        } finally {
            connection.disconnect();
        }
    }
}
