/*
 * Lottie content factory that holds a set of settings fixed at construction. When Lottie asks for
 * drawing content, it builds a PolystarContent from the drawable, the continuation and this
 * factory itself, so the content gets all of these settings through one object.
 */
package com.velvatra.filexplorer.files;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;

public final class BitmapRequestFactory implements Factory {
    public final String key;
    public final ShapeType source;
    public final ListSourceProvider memoryCache;
    public final Transformer2 transformer;
    public final ListSourceProvider diskCache;
    public final ListSourceProvider networkCache;
    public final ListSourceProvider resizeCache;
    public final ListSourceProvider placeholderCache;
    public final ListSourceProvider errorCache;
    /**
     * Both flags are final and set only in the constructor; they travel with the factory instead
     * of being read here.
     */
    public final boolean isCrossfadeEnabled;
    public final boolean isPreloadEnabled;

    public BitmapRequestFactory(String key, ShapeType asset, ListSourceProvider memory, Transformer2 reference,
                                ListSourceProvider disk, ListSourceProvider network, ListSourceProvider resize, ListSourceProvider placeholder, ListSourceProvider error, boolean isCrossfadeEnabled, boolean isPreloadEnabled) {
        this.key = key;
        source = asset;
        memoryCache = memory;
        transformer = reference;
        diskCache = disk;
        networkCache = network;
        resizeCache = resize;
        placeholderCache = placeholder;
        errorCache = error;
        this.isCrossfadeEnabled = isCrossfadeEnabled;
        this.isPreloadEnabled = isPreloadEnabled;
    }

    /**
     * The composition argument is ignored; each call returns a new PolystarContent bound to the
     * given drawable and continuation.
     */
    @Override
    public final Content create(LottieDrawable scope, LottieComposition options, Continuation3 continuation) {
        return new PolystarContent(scope, continuation, this);
    }

}
