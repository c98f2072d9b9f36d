/*
 * Adapts a list of items and builds a ListItemSource over them on request.
 */
package com.velvatra.filexplorer.files;

import java.util.ArrayList;
import java.util.List;

public final class ListSourceProvider extends ListAdapterBase {
    public ListSourceProvider(ArrayList items) {
        super(items, 3);
    }

    @Override
    public final BaseKeyframeAnimation createItemSource() {
        // Each call builds a new source over the current items.
        return new ListItemSource((List) items);
    }
}
