/*
 * Record of timing, priority, size and parent details for a FilePath, with an items list that
 * starts empty for each instance.
 */
package com.velvatra.filexplorer.files;

import java.util.ArrayList;

public final class SortableItem
{
    public final ArrayList items;
    public final FilePath owner;
    public final boolean enabled;
    public final long startTime;
    public final long endTime;
    public final int priority;
    public final Long parentId;
    public final long sizeBytes;

    public SortableItem(FilePath owner) {
        // The one-argument form means enabled, an empty comment, -1 for both times, priority and
        // size, and no parent.
        this(owner, true, "", -1L, -1L, -1, null, -1L);
    }

    public SortableItem(FilePath owner, boolean enabled, String comment, long startTime, long endTime, int priority, Long parentId, long sizeBytes) {
        // A null comment fails here, before any field is set.
        Preconditions2.checkNotNull(comment, "comment");
        this.owner = owner;
        this.enabled = enabled;
        this.startTime = startTime;
        this.endTime = endTime;
        this.priority = priority;
        this.parentId = parentId;
        this.sizeBytes = sizeBytes;
        this.items = new ArrayList();
    }

}
