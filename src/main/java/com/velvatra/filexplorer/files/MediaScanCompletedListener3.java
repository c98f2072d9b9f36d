/*
 * Media scanner completion listener whose callback does nothing with the scanned path or URI; the
 * constructor's argument is not kept.
 */
package com.velvatra.filexplorer.files;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanCompletedListener3 implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanCompletedListener3(int i) {
    }

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String str, Uri uri) {
    }
}
