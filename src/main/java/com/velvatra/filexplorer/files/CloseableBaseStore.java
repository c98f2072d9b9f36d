package com.velvatra.filexplorer.files;

import java.io.Closeable;

public abstract class CloseableBaseStore extends BaseStore implements Closeable {
    static {
        // Runs once, when this class is first initialized, and checks BaseStore.key at that point.
        Preconditions2.checkNotNull(BaseStore.key, "baseKey");
    }
}
