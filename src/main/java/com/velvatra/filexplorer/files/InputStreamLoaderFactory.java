/*
 * Glide rewinder factory for InputStream data. Each build wraps the stream in an
 * InputStreamRewinder that borrows buffers from the shared ArrayPool, so decoders can read ahead
 * and then rewind the stream.
 */
package com.velvatra.filexplorer.files;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.data.InputStreamRewinder;

import java.io.InputStream;

public final class InputStreamLoaderFactory implements DataRewinder.Factory {
    public final ArrayPool loaderFactory;

    public InputStreamLoaderFactory(ArrayPool loaderFactory) {
        this.loaderFactory = loaderFactory;
    }

    @Override
    public final DataRewinder build(Object model) {
        // Glide passes the data object here; anything that is not an InputStream fails with
        // ClassCastException.
        return new InputStreamRewinder((InputStream) model, loaderFactory);
    }

    @Override
    public final Class getDataClass() {
        // Glide matches this class against the data type to choose this factory.
        return InputStream.class;
    }
}
