package com.velvatra.filexplorer.files;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Only kind 2 reacts to a finished scan. In that case target must be a ZipEntryClickListener, and
 * its host's selection bar is recounted. All other kinds ignore the callback.
 */
public final class MediaScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Object target;
    public final int kind;

    public MediaScanCompletionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        switch (kind) {
            case 2:
                ((ZipEntryClickListener) target).host.updateSelectionState();
                return;
            default:
                return;
        }
    }
}
