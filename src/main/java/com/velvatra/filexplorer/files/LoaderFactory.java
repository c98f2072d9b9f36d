package com.velvatra.filexplorer.files;

/**
 * Builds a loader for a LoaderRegistry; the same role as DataLoaderFactory, under the name its
 * implementations use.
 */
public interface LoaderFactory extends DataLoaderFactory {
    DataLoader createDecoder(LoaderRegistry loaderRegistry);

    @Override
    default DataLoader createLoader(LoaderRegistry loaderRegistry) {
        return createDecoder(loaderRegistry);
    }
}
