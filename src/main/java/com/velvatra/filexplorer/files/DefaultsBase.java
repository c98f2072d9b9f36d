package com.velvatra.filexplorer.files;

/**
 * Base of the default-value holders: keeps the owner they were made for (null for shared,
 * ownerless defaults).
 */
public abstract class DefaultsBase {
    public final Object owner;

    protected DefaultsBase(Object owner) {
        this.owner = owner;
    }
}
