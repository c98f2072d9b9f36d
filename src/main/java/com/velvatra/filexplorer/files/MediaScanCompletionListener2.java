/*
 * Scan completion callback that ignores both its constructor argument and every completed scan.
 */
package com.velvatra.filexplorer.files;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanCompletionListener2 implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanCompletionListener2(int i) {
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
