package com.velvatra.filexplorer.files;

/**
 * Told once a deferred component's provider is available. The callers use four names for this
 * one call (handleProvider, onResult, setResult, attach): an implementation overrides one of
 * them, and each of the others passes the provider on along the chain until it reaches that one.
 */
public interface EventSubscriber {
    default void handleProvider(ValueProvider provider) {
        onResult(provider);
    }

    default void onResult(ValueProvider provider) {
        setResult(provider);
    }

    default void setResult(ValueProvider provider) {
        attach(provider);
    }

    default void attach(ValueProvider provider) {
        handleProvider(provider);
    }
}
