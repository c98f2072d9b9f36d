package com.velvatra.filexplorer.files;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Completion of a media scan asked for after a file was renamed, deleted or added (the search,
 * audio and document screens; the id tells the callers apart). As with the app's other scan
 * callbacks the result is not used: the scan itself is what updates the media store.
 */
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int id;

    public ScanCompletedListener(int id) {
        this.id = id;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
