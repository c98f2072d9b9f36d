package com.velvatra.filexplorer.files;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Activates the fetched record of a remote config: when it is newer than the activated one it
 * becomes the activated record and the fetched cache is emptied. The result says whether the
 * activated values changed.
 */
public final class ActivateCallable implements SuccessContinuation {
    public final ConfigValueReader remoteConfig;

    public ActivateCallable(ConfigValueReader remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Task<Boolean> then(Object unusedFetchResult) {
        ConfigCache fetchedCache = remoteConfig.configSource.fetchedConfigsCache;
        ConfigCache activatedCache = remoteConfig.activeConfig;
        Task<CacheRecord> fetchedTask = fetchedCache.get();
        Task<CacheRecord> activatedTask = activatedCache.get();
        return Tasks.whenAllComplete(fetchedTask, activatedTask).continueWithTask(remoteConfig.executor, both -> {
            if (!fetchedTask.isSuccessful() || fetchedTask.getResult() == null) {
                return Tasks.forResult(false);
            }
            CacheRecord fetched = fetchedTask.getResult();
            CacheRecord activated = activatedTask.isSuccessful() ? activatedTask.getResult() : null;
            // A fetched record no newer than the activated one changes nothing.
            if (activated != null && fetched.fetchTime <= activated.fetchTime) {
                return Tasks.forResult(false);
            }
            return activatedCache.put(fetched).continueWith(remoteConfig.executor, put -> {
                if (!put.isSuccessful()) {
                    return false;
                }
                fetchedCache.clear();
                return true;
            });
        });
    }
}
