package com.velvatra.filexplorer.files;

/**
 * Bus event from the document screen: the selection on the tab named by type is to be cleared.
 * type, fileType and filter hold the same tab name.
 */
public final class FilterEvent {
    public final String type;
    public final String fileType;
    public final String filter;

    public FilterEvent(String type) {
        this.type = type;
        this.fileType = type;
        this.filter = type;
    }
}
