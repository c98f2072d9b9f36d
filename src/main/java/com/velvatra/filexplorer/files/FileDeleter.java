/*
 * Holds a context and a file name, and deletes that private file from the context's internal
 * storage; delete is synchronized on the instance.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;

import java.util.HashMap;

public final class FileDeleter {
    public static final HashMap instances = new HashMap<>();
    public final Context context;
    public final String fileName;

    public FileDeleter(Context context, String str) {
        this.context = context;
        this.fileName = str;
    }

    public final synchronized void delete() {
        this.context.deleteFile(this.fileName);
    }
}
