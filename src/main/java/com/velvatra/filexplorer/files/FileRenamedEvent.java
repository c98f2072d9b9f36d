package com.velvatra.filexplorer.files;

import java.io.File;

/** Bus event: oldFile was renamed to newFile. */
public final class FileRenamedEvent {
    public final File oldFile;
    public final File newFile;

    public FileRenamedEvent(File oldFile, File newFile) {
        this.oldFile = oldFile;
        this.newFile = newFile;
    }
}
