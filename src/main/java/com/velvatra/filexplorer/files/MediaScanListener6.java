/*
 * A MediaScannerConnection completion listener that ignores both the scanned path and the URI; its
 * int constructor argument is discarded.
 */
package com.velvatra.filexplorer.files;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener6 implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanListener6(int i) {}

    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }
}
