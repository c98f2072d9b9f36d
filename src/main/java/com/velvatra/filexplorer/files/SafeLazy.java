/*
 * Holds a ValueProvider that may not be ready yet, marked by the shared sentinel. addCallback runs
 * a subscriber at once when the value is set; otherwise it chains the subscriber into the
 * initializer to run later.
 */
package com.velvatra.filexplorer.files;

public final class SafeLazy implements ValueProvider, Consumer {
    public static final SwitchDispatcher initialFactory = new SwitchDispatcher(12);
    public static final PlaceholderProvider sentinel = new PlaceholderProvider(1);
    public EventSubscriber initializer;
    public volatile ValueProvider value;

    public SafeLazy(SwitchDispatcher lazy, ValueProvider immediateObserver) {
        this.initializer = lazy;
        this.value = immediateObserver;
    }

    /**
     * The value is read once without locking as a fast path; if it is still the sentinel, it is
     * checked again under the lock, since it may have been set in between.
     */
    public final void addCallback(EventSubscriber observer) {
        ValueProvider res = this.value;

        PlaceholderProvider loadComplete = sentinel;

        if (res != loadComplete) {
            observer.handleProvider(res);
            return;
        }

        synchronized (this) {
            res = this.value;
            if (res == loadComplete) {
                EventSubscriber oldLazy = this.initializer;
                this.initializer = new ContinuationB(oldLazy, observer, 4);
                // res is cleared so the subscriber is not run here; it now waits in the chain.
                res = null;
            }
        }

        if (res != null) {
            observer.handleProvider(res);
        }
    }

    @Override
    public final Object get() {
        // Delegates to the current value, which may still be the sentinel.
        return this.value.get();
    }
}
