package com.velvatra.filexplorer.files;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Completion of a fire-and-forget media scan started by the storage screen after a rename (7) or
 * a delete (8). The screen has already updated its own list, so nothing is left to do.
 */
public final class MediaScanCallback2 implements MediaScannerConnection.OnScanCompletedListener {
    public final int kind;

    public MediaScanCallback2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
