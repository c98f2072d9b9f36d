package com.velvatra.filexplorer.files;

import android.content.res.AssetManager;

/**
 * Makes the fetcher that opens one asset path of an AssetManager.
 */
public interface AssetFetcherProvider {
    AssetLoader createAssetFetcher(AssetManager assetManager, String assetPath);
}
