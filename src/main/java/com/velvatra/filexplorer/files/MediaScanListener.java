/*
 * Scan-completed callback for MediaScannerConnection; its constructor argument and its callback
 * body do nothing, so completed scans are ignored.
 */
package com.velvatra.filexplorer.files;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
  public MediaScanListener(int paramInt) {}

  @Override
  public final void onScanCompleted(String paramString, Uri paramUri) {}
}
