/*
 * Declares one operation that maps a Glide resource to another resource, given options.
 */
package com.velvatra.filexplorer.files;

import com.bumptech.glide.load.engine.Resource;

public interface ResultTransformer {

    Resource transform(Resource resource, Options options);
}
