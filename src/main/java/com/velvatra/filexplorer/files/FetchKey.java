package com.velvatra.filexplorer.files;

/**
 * How a file fetcher opens its file; see {@link FetchOptions}.
 */
public interface FetchKey {
    /** What the opened file is read as. */
    Class getDataClass();
}
