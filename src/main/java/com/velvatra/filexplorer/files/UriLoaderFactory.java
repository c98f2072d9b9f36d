/*
 * Model loader for Uri models that claims only MediaStore URIs, and only on API 29 and above. For
 * each one it builds LoadData keyed by the Uri, whose MediaStoreUriFetcher receives the
 * application context, both delegate loaders, the requested size, the options and the data class.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class UriLoaderFactory implements ResourceModelLoader {
    public final Context context;
    public final Class dataClass;
    public final ResourceModelLoader fileLoader;
    public final ResourceModelLoader uriLoader;

    @Override
    public final LoadData buildLoadData(Object obj, int width, int height, Options options) {
        Uri uri = (Uri) obj;
        return new LoadData(new ModelKey(uri), new MediaStoreUriFetcher(this.context, this.fileLoader, this.uriLoader, uri, width, height, options, this.dataClass));
    }

    @Override
    public final boolean handles(Object obj) {
        Uri uri = (Uri) obj;
        return Build.VERSION.SDK_INT >= 29 && IndexUtil.isMediaStoreUri(uri);
    }

    public UriLoaderFactory(Context context, ResourceModelLoader fileLoader, ResourceModelLoader uriLoader, Class dataClass) {
        this.context = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.uriLoader = uriLoader;
        this.dataClass = dataClass;
    }
}
