package com.velvatra.filexplorer.files;

/**
 * Turns a model into load data: handles says whether it can load the model at all, and
 * buildLoadData gives the cache key and the fetcher for it (null when it cannot).
 */
public interface DataLoader {
    boolean handles(Object model);

    LoadData buildLoadData(Object model, int width, int height, Options options);
}
