package com.velvatra.filexplorer.files;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Source of a clipboard content item.
 * */
public interface ClipboardContentSource {
    void release();

    Uri getContentUri();

    Uri getLinkUri();

    ClipDescription getDescription();

    /**
     * Returns an untyped Object, so callers cast to the expected type.
     */
    Object getData();
}
