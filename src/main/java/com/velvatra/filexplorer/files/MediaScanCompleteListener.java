/*
 * Receives media scan completion callbacks and does nothing with them; the constructor's int
 * argument is discarded.
 */
package com.velvatra.filexplorer.files;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanCompleteListener(int i) {
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }
}
