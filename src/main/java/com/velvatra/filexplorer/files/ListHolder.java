/*
 * Holds a final reference to the list, stored without copying.
 */
package com.velvatra.filexplorer.files;

import java.util.List;

public final class ListHolder {
    public final List items;

    public ListHolder(List list) {
        this.items = list;
    }
}
