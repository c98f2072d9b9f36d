/*
 * Thread factory with two behaviours chosen by the constructor. The no-argument form makes
 * PriorityThread instances named "fonts-androidx" with the value 10. The TimeoutScheduler form
 * makes default-factory threads whose names end in a running counter.
 */
package com.velvatra.filexplorer.files;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int mTyp;
    public final Object mName;
    public int mNum;

    public NamedThreadFactory() {
        this.mTyp = 0;
        this.mName = "fonts-androidx";
        this.mNum = 10;
    }


    public NamedThreadFactory(TimeoutScheduler timeoutScheduler) {
        this.mTyp = 1;
        this.mName = timeoutScheduler;
        this.mNum = 0;
    }

    @Override
    public final Thread newThread(Runnable r) {
        switch (this.mTyp) {
            case 0:
                // mNum is passed through unchanged here; only the other branch increments it.
                return new PriorityThread(r, (String) this.mName, this.mNum);
            default:
                Thread thread = Executors.defaultThreadFactory().newThread(r);
                // The counter starts at 0, so the first thread is
                // "WorkManager-WorkTimer-thread-0", the next ends in 1, and so on.
                thread.setName("WorkManager-WorkTimer-thread-" + this.mNum);
                this.mNum = this.mNum + 1;
                return thread;
        }
    }
}
