/*
 * Opens an asset from an AssetManager in one of two forms chosen by mode: mode 0 gives an
 * AssetFileDescriptor through openFd, and any other value gives an InputStream through open.
 * assetClass, openAsset and close all switch on the same final mode, so the object that is opened
 * is cast back to the same type when it is closed. The base AssetLoader2 always receives 0 as its
 * own third argument, whatever mode is.
 */
package com.velvatra.filexplorer.files;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class AssetLoader extends AssetLoader2 {
  public final int mode;

  public AssetLoader(AssetManager paramAssetManager, String paramString, int paramInt) {
    super(paramAssetManager, paramString, 0);
    this.mode = paramInt;
  }

  @Override
  public final Class assetClass() {
    // For example, mode 1 reports InputStream.class, matching the stream that openAsset returns
    // for that mode.
    switch (this.mode) {
      default:
        return InputStream.class;
      case 0:
        break;
    } 
    return AssetFileDescriptor.class;
  }

  @Override
  public final void close(Object paramObject) throws IOException {
    switch (this.mode) {
      default:
        ((InputStream) paramObject).close();
        return;
      case 0:
        break;
    } 
    ((AssetFileDescriptor) paramObject).close();
  }

  @Override
  public final Closeable openAsset(AssetManager paramAssetManager, String paramString) throws IOException {
    switch (this.mode) {
      default:
        return paramAssetManager.open(paramString);
      case 0:
        break;
    } 
    return paramAssetManager.openFd(paramString);
  }
}
