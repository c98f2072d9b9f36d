package com.velvatra.filexplorer.files;

import com.bumptech.glide.load.engine.Resource;
import java.io.IOException;

/**
 * Decodes a source object into a resource of the requested size; canHandle tells whether it can
 * decode that source with those options.
 */
public interface ClassFactory {
    Resource decode(Object source, int width, int height, Options options) throws IOException;

    boolean canHandle(Object source, Options options);
}
