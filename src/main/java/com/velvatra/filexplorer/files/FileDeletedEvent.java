package com.velvatra.filexplorer.files;

/**
 * Bus event from the document screen's select-all toggle: every row of the tab named by type is
 * to be selected (selected true) or cleared. Each value is read under several names; they hold
 * the same value.
 */
public final class FileDeletedEvent {
    public final String type;
    public final String fileType;
    public final String groupName;
    public final boolean selected;
    public final boolean selectAll;

    public FileDeletedEvent(String type, boolean selected) {
        this.type = type;
        this.fileType = type;
        this.groupName = type;
        this.selected = selected;
        this.selectAll = selected;
    }
}
