package com.velvatra.filexplorer.files;

/**
 * Marks the helpers that move running work into the foreground (see {@link WorkSpecUpdater}).
 */
public interface WorkUpdater {
}
