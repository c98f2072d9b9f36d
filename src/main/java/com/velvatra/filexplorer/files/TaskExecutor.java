package com.velvatra.filexplorer.files;

import java.util.concurrent.Executor;

/**
 * Executor of one kind, as the callers create them: 5 for the profile write at start-up, 7 for
 * a message intent and its continuation, 8 and 9 for the continuations of a delivered intent.
 * Each kind runs the command at once on the calling thread, so a continuation follows its task
 * on the thread that completed it, without a hop.
 */
public class TaskExecutor implements Executor {
    public final int kind;

    public TaskExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }

    @Override
    public String toString() {
        return "TaskExecutor(" + kind + ")";
    }
}
