package com.velvatra.filexplorer.files;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Ignores both the scanned path and the resulting URI: the APK screen rescans a renamed file only
 * so the media index learns the new path. The int constructor argument is not stored.
 */
public final class MediaScanSilentListenerC implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanSilentListenerC(int unused) {
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }
}
