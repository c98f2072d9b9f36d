package com.velvatra.filexplorer.files;

/**
 * Builds a loader; the registry lets it build the loaders it delegates to.
 */
public interface DataLoaderFactory {
    DataLoader createLoader(LoaderRegistry loaderRegistry);
}
