/*
 * Clears every registered ClearableModel in iteration order, then empties the registry. For each
 * model it sets cleared, closes every value in tagMap and every entry in closeables, then calls
 * onCleared.
 */
package com.velvatra.filexplorer.files;

import java.io.Closeable;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class CloseableRegistry {
    public final LinkedHashMap entries = new LinkedHashMap();

    public final void closeAll() {
        for (ClearableModel model : (Collection<ClearableModel>) this.entries.values()) {
            model.cleared = true;
            Object tags = model.tagMap;
            if (tags != null) {
                // Each collection is iterated while holding its own monitor, so code synchronizing
                // on the same object can't change it mid-loop; a null collection is skipped.
                synchronized (tags) {
                    Iterator it = model.tagMap.values().iterator();
                    while (it.hasNext()) {
                        ClearableModel.closeTarget(it.next());
                    }
                }
            }
            Object closeables = model.closeables;
            if (closeables != null) {
                synchronized (closeables) {
                    Iterator it2 = model.closeables.iterator();
                    while (it2.hasNext()) {
                        ClearableModel.closeTarget((Closeable) it2.next());
                    }
                }
            }
            model.onCleared();
        }
        this.entries.clear();
    }
}
