/*
 * Contract for something that can be started, stopped, cleared, queried for its state and merged
 * with another.
 */
package com.velvatra.filexplorer.files;

public interface Playable {
    void clear();

    void start();

    void stop();

    boolean isComplete();

    boolean isPaused();

    boolean isRunning();

    boolean isReady();

    boolean canMergeWith(Playable playable);
}
