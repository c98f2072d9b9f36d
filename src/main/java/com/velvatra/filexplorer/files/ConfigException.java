package com.velvatra.filexplorer.files;

import com.google.firebase.FirebaseException;

/**
 * A failure of the remote configuration (fetching, throttling, or reading an update).
 */
public class ConfigException extends FirebaseException {
    public ConfigException(String message) {
        super(message);
    }

    public ConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
