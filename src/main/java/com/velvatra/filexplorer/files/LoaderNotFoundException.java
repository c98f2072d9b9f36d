/*
 * Exception raised when a model loader, encoder or image header parser cannot be found; each
 * constructor builds a message from the classes or objects involved and hands it to
 * OwnerCauseAttacher.
 */
package com.velvatra.filexplorer.files;

import java.util.List;

public final class LoaderNotFoundException extends OwnerCauseAttacher {
    public LoaderNotFoundException(Class resourceClass, Class dataClass) {
        super("Failed to find any ModelLoaders for model: " + resourceClass + " and data: " + dataClass);
    }

    public LoaderNotFoundException() {
        super("Failed to find image header parser.");
    }

    public LoaderNotFoundException(int i, Class resourceClass) {
        // The int chooses the message: 3 gives the source-encoder text for the class, and any
        // other value gives the result-encoder text. Example: i = 3 with String.class yields
        // "Failed to find source encoder for data class: class java.lang.String".
        super(i != 3 ? "Failed to find result encoder for resource class: " + resourceClass + ", you may need to consider registering a new Encoder for the requested type or DiskCacheStrategy.DATA/DiskCacheStrategy.NONE if caching your transformed resource is unnecessary." : "Failed to find source encoder for data class: " + resourceClass);
    }

    public LoaderNotFoundException(Object obj) {
        // obj must not be null, because its class is read to build the message.
        super("Failed to find any ModelLoaders registered for model class: " + String.valueOf(obj.getClass()));
    }

    public LoaderNotFoundException(List list, Object obj) {
        super("Found ModelLoaders for model class: " + list + ", but none that handle this specific model instance: " + obj);
    }
}
