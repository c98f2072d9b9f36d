/*
 * Receives media scanner completion callbacks and does nothing with the path or URI it is given.
 */
package com.velvatra.filexplorer.files;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public MediaScanCompletedListener(int type) {
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }
}
