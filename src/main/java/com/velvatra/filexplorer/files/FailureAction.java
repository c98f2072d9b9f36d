package com.velvatra.filexplorer.files;

/**
 * Immutable state of a subject: its current observers (items) and whether it has terminated. Each
 * change builds a new state, which SubjectConfig swaps in with compareAndSet.
 */
public final class FailureAction {
    public static final Observer[] NO_OBSERVERS = new Observer[0];
    public static final FailureAction EMPTY = new FailureAction(false, NO_OBSERVERS);
    public static final FailureAction TERMINATED = new FailureAction(true, NO_OBSERVERS);

    public final boolean terminated;
    public final Observer[] items;

    public FailureAction(boolean terminated, Observer[] items) {
        this.terminated = terminated;
        this.items = items;
    }

    public final FailureAction add(Observer observer) {
        int n = items.length;
        Observer[] next = new Observer[n + 1];
        System.arraycopy(items, 0, next, 0, n);
        next[n] = observer;
        return new FailureAction(terminated, next);
    }

    /** Returns this state unchanged when observer is not in it. */
    public final FailureAction remove(Observer observer) {
        Observer[] current = items;
        int n = current.length;
        if (n == 1 && current[0] == observer) {
            return EMPTY;
        }
        if (n == 0) {
            return this;
        }
        Observer[] next = new Observer[n - 1];
        int j = 0;
        for (Observer o : current) {
            if (o != observer) {
                if (j == n - 1) {
                    return this;
                }
                next[j++] = o;
            }
        }
        if (j == 0) {
            return EMPTY;
        }
        if (j < n - 1) {
            Observer[] trimmed = new Observer[j];
            System.arraycopy(next, 0, trimmed, 0, j);
            next = trimmed;
        }
        return new FailureAction(terminated, next);
    }
}
