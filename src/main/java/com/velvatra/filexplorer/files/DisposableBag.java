package com.velvatra.filexplorer.files;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds disposables (project {@link Disposable}s or rx subscriptions) so they can be released
 * together. Removing one releases it; once the bag is disposed, whatever is added is released at
 * once.
 */
public final class DisposableBag implements Disposable {
    private final List<Object> items;
    private boolean disposed;

    public DisposableBag(int initialCapacity) {
        this.items = new ArrayList<>(Math.max(initialCapacity, 0));
    }

    public void add(Object item) {
        synchronized (this) {
            if (!disposed) {
                items.add(item);
                return;
            }
        }
        release(item);
    }

    /** Takes item out of the bag and releases it; false when it was not in the bag. */
    public boolean remove(Object item) {
        boolean removed;
        synchronized (this) {
            removed = !disposed && items.remove(item);
        }
        if (removed) {
            release(item);
        }
        return removed;
    }

    public synchronized boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {
        List<Object> toRelease;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            toRelease = new ArrayList<>(items);
            items.clear();
        }
        for (Object item : toRelease) {
            release(item);
        }
    }

    /** Releases everything in the bag but keeps it open, so later additions are held again. */
    public void clear() {
        List<Object> toRelease;
        synchronized (this) {
            if (disposed) {
                return;
            }
            toRelease = new ArrayList<>(items);
            items.clear();
        }
        for (Object item : toRelease) {
            release(item);
        }
    }

    private static void release(Object item) {
        if (item instanceof Disposable) {
            ((Disposable) item).dispose();
        } else if (item instanceof rx.Subscription) {
            ((rx.Subscription) item).unsubscribe();
        }
    }
}
