/*
 * Holds a Glide Resource and returns it from getState. isReady always reports false, and toString
 * falls back to the default object form.
 */
package com.velvatra.filexplorer.files;

import com.bumptech.glide.load.engine.Resource;

public final class WrappedItem implements StateHolder {
    public final Resource source;

    public WrappedItem(Resource resource) {
        this.source = resource;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final Resource getState() {
        return this.source;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
