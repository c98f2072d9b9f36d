/*
 * Media scan completion listener that ignores every result; the constructor's type argument is
 * neither stored nor used.
 */
package com.velvatra.filexplorer.files;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class NoOpScanListener2
implements MediaScannerConnection.OnScanCompletedListener {
public NoOpScanListener2(int type) {}

@Override
public final void onScanCompleted(String path, Uri uri) {}
}
