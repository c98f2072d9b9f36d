package com.velvatra.filexplorer.files;

import java.util.concurrent.Executor;

/**
 * Runs each command at once on the calling thread, for continuations too small to be worth a
 * thread switch.
 */
public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
