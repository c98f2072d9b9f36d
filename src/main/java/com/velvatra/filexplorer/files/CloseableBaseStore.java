package com.velvatra.filexplorer.files;

import kotlinx.coroutines.CoroutineDispatcher;

import java.io.Closeable;

public abstract class CloseableBaseStore extends CoroutineDispatcher implements Closeable {
    static {
        // Runs once, when this class is first initialized, and checks CoroutineDispatcher.Key at
        // that point.
        Preconditions2.checkNotNull(CoroutineDispatcher.Key, "baseKey");
    }
}
