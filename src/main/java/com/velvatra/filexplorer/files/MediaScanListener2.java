/*
 * Implements MediaScannerConnection's scan-completed callback with an empty body, so the path and
 * URI it receives go nowhere.
 */
package com.velvatra.filexplorer.files;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener2 implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanListener2(int i)
    {

    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {

    }
}
