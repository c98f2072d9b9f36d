package com.velvatra.filexplorer.files;

import java.io.File;
import java.util.ArrayList;

/**
 * Bus event: files appeared (copied, moved, compressed) and pending files went away. mode tells
 * where it came from: 1 copy, 2 move, 3 a single new file (an archive).
 */
public final class FileEvent {
    public ArrayList files;
    public ArrayList pending;
    public int mode;

    public FileEvent(ArrayList files, int mode, ArrayList pending) {
        this.files = files;
        this.mode = mode;
        this.pending = pending;
    }

    /** One new file: a single-file list, nothing pending, mode 3. */
    public FileEvent(String path) {
        ArrayList list = new ArrayList<>();
        list.add(new File(path));
        this.files = list;
        this.pending = new ArrayList<>();
        this.mode = 3;
    }
}
