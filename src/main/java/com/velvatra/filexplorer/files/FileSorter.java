package com.velvatra.filexplorer.files;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files newest first by their last-modified time, as the status lists show them.
 * comparator and INSTANCE are the same comparator.
 */
public final class FileSorter implements Comparator<File> {
    public static final FileSorter INSTANCE = new FileSorter();
    public static final FileSorter comparator = INSTANCE;

    private FileSorter() {
    }

    @Override
    public int compare(File first, File second) {
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
