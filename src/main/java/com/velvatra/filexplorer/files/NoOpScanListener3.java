/*
 * Scan-completion listener that does nothing: the constructor ignores its kind and onScanCompleted
 * ignores the path and Uri.
 */
package com.velvatra.filexplorer.files;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class NoOpScanListener3 implements MediaScannerConnection.OnScanCompletedListener {
    public NoOpScanListener3(int kind) {
    }

    @Override
    public final void onScanCompleted(String s, Uri uri) {
    }
}
