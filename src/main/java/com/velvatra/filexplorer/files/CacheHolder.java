/*
 * Keeps a volatile store and cache and a listener list; the constructor sets a NoOpListener as the
 * store and subscribes a CrashReportSubscriber to the given LazyProvider.
 */
package com.velvatra.filexplorer.files;

import java.util.ArrayList;

public final class CacheHolder {
    public volatile TaskCompletionListener store;
    public volatile BundleHandler cache = new TaskFactory2(19);
    public final ArrayList listeners = new ArrayList();

    public CacheHolder(SafeLazy safeLazy) {
        this.store = new NoOpListener();
        ((LazyProvider) safeLazy).addCallback(new CrashReportSubscriber(this));
    }
}
