/*
 * A MediaScannerConnection completion listener that ignores every result; its int constructor
 * argument is not stored.
 */
package com.velvatra.filexplorer.files;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanSilentListener implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanSilentListener(int unused) {
    }

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String str, Uri uri) {
    }
}
