/*
 * Wraps a task so that any exception it throws is passed to the ZipEngine completer's setFailure.
 * The mode given at construction decides two things: whether the exception is rethrown, and
 * whether a successful run completes the completer's target.
 */
package com.velvatra.filexplorer.files;

public final class GuardedRunnable implements Runnable {
    public final int mode;

    public final Runnable task;

    public final ZipEngine completer;
    public GuardedRunnable(Runnable runnable, ZipEngine completer, int mode) {
        this.mode = mode;
        this.task = runnable;
        this.completer = completer;
    }


    @Override
    public final void run() {
        int   mode  = this.mode;
        ZipEngine completer = this.completer;
        Runnable task  = this.task;
        switch (mode) {
            // Mode 0 records the failure and then rethrows it to whoever called run.
            case 0:
                try {
                    task.run();
                } catch (Exception e) {
                    completer.setFailure(e);
                    throw e;
                }
                return;
            case 1:
                try {
                    task.run();
                    // Mode 1 requires completer.target to be a CompletableTask, or this cast
                    // throws.
                    CompletableTask target = (CompletableTask) completer.target;
                    int flag = CompletableTask.flag;
                    Object value = AbstractCompletable.sentinel;
                    // The compare-and-set from null to the sentinel succeeds only if no value was
                    // stored yet, so complete runs only on that first transition and an already
                    // finished target is left alone.
                    if (AbstractCompletable.atomicHelper.compareAndSetValue(target, null, value)) {
                        AbstractCompletable.complete(target);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    completer.setFailure(e);
                    return;
                }
            // Any other mode records the failure and swallows it, so run returns normally.
            default:
                try {
                    task.run();
                } catch (Exception e) {
                    completer.setFailure(e);
                }
        }
    }
}
