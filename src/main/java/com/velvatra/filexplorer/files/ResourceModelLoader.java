package com.velvatra.filexplorer.files;

/**
 * A {@link DataLoader} for the models of images loaded from local resources (files, uris, urls).
 */
public interface ResourceModelLoader extends DataLoader {
}
