package com.velvatra.filexplorer.files;

import java.security.MessageDigest;

/**
 * Writes one option's value into a cache-key digest, after the option's key bytes.
 */
public interface OptionUpdater {
    void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
