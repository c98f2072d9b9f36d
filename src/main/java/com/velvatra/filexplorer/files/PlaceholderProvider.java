package com.velvatra.filexplorer.files;

/**
 * Stands for a provider that is not available yet; it provides nothing (null).
 */
public final class PlaceholderProvider implements ValueProvider {
    public final int kind;

    public PlaceholderProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return null;
    }
}
