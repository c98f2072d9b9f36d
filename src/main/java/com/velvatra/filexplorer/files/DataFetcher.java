package com.velvatra.filexplorer.files;

import com.bumptech.glide.load.DataSource;

/**
 * Loads one piece of data for a model: loadData hands the result (or the failure) to the callback,
 * cleanup releases what loadData opened, and cancel asks a load in progress to stop.
 */
public interface DataFetcher {
    void loadData(TaskPriority priority, DataCallback callback);

    void cleanup();

    void cancel();

    Class getDataClass();

    DataSource getDataSource();
}
