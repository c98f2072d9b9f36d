package com.velvatra.filexplorer.files;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Holds the Handler of the main thread, on which main-thread work is posted.
 * Built with a content uri, a description and a link uri it is also the plain content-info source
 * used below API 25 (see TaggedHolder kind 6): it only hands its three values back, and release and
 * getData have nothing to do there because no framework object stands behind it.
 */
public class EventCallback implements ClipboardContentSource {
    public final Object handler = new Handler(Looper.getMainLooper());
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    public EventCallback() {
        this.contentUri = null;
        this.description = null;
        this.linkUri = null;
    }

    public EventCallback(Uri contentUri, ClipDescription description, Uri linkUri, int kind, int flags) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }

    @Override
    public void release() {
    }

    @Override
    public Uri getContentUri() {
        return contentUri;
    }

    @Override
    public Uri getLinkUri() {
        return linkUri;
    }

    @Override
    public ClipDescription getDescription() {
        return description;
    }

    @Override
    public Object getData() {
        return null;
    }
}
