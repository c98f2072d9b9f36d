package com.velvatra.filexplorer.files;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Completion of the media scan the video list asks for after a rename (1). The result is not
 * used: the scan itself is what updates the media store.
 */
public final class MediaScanSilentListenerB implements MediaScannerConnection.OnScanCompletedListener {
    public final int id;

    public MediaScanSilentListenerB(int id) {
        this.id = id;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
