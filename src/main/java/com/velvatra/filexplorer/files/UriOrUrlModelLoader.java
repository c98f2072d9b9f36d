/*
 * Adapts models for a delegate loader in one of two modes set by kind. Kind 0 turns a String into
 * a Uri, treating absolute paths and scheme-less text as files. Any other kind wraps a URL as a
 * GlideUrl.
 */
package com.velvatra.filexplorer.files;

import com.bumptech.glide.load.model.GlideUrl;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.net.URL;

public final class UriOrUrlModelLoader implements ResourceModelLoader {
    public final ResourceModelLoader delegate;
    public final int kind;

    @Override
    public final boolean handles(Object obj) {
        // Both kinds accept any model; the model's type is only checked by the casts in
        // buildLoadData.
        switch (this.kind) {
            case 0:
                return true;
            default:
                return true;
        }
    }

    public UriOrUrlModelLoader(ResourceModelLoader resourceModelLoader, int i) {
        this.kind = i;
        this.delegate = resourceModelLoader;
    }

    @Override
    public final LoadData buildLoadData(Object obj, int i, int i2, Options options) {
        Uri uri;
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                // Null or empty strings produce no load data.
                if (TextUtils.isEmpty(str)) {
                    uri = null;
                } else {
                    // Absolute paths and scheme-less strings are treated as local files.
                    uri = str.charAt(0) == '/' ? null : Uri.parse(str);
                    if (uri == null || uri.getScheme() == null) {
                        uri = Uri.fromFile(new File(str));
                    }
                }
                // Null is returned if the delegate does not handle the resulting Uri.
                return (uri == null || !this.delegate.handles(uri)) ? null : this.delegate.buildLoadData(uri, i, i2, options);
            default:
                return this.delegate.buildLoadData(new GlideUrl((URL) obj), i, i2, options);
        }
    }
}
