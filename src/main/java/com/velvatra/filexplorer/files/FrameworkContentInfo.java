package com.velvatra.filexplorer.files;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * Content-info source from API 25 on: the values live in the platform's InputContentInfo, which
 * also holds the temporary read permission on the content uri.
 */
public final class FrameworkContentInfo implements ClipboardContentSource {
    public final InputContentInfo info;

    public FrameworkContentInfo(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }

    /**
     * Called before the content is handed on (Dispatcher.receiveContent, when the sender granted
     * read access): takes the temporary read permission on the content uri, and throws when the
     * platform refuses it.
     */
    @Override
    public void release() {
        info.requestPermission();
    }

    @Override
    public Uri getContentUri() {
        return info.getContentUri();
    }

    @Override
    public Uri getLinkUri() {
        return info.getLinkUri();
    }

    @Override
    public ClipDescription getDescription() {
        return info.getDescription();
    }

    /** The platform InputContentInfo itself. */
    @Override
    public Object getData() {
        return info;
    }
}
