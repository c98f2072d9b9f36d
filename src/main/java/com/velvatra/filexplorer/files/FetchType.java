package com.velvatra.filexplorer.files;

/**
 * Why a config fetch was made. The value is sent to the config server in the fetch-type header,
 * e.g. "BASE/1" for the first ordinary fetch.
 */
public enum FetchType {
    BASE("BASE"),
    REALTIME("REALTIME");

    private final String value;

    FetchType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
