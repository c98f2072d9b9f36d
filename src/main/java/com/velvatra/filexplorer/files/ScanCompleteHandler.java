package com.velvatra.filexplorer.files;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Completion of a media scan asked for after a file change (10: the recent list's cleared zip
 * extract folder). As with the app's other scan callbacks, the result is not used: the scan
 * itself is what updates the media store.
 */
public final class ScanCompleteHandler implements MediaScannerConnection.OnScanCompletedListener {
    public final int id;

    public ScanCompleteHandler(int id) {
        this.id = id;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
