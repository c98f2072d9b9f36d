package com.velvatra.filexplorer.files;

/**
 * Holder for a single AppLifecycleOwner reference, set once in the constructor.
 */
public final class ValueHolder {
    public final AppLifecycleOwner owner;

    public ValueHolder(AppLifecycleOwner appLifecycle) {
        this.owner = appLifecycle;
    }
}
