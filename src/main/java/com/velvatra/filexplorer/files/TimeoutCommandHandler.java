package com.velvatra.filexplorer.files;

/**
 * Handler of one work spec's command: when its time limit is exceeded it is marked so and the
 * stop action given at construction runs (once).
 */
public class TimeoutCommandHandler implements TimeoutHandler {
    public final String workSpecId;
    public final Runnable stopAction;
    public volatile boolean timeLimitExceeded;

    public TimeoutCommandHandler(String workSpecId, Runnable stopAction) {
        this.workSpecId = workSpecId;
        this.stopAction = stopAction;
    }

    @Override
    public void onTimeLimitExceeded() {
        synchronized (this) {
            if (timeLimitExceeded) {
                return;
            }
            timeLimitExceeded = true;
        }
        stopAction.run();
    }
}
