package com.velvatra.filexplorer.files;

import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.Task;

import java.util.HashSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Where ConfigValueReader reads values: the activated record first, the defaults second.
 * Listeners added here hear each key that is read from the activated record.
 */
public final class ConfigStore {
    /** How long a read waits for a cache file. */
    public static final long AWAIT_SECONDS = 5L;

    /** Raw set guarded by locking on itself. */
    public final HashSet listeners = new HashSet<>();
    public final Executor executor;
    public final ConfigCache primaryTask;
    public final ConfigCache fallbackTask;

    public ConfigStore(Executor executor, ConfigCache primaryTask, ConfigCache fallbackTask) {
        this.executor = executor;
        this.primaryTask = primaryTask;
        this.fallbackTask = fallbackTask;
    }

    public void addListener(BiConsumer<String, CacheRecord> listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * The cache's record; null when it has none or when reading it failed or timed out.
     */
    public static CacheRecord awaitTaskResult(ConfigCache cache) {
        // Fast path: a record already in memory is returned without waiting.
        synchronized (cache) {
            Task<CacheRecord> current = cache.task;
            if (current != null && current.isSuccessful()) {
                return current.getResult();
            }
        }
        try {
            return ConfigCache.await(cache.get(), AWAIT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            return null;
        }
    }
}
