/*
 * Scan-completion callback that stores a target object; its completion handler body does nothing
 * with the path or URI.
 */
package com.velvatra.filexplorer.files;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener5 implements MediaScannerConnection.OnScanCompletedListener {
    public final Object target;

    public MediaScanListener5(Object obj, int i) {
        this.target = obj;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }
}
