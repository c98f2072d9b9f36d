package com.velvatra.filexplorer.files;

import java.security.MessageDigest;

/**
 * One named setting of {@link Options}, with the value used when none is set. Only options with an
 * updater reach cache keys; the others leave the digest as it is.
 */
public final class Option {
    public static final OptionUpdater EMPTY_UPDATER = new OptionUpdater() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
            // Options made without an updater do not change cache keys.
        }
    };

    public final String key;
    public final Object defaultValue;
    public final OptionUpdater updater;
    public volatile byte[] keyBytes;

    public Option(String key, Object defaultValue, OptionUpdater updater) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.defaultValue = defaultValue;
        this.updater = updater != null ? updater : EMPTY_UPDATER;
    }

    public static Option memory(String key, Object defaultValue) {
        return new Option(key, defaultValue, EMPTY_UPDATER);
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof Option && key.equals(((Option) o).key);
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final String toString() {
        return "Option{key='" + key + "'}";
    }
}
