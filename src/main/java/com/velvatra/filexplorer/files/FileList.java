/*
 * Holds a list of files, a pending list and an integer mode. The path constructor wraps that
 * single path as a File in the files list, starts pending empty and sets mode to 3.
 */
package com.velvatra.filexplorer.files;

import java.io.File;
import java.util.ArrayList;

public final class FileList {
    public ArrayList files = new ArrayList<>();
    public ArrayList pending = new ArrayList<>();
    public int mode;

    public FileList(ArrayList files, int mode, ArrayList pending) {
        this.mode = 0;
        this.pending = pending;
        this.files = files;
        this.mode = mode;
    }

    public FileList(String path) {
        this.mode = 0;
        ArrayList arrayList = new ArrayList<>();
        arrayList.add(new File(path));
        this.pending = new ArrayList<>();
        this.files = arrayList;
        this.mode = 3;
    }
}
