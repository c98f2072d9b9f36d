/*
 * Reads string config values from a two-level cache and toggles a developer-mode flag on a shared
 * sync controller. getString reads the primary cache task first; if the key is found there, each
 * registered listener is notified on the store's executor with the key and the primary record.
 * Otherwise it reads the fallback cache task, and it returns an empty string when neither cache
 * has the key. parseJsonToMaps turns a JSON array of objects into a list of string maps.
 */
package com.velvatra.filexplorer.files;

import com.google.android.gms.common.util.BiConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigValueReader {
    public final ConfigStore configStore;
    public final ConfigFetcher configSource;
    public final ConfigSettings settings;
    public final ConfigCache defaultConfig;
    public final Executor executor;
    public final ConfigCache activeConfig;
    public final FetchStore fetchScheduler;
    public final SyncController developerModeLock;

    public ConfigValueReader(
            ConfigSettings settings,
            ScheduledExecutorService executor,
            ConfigCache activeConfig,
            ConfigCache defaultConfig,
            ConfigCache sideloadConfig,
            ConfigFetcher configSource,
            ConfigStore configStore,
            FetchStore fetchScheduler,
            SyncController developerModeLock) {
        this.settings = settings;
        this.executor = executor;
        this.activeConfig = activeConfig;
        this.defaultConfig = defaultConfig;
        this.configSource = configSource;
        this.configStore = configStore;
        this.fetchScheduler = fetchScheduler;
        this.developerModeLock = developerModeLock;
    }

    public final String getString(String str) {
        ConfigStore store = this.configStore;
        // A null result from awaitTaskResult is treated the same as a missing key.
        CacheRecord record = ConfigStore.awaitTaskResult(store.primaryTask);
        String value = null;
        String primaryValue;
        if (record != null) {
            try {
                // getString throws JSONException for an absent key; mapping that to null sends the
                // lookup on to the fallback cache.
                primaryValue = record.values.getString(str);
            } catch (JSONException e) {
                primaryValue = null;
            }
        } else {
            primaryValue = null;
        }
        if (primaryValue != null) {
            // Listeners get the record from a second read of the primary task; if that read yields
            // null, no one is notified, but the value already found is still returned.
            CacheRecord current = ConfigStore.awaitTaskResult(store.primaryTask);
            if (current != null) {
                // The loop holds the listeners set's monitor while it submits work, but each
                // listener's accept call runs later on the store's executor, outside that lock.
                synchronized (store.listeners) {
                    for (BiConsumer biConsumer : (HashSet<BiConsumer>) store.listeners) {
                        store.executor.execute(() -> biConsumer.accept(str, current));
                    }
                }
            }
            value = primaryValue;
        } else {
            CacheRecord fallback = ConfigStore.awaitTaskResult(store.fallbackTask);
            if (fallback != null) {
                try {
                    value = fallback.values.getString(str);
                } catch (JSONException e) {
                    // key missing in the fallback: the empty default is used below
                }
            }
            // With the key absent from both caches the result is the empty string, so a caller
            // cannot tell a missing key from a stored empty value.
            if (value == null) {
                String.format("No value of type '%s' exists for parameter key '%s'.", "String", str);
                value = "";
            }
        }
        return value;
    }

    public final void setDeveloperMode(boolean enabled) {
        SyncController architectureGuard = this.developerModeLock;
        // The flag is written and, only when developer mode is turned off, flush is called, both
        // while holding the controller's own monitor; enabling the mode skips the flush.
        synchronized (architectureGuard) {
            ((SyncTask) architectureGuard.syncTask).developerMode = enabled;
            if (enabled) return;
            architectureGuard.flush();
        }
    }

    /**
     * Converts a {@link JSONArray} of objects to an {@link ArrayList} of string maps.
     */
    public static ArrayList parseJsonToMaps(JSONArray jsonArray) throws JSONException {
        // Each array element must be a JSON object, or getJSONObject throws JSONException. Every
        // value is read with getString. Example: [{"a":"1"},{"b":"2"}] gives a list of two
        // one-entry maps, and an empty array gives an empty list.
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            HashMap hashMap = new HashMap();
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            Iterator keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                hashMap.put(key, jsonObject.getString(key));
            }
            arrayList.add(hashMap);
        }
        return arrayList;
    }
}
