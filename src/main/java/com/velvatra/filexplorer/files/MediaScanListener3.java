/*
 * Media scan completion listener with no behaviour; the constructor's int argument and the
 * callback's path and URI are ignored.
 */
package com.velvatra.filexplorer.files;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener3 implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanListener3(int i) {}

    @Override
    public final void onScanCompleted(String str, Uri uri) {}
}
