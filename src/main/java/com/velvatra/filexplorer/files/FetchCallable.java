/*
 * Runs FetchHelper.load with a stored url, context, storage and retry count as a Callable, so that
 * the load can be submitted to an executor.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;

import java.util.concurrent.Callable;

public final class FetchCallable implements Callable {
    public final int kind;
    public final String url;
    public final Context context;
    public final FetchStorage storage;
    public final int retries;


    public FetchCallable(String str, Context context, FetchStorage fetchStorage, int retries, int i) {
        this.kind = i;
        this.url = str;
        this.context = context;
        this.storage = fetchStorage;
        this.retries = retries;
    }

    public final FetchResult fetch() {
        // Kind 0 lets any failure from the load reach the caller; any other kind catches every
        // Throwable and returns a FetchResult with code -3 instead.
        switch (kind) {
            case 0:
                return FetchHelper.load(this.url, this.context, this.storage, this.retries);

            default:
                try {
                    return FetchHelper.load(this.url, this.context, this.storage, this.retries);
                } catch (Throwable e) {
                    return new FetchResult(-3);
                }
        }
    }

    @Override
    public final Object call() {
        // Both branches fetch in the same way; the kind matters only inside fetch.
        switch (kind) {
            case 0:
                return fetch();
            default:
                return fetch();
        }
    }
}
