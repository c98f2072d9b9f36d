package com.velvatra.filexplorer.files;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The handle one observer of a SubjectImpl gets. The boolean value is set once disposed: from then
 * on the subject skips this observer, and the first dispose takes it out of the subject's array.
 */
public final class DisposableFlag extends AtomicBoolean implements Disposable {
    public final ChainObserver observer;
    public final SubjectImpl parent;

    public DisposableFlag(ChainObserver observer, SubjectImpl parent) {
        this.observer = observer;
        this.parent = parent;
    }

    @Override
    public void dispose() {
        if (compareAndSet(false, true)) {
            parent.remove(this);
        }
    }
}
