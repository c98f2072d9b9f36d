package com.velvatra.filexplorer.files;

import java.io.IOException;

/**
 * The consumer side of a queue: poll returns null when nothing is available, and may fail when
 * taking the next value from its source fails.
 */
public interface SimplePlainQueue {
    boolean isEmpty();

    Object poll() throws IOException;
}
