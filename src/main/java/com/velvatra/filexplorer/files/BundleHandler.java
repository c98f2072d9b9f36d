package com.velvatra.filexplorer.files;

import android.os.Bundle;

/**
 * Logs an analytics event given as a bundle. dispatchEventAndAwait and restoreState are two names
 * for that one call: an implementation overrides one and the other follows it.
 */
public interface BundleHandler {
    default void dispatchEventAndAwait(Bundle params) {
        restoreState(params);
    }

    default void restoreState(Bundle params) {
        dispatchEventAndAwait(params);
    }
}
