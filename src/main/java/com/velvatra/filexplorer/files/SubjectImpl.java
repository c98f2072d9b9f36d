/*
 * Multicasts each value, error or completion to every current subscriber, held in an array inside
 * an AtomicReference that is replaced as a whole and never edited in place. Subscribing and
 * removing copy the array and publish the copy with compareAndSet, retrying on contention.
 * Terminating swaps in the TERMINATED sentinel; after that, new subscribers immediately receive
 * the stored error or completion, and a later error goes to Preconditions2.reportError.
 */
package com.velvatra.filexplorer.files;

import java.util.concurrent.atomic.AtomicReference;

public final class SubjectImpl extends Observable {
    /**
     * EMPTY and TERMINATED are both zero-length but are compared by identity, so a terminated
     * subject is told apart from one that simply has no subscribers.
     */
    public static final InnerDisposable[] EMPTY = new InnerDisposable[0];
    public static final InnerDisposable[] TERMINATED = new InnerDisposable[0];
    public Throwable error;
    public final AtomicReference subscribers = new AtomicReference(EMPTY);

    @Override
    public final void onError(Throwable throwable) {
        if (throwable == null) {
            throw new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        }
        AtomicReference atomicReference = this.subscribers;
        Object obj = atomicReference.get();
        InnerDisposable[] disposableFlagArray = TERMINATED;
        if (obj == disposableFlagArray) {
            Preconditions2.reportError(throwable);
            return;
        }
        // The error is stored before TERMINATED is published, so a subscriber that then sees
        // TERMINATED reads it and receives onError rather than onComplete.
        this.error = throwable;
        for (InnerDisposable disposableFlag : (InnerDisposable[]) atomicReference.getAndSet(disposableFlagArray)) {
            // Entries whose flag is set get no callback; their error is passed to
            // Preconditions2.reportError instead.
            if (disposableFlag.get()) {
                Preconditions2.reportError(throwable);
            } else {
                disposableFlag.observer.onError(throwable);
            }
        }
    }

    @Override
    public final void onNext(Object obj) {
        if (obj == null) {
            throw new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
        }
        // The loop walks one snapshot of the array, so subscribers added meanwhile get only later
        // values, and entries whose flag is set are skipped.
        for (InnerDisposable disposableFlag : (InnerDisposable[]) this.subscribers.get()) {
            if (!disposableFlag.get()) {
                disposableFlag.observer.onNext(obj);
            }
        }
    }

    @Override
    public final void subscribeActual(ChainObserver chainObserver) {
        InnerDisposable disposableFlag = new InnerDisposable(chainObserver, this);
        // onSubscribe runs before the entry is added, so the observer may set the flag at once;
        // that case is undone after the add.
        chainObserver.onSubscribe(disposableFlag);
        boolean added;
        while (true) {
            AtomicReference atomicReference = this.subscribers;
            InnerDisposable[] disposableFlagArray = (InnerDisposable[]) atomicReference.get();
            added = false;
            if (disposableFlagArray == TERMINATED) {
                break;
            }
            int length = disposableFlagArray.length;
            InnerDisposable[] disposableFlagArray2 = new InnerDisposable[(length + 1)];
            System.arraycopy(disposableFlagArray, 0, disposableFlagArray2, 0, length);
            disposableFlagArray2[length] = disposableFlag;
            // The swap is retried only while the reference still holds the same array; if another
            // thread changed it, the outer loop rereads and rebuilds the copy.
            do {
                if (atomicReference.compareAndSet(disposableFlagArray, disposableFlagArray2)) {
                    added = true;
                    break;
                }
            } while (atomicReference.get() == disposableFlagArray);
            if (added) {
                break;
            }
        }
        // If the flag was set during the add, remove takes the entry out again. If TERMINATED was
        // found, nothing was added and the terminal event is replayed to this observer alone.
        if (added) {
            if (disposableFlag.get()) {
                remove(disposableFlag);
            }
        } else {
            Throwable error = this.error;
            if (error != null) {
                chainObserver.onError(error);
            } else {
                chainObserver.onComplete();
            }
        }
    }

    @Override
    public final void onComplete() {
        AtomicReference atomicReference = this.subscribers;
        Object obj = atomicReference.get();
        InnerDisposable[] disposableFlagArray = TERMINATED;
        if (obj != disposableFlagArray) {
            // getAndSet hands the live array to only one terminal caller, so concurrent onComplete
            // or onError calls cannot both deliver to the same subscribers.
            for (InnerDisposable disposableFlag : (InnerDisposable[]) atomicReference.getAndSet(disposableFlagArray)) {
                if (!disposableFlag.get()) {
                    disposableFlag.observer.onComplete();
                }
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // Once terminated, any upstream Disposable passed in is disposed at once.
        if (this.subscribers.get() == TERMINATED) {
            d.dispose();
        }
    }

    public final void remove(InnerDisposable disposableFlag) {
        while (true) {
            AtomicReference atomicReference = this.subscribers;
            InnerDisposable[] disposableFlagArray = (InnerDisposable[]) atomicReference.get();
            if (disposableFlagArray == TERMINATED || disposableFlagArray == EMPTY) {
                return;
            }
            int length = disposableFlagArray.length;
            int index = -1;
            for (int i = 0; i < length; i++) {
                if (disposableFlagArray[i] == disposableFlag) {
                    index = i;
                    break;
                }
            }
            if (index < 0) {
                return;
            }
            InnerDisposable[] disposableFlagArray2;
            // Removing the last entry reuses EMPTY instead of allocating a new zero-length array.
            if (length == 1) {
                disposableFlagArray2 = EMPTY;
            } else {
                disposableFlagArray2 = new InnerDisposable[(length - 1)];
                System.arraycopy(disposableFlagArray, 0, disposableFlagArray2, 0, index);
                // Copies around the gap: with length 4 and index 1, element 0 is kept and elements
                // 2 and 3 move to positions 1 and 2.
                System.arraycopy(disposableFlagArray, index + 1, disposableFlagArray2, index, (length - index) - 1);
            }
            boolean removed = false;
            do {
                if (atomicReference.compareAndSet(disposableFlagArray, disposableFlagArray2)) {
                    removed = true;
                    break;
                }
            } while (atomicReference.get() == disposableFlagArray);
            if (removed) {
                return;
            }
        }
    }
}
