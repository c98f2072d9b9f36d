/*
 * Pairs an executor with a SimpleArrayMap created empty for each instance; the executor given to
 * the constructor cannot be replaced later.
 */
package com.velvatra.filexplorer.files;

import androidx.collection.SimpleArrayMap;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExecutorHolder {
    public final Executor executor;
    public final SimpleArrayMap store = new SimpleArrayMap();

    public ExecutorHolder(ExecutorService executorService) {
        this.executor = executorService;
    }
}
