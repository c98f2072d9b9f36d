/*
 * Picks a concrete fetcher only when loading starts, then forwards cancel and cleanup to it.
 * loadData asks the content resolver for the uri's DATA path and prefers the file loader when that
 * file can be read. Otherwise it falls back to the uri loader, stores the chosen fetcher in
 * delegate and starts it. isCancelled and delegate are volatile, so a cancel from another thread
 * and loadData each see what the other wrote.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import com.bumptech.glide.load.DataSource;
import java.io.File;
import java.io.FileNotFoundException;

/**
 * Loads a MediaStore uri. When the media store knows the file behind the uri and the file can be
 * read, the file loader loads it directly; otherwise the uri loader loads the uri through the
 * content resolver.
 */
public final class MediaStoreUriFetcher implements DataFetcher {
    public final Context context;
    public final ResourceModelLoader fileLoader;
    public final ResourceModelLoader uriLoader;
    public final Uri uri;
    public final int width;
    public final int height;
    public final Options options;
    public final Class dataClass;
    public volatile boolean isCancelled;
    public volatile DataFetcher delegate;

    public MediaStoreUriFetcher(Context context, ResourceModelLoader fileLoader, ResourceModelLoader uriLoader, Uri uri, int width, int height, Options options, Class dataClass) {
        this.context = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.uriLoader = uriLoader;
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.options = options;
        this.dataClass = dataClass;
    }

    @Override
    public final void loadData(TaskPriority priority, DataCallback callback) {
        try {
            DataFetcher local = buildDelegateFetcher();
            if (local == null) {
                callback.onLoadFailed(new IllegalArgumentException("Failed to build fetcher for: " + uri));
                return;
            }
            // delegate is published before isCancelled is checked. A cancel() that ran earlier
            // found no delegate, so the re-check here cancels the new fetcher instead of starting
            // it.
            delegate = local;
            if (isCancelled) {
                cancel();
            } else {
                local.loadData(priority, callback);
            }
        } catch (FileNotFoundException e) {
            callback.onLoadFailed(e);
        }
    }

    public final DataFetcher buildDelegateFetcher() throws FileNotFoundException {
        LoadData loadData = null;
        File file = queryFile();
        // A null or empty DATA path, or an unreadable file, skips the file loader. The uri loader
        // is also used when the file loader returns null.
        if (file != null && file.canRead()) {
            loadData = fileLoader.buildLoadData(file, width, height, options);
        }
        if (loadData == null) {
            loadData = uriLoader.buildLoadData(uri, width, height, options);
        }
        // Null when neither loader can build load data, which loadData reports as an
        // IllegalArgumentException.
        return loadData != null ? loadData.fetcher : null;
    }

    /** The file the media store has on record for the uri, or null. */
    public final File queryFile() throws FileNotFoundException {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null);
            // No cursor or no row throws here, and loadData passes this to onLoadFailed without
            // trying the uri loader.
            if (cursor == null || !cursor.moveToFirst()) {
                throw new FileNotFoundException("Failed to media store entry for: " + uri);
            }
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            return path == null || path.isEmpty() ? null : new File(path);
        } finally {
            // The finally block closes the cursor on every path, including the throw above.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public final void cleanup() {
        // Reads the volatile field once, so the null check and the call use the same fetcher.
        DataFetcher local = delegate;
        if (local != null) {
            local.cleanup();
        }
    }

    @Override
    public final void cancel() {
        isCancelled = true;
        DataFetcher local = delegate;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    public final Class getDataClass() {
        return dataClass;
    }

    @Override
    public final DataSource getDataSource() {
        // LOCAL whether the file loader or the uri loader was chosen.
        return DataSource.LOCAL;
    }
}
