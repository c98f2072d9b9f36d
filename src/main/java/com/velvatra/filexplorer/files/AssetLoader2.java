package com.velvatra.filexplorer.files;

import android.content.res.AssetManager;
import com.bumptech.glide.load.DataSource;
import java.io.Closeable;
import java.io.IOException;

/**
 * Fetches one asset from an AssetManager. Subclasses say how the asset is opened and closed and
 * which class it opens as; the open asset is kept until cleanup.
 */
public abstract class AssetLoader2 implements DataFetcher {
    public final AssetManager assetManager;
    public final String assetPath;
    public final int kind;
    public Object data;

    public AssetLoader2(AssetManager assetManager, String assetPath, int kind) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
        this.kind = kind;
    }

    public abstract Class assetClass();

    public abstract void close(Object data) throws IOException;

    public abstract Closeable openAsset(AssetManager assetManager, String path) throws IOException;

    @Override
    public void loadData(TaskPriority priority, DataCallback callback) {
        try {
            data = openAsset(assetManager, assetPath);
        } catch (IOException e) {
            callback.onLoadFailed(e);
            return;
        }
        callback.onDataReady(data);
    }

    @Override
    public void cleanup() {
        if (data == null) {
            return;
        }
        try {
            close(data);
        } catch (IOException ignored) {
            // Nothing more can be done with an asset that fails to close.
        }
    }

    @Override
    public void cancel() {
        // Opening an asset finishes within loadData, so there is nothing to stop.
    }

    @Override
    public Class getDataClass() {
        return assetClass();
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
