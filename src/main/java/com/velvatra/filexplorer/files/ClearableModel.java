package com.velvatra.filexplorer.files;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A model kept by a {@link CloseableRegistry}. Tagged values and closeables attached to it are
 * closed when the registry clears it, after which onCleared runs.
 */
public abstract class ClearableModel {
    public volatile boolean cleared;
    public final Map tagMap = new HashMap();
    public final Set closeables = new LinkedHashSet();

    /** Closes target when it is a Closeable; any other object is left alone. */
    public static void closeTarget(Object target) {
        if (target instanceof Closeable) {
            try {
                ((Closeable) target).close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public final void addCloseable(Closeable closeable) {
        if (cleared) {
            closeTarget(closeable);
            return;
        }
        synchronized (closeables) {
            closeables.add(closeable);
        }
    }

    /** Called once the model's closeables are closed; subclasses release what they hold. */
    public void onCleared() {
    }
}
