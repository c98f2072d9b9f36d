/*
 * Holds the object that subclasses forward to, fixed at construction.
 */
package com.velvatra.filexplorer.files;

public abstract class AbstractDelegate {
    public final AbstractDelegate delegate;

    public AbstractDelegate(SafDocumentFile delegate) {
        this.delegate = delegate;
    }
}
