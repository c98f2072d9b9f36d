/*
 * Pairs a group name with its list of items; the constructor keeps the list it is given, not a
 * copy.
 */
package com.velvatra.filexplorer.files;

import java.util.ArrayList;

public final class ItemGroup {
    public ArrayList items = new ArrayList();
    public final String groupName;

    public ItemGroup(String str, ArrayList arrayList) {
        this.items = arrayList;
        this.groupName = str;
    }
}
