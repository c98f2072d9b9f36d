package com.velvatra.filexplorer.files;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;

import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;

import java.io.File;
import java.util.ArrayList;

/**
 * Moves each source file or folder to the destination at the same index, then hands itself to
 * the UI thread as DispatchRunnable2 case 0, which closes the progress and refreshes the screen.
 * Runs on a worker thread. A plain rename is tried first; across volumes, or into the SD card, the
 * entry is copied and the source deleted afterwards.
 */
public final class MoveFilesTask implements Runnable {
    public final Activity activity;
    /** The sources' paths: posted on the bus as the moved-away paths, which the screens read as strings. */
    public final ArrayList<String> sourceFiles;
    public final ArrayList<File> destinationFiles;

    public MoveFilesTask(Activity activity, ArrayList<String> sourceFiles, ArrayList<File> destinationFiles) {
        this.activity = activity;
        this.sourceFiles = sourceFiles;
        this.destinationFiles = destinationFiles;
    }

    @Override
    public final void run() {
        for (int i = 0; i < sourceFiles.size(); i++) {
            File source = new File(sourceFiles.get(i));
            File destination = destinationFiles.get(i);
            if (move(source, destination, activity)) {
                MediaScannerConnection.scanFile(activity, new String[]{source.getPath(), destination.getPath()}, null, new MediaScanCallback2(8));
            }
        }
        activity.runOnUiThread(new DispatchRunnable2(this, 0));
    }

    /** True when destination holds the entry and the source is gone. */
    public static boolean move(File source, File destination, Context context) {
        if (source.renameTo(destination)) {
            return true;
        }
        if (!BackgroundTask2.copyEntry(source, destination, context)) {
            return false;
        }
        return File_Storage_fun.deleteFile(source, context);
    }
}
