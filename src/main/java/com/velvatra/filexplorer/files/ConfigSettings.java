package com.velvatra.filexplorer.files;

/**
 * Where the remote config is fetched from. The address is the system property
 * {@value #SERVER_URL_PROPERTY}; without it the config server on this machine is used
 * ({@value #DEFAULT_SERVER_URL}). The server answers a GET with a JSON object of key/values,
 * either flat or under "entries".
 */
public final class ConfigSettings {
    public static final String SERVER_URL_PROPERTY = "filexplorer.remote_config.url";
    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8089/config";
    public static final long DEFAULT_FETCH_TIMEOUT_IN_SECONDS = 60L;

    public final String serverUrl;

    public ConfigSettings(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /** The settings as this process is started with; a blank property counts as unset. */
    public static ConfigSettings fromSystem() {
        String url = System.getProperty(SERVER_URL_PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            url = DEFAULT_SERVER_URL;
        }
        return new ConfigSettings(url.trim());
    }
}
