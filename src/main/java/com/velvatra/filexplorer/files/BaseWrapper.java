/*
 * Keeps one WrapperConfig in a volatile field that is read directly and replaced atomically with
 * compareAndSet or getAndSet, without locks.
 */
package com.velvatra.filexplorer.files;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Holds a slot's state; threads change it atomically with {@link #compareAndSet}.
 */
public abstract class BaseWrapper {
    /**
     * Bound to the field by its name "config"; renaming that field, or making it non-volatile,
     * makes this initialisation fail.
     */
    private static final AtomicReferenceFieldUpdater<BaseWrapper, WrapperConfig> UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(BaseWrapper.class, WrapperConfig.class, "config");

    public volatile WrapperConfig config;

    public BaseWrapper(WrapperConfig config) {
        this.config = config;
    }

    public boolean compareAndSet(WrapperConfig expected, WrapperConfig update) {
        return UPDATER.compareAndSet(this, expected, update);
    }

    public WrapperConfig getAndSet(WrapperConfig update) {
        return UPDATER.getAndSet(this, update);
    }

    @Override
    public String toString() {
        return String.valueOf(config);
    }
}
