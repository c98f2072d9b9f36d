package com.velvatra.filexplorer.files;

import java.util.logging.Level;

/**
 * A runnable of a {@link SequentialExecutor}. Made with a task it only runs that task (the entry
 * kept in the queue). Made with a number it is the executor's worker: it marks the executor
 * RUNNING and runs queued entries one by one until the queue is empty, then marks it IDLE.
 */
public final class QueueTask implements Runnable {
    public final SequentialExecutor owner;
    public final Runnable task;

    /** The worker of owner; kind tells workers apart and is otherwise unused. */
    public QueueTask(SequentialExecutor owner, int kind) {
        this.owner = owner;
        this.task = null;
    }

    /** The queue entry that runs task. */
    public QueueTask(SequentialExecutor owner, Runnable task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        if (task != null) {
            task.run();
            return;
        }
        try {
            workOnQueue();
        } catch (Error error) {
            synchronized (owner.queue) {
                owner.state = TaskState.IDLE;
            }
            throw error;
        }
    }

    private void workOnQueue() {
        boolean interruptedDuringTask = false;
        boolean hasSetRunning = false;
        try {
            while (true) {
                Runnable next;
                synchronized (owner.queue) {
                    if (!hasSetRunning) {
                        if (owner.state == TaskState.RUNNING) {
                            // Another worker already drains the queue.
                            return;
                        }
                        owner.runCount++;
                        owner.state = TaskState.RUNNING;
                        hasSetRunning = true;
                    }
                    next = (Runnable) owner.queue.poll();
                    if (next == null) {
                        owner.state = TaskState.IDLE;
                        return;
                    }
                }
                // Clears an interrupt meant for a previous task, and restores it at the end.
                interruptedDuringTask |= Thread.interrupted();
                try {
                    next.run();
                } catch (RuntimeException e) {
                    SequentialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + next, e);
                }
            }
        } finally {
            if (interruptedDuringTask) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public String toString() {
        return task != null ? task.toString() : "SequentialExecutorWorker{state=" + owner.state + "}";
    }
}
