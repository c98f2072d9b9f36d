/*
 * Holds a step counter and a running done amount against a total. reset zeroes all three, and
 * addProgress adds its argument to done.
 */
package com.velvatra.filexplorer.files;

public final class ProgressTracker {

    public int step;
    public long total;
    public long done;

    public ProgressTracker() {
        reset();
    }

    public final void reset() {
        step = 0;
        total = 0;
        done = 0;
    }

    public final void addProgress(long i) {
        done += i;
        long percent = total != 0 ? done * 100 / total : 0;
    }
}
