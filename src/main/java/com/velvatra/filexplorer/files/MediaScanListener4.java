/*
 * No-op completion callback for MediaScannerConnection scans, used where a scan needs a listener
 * but no follow-up.
 */
package com.velvatra.filexplorer.files;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener4 implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanListener4(int i) {
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // Scan results are ignored.
    }

}
