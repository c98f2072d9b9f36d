package com.velvatra.filexplorer.files;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Completion of a fire-and-forget media scan, by the place that started it: 1 to 3 the audio
 * screen's compress (the new archive, then each removed source), 4 its rename, 5 the editor's
 * cropped image, 6 and 7 the editor's saved image, 8 and 9 the image viewer's delete. Each caller
 * has already updated its own screen, so the scan only brings the media index up to date and
 * nothing is left to do when it ends.
 */
public final class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    public final int kind;

    public MediaScanCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
