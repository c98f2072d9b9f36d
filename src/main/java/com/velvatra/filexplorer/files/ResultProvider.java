/*
 * Lazily assembles the single remote config reader and returns that same instance on every later
 * call; getRemoteConfig is synchronized, so two first calls racing from different threads still
 * build it only once. The fetched cache goes to the fetcher, the activated and defaults caches go
 * to the store, and all three go to the reader. One preferences-backed fetch store is shared by
 * the fetcher, the reader and the sync controller.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * The remote config component: builds the one {@link ConfigValueReader} of the app on first use.
 * Its caches live in files/remote_config and its fetch metadata in the preferences
 * "remote_config_settings".
 */
public final class ResultProvider {
    public static final String CACHE_DIR = "remote_config";
    public static final String PREFS_NAME = "remote_config_settings";

    public final Context context;
    private ConfigValueReader remoteConfig;

    public ResultProvider(Context context) {
        this.context = context;
    }

    public synchronized ConfigValueReader getRemoteConfig() {
        if (remoteConfig == null) {
            // Three threads: callbacks, file work and the network never wait on one another.
            ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(daemon("remote-config"));
            ExecutorService ioExecutor = Executors.newSingleThreadExecutor(daemon("remote-config-io"));
            ExecutorService fetchExecutor = Executors.newSingleThreadExecutor(daemon("remote-config-fetch"));
            // The three cache files sit side by side in one directory under the app's private
            // files dir, and all three caches are handed the same ioExecutor.
            File dir = new File(context.getFilesDir(), CACHE_DIR);
            ConfigCache fetched = ConfigCache.getInstance(ioExecutor, new File(dir, "fetched.json"));
            ConfigCache activated = ConfigCache.getInstance(ioExecutor, new File(dir, "activated.json"));
            ConfigCache defaults = ConfigCache.getInstance(ioExecutor, new File(dir, "defaults.json"));
            FetchStore fetchStore = new FetchStore(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
            ConfigSettings settings = ConfigSettings.fromSystem();
            ConfigFetcher fetcher = new ConfigFetcher(settings, fetchStore, fetched, fetchExecutor);
            ConfigStore store = new ConfigStore(executor, activated, defaults);
            remoteConfig = new ConfigValueReader(settings, executor, activated, defaults, fetched,
                    fetcher, store, fetchStore, new SyncController(fetchStore));
        }
        return remoteConfig;
    }

    /**
     * Each factory gives every thread it makes the same name, which is enough here because each
     * executor runs on a single thread. Daemon threads never keep the process from exiting, so
     * idle executors hold nothing open at shutdown.
     */
    private static ThreadFactory daemon(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        };
    }
}
