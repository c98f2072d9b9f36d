package com.velvatra.filexplorer.files;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds several Disposables and releases them together. Once disposed, anything added is disposed
 * at once.
 */
public final class CompositeDisposable implements Disposable {
    private List<Disposable> resources;
    private volatile boolean disposed;

    public final boolean add(Disposable disposable) {
        NullChecks.requireNonNull(disposable, "disposable is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    if (resources == null) {
                        resources = new ArrayList<>();
                    }
                    resources.add(disposable);
                    return true;
                }
            }
        }
        disposable.dispose();
        return false;
    }

    @Override
    public final void dispose() {
        if (disposed) {
            return;
        }
        List<Disposable> list;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            list = resources;
            resources = null;
        }
        if (list != null) {
            // Each resource is released outside the lock, so a dispose that calls back here
            // cannot deadlock.
            for (Disposable d : list) {
                d.dispose();
            }
        }
    }
}
