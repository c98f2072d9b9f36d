package com.velvatra.filexplorer.files;

/**
 * What a loader returns for a model: the key the result is cached under and the fetcher that
 * loads it.
 */
public final class LoadData {
    public final DigestUpdatable sourceKey;
    public final DataFetcher fetcher;

    public LoadData(DigestUpdatable sourceKey, DataFetcher fetcher) {
        if (sourceKey == null || fetcher == null) {
            throw new NullPointerException("sourceKey and fetcher must not be null");
        }
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}
