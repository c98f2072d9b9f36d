package com.velvatra.filexplorer.files;

import android.content.Context;
import android.net.Uri;

/**
 * A document in a granted Storage Access Framework tree (the SD card), addressed by its document
 * uri. The parent is kept as the delegate so a walk can go back up the tree. uri is not final
 * because a rename can give the document a new id.
 */
public final class SafDocumentFile extends AbstractDelegate {
    public final Context context;
    public Uri uri;

    public SafDocumentFile(SafDocumentFile parent, Context context, Uri uri) {
        super(parent);
        this.context = context;
        this.uri = uri;
    }
}
