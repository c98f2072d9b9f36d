/*
 * Scan-completion listener that ignores its kind argument and does nothing when a scan finishes.
 */
package com.velvatra.filexplorer.files;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class NoOpScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public NoOpScanListener(int kind) {
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
