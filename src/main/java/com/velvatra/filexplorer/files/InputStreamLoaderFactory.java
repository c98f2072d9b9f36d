package com.velvatra.filexplorer.files;

import com.bumptech.glide.load.data.InputStreamRewinder;

import java.io.InputStream;

/**
 * Wraps each InputStream model in an InputStreamRewinder that shares one ByteArrayPool; a model of
 * any other type fails the cast.
 */
public final class InputStreamLoaderFactory implements ModelLoaderFactory {
    public final ByteArrayPool loaderFactory;

    public InputStreamLoaderFactory(ByteArrayPool loaderFactory) {
        this.loaderFactory = loaderFactory;
    }

    @Override
    public final DataFetcher build(Object model) {
        return new InputStreamRewinder((InputStream) model, loaderFactory);
    }

    @Override
    public final Class getModelClass() {
        return InputStream.class;
    }
}
