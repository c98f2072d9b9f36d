package com.velvatra.filexplorer.files;

import java.util.ArrayList;

/**
 * Bus event: these entries were deleted. Screens that list the same files drop them. The list is
 * read as files by some subscribers and as paths by others; both name the same list.
 */
public final class DeleteEvent {
    public final ArrayList files;
    public final ArrayList paths;

    public DeleteEvent(ArrayList files) {
        this.files = files;
        this.paths = files;
    }
}
