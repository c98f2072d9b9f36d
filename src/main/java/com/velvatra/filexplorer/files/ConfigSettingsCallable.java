package com.velvatra.filexplorer.files;

import java.util.concurrent.Callable;

/**
 * Applies fetch settings to a remote config: both values are written to its fetch store in one
 * synchronous edit. The result is null.
 */
public final class ConfigSettingsCallable implements Callable {
    public final ConfigValueReader remoteConfig;
    public final FetchSettings settings;

    public ConfigSettingsCallable(ConfigValueReader remoteConfig, FetchSettings settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Object call() {
        remoteConfig.fetchScheduler.setConfigSettings(settings);
        return null;
    }
}
