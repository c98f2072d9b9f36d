/*
 * Connects crash reporting to a shared CacheHolder. onResult asks the tag for a registration under
 * "clx", then "crash", and if either is found it installs a new store and cache in the holder.
 * Until that happens, logEvent queues events in the holder, and restoreState passes bundles to the
 * holder's current cache.
 */
package com.velvatra.filexplorer.files;

import android.os.Bundle;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public final class CrashReportSubscriber implements TaskCompletionListener, BundleHandler, EventSubscriber {
    public final CacheHolder state;

    public CrashReportSubscriber(CacheHolder state) {
        this.state = state;
    }

    @Override
    public final void onResult(ValueProvider handler) {
        CacheHolder cache = this.state;
        Tag tag = (Tag) handler.get();
        MigrationContainer migrationContainer = new MigrationContainer(tag, 15);
        EventFieldName fieldName = new EventFieldName(0);
        TagImpl lookup = (TagImpl) tag;
        NameList name = lookup.registerListener(fieldName, "clx");
        if (name == null) {
            name = lookup.registerListener(fieldName, "crash");
        }
        if (name != null) {
            TaggedHolder listenerObserver = new TaggedHolder(19);
            LatchedEventListener listenerRef = new LatchedEventListener(migrationContainer, TimeUnit.MILLISECONDS);
            // The swap holds the same lock as logEvent, so each event is logged either before or
            // after the store changes, never while it changes.
            synchronized (cache) {
                // Each queued event overwrites the same value field, so the new holder keeps only
                // the last one; an empty queue leaves the field as constructed.
                Iterator iter = cache.listeners.iterator();
                while (iter.hasNext()) {
                    listenerObserver.value = (ReportEvent) iter.next();
                }
                fieldName.holder = listenerObserver;
                fieldName.listener = listenerRef;
                cache.store = listenerObserver;
                cache.cache = listenerRef;
            }
        }
    }

    @Override
    public final void logEvent(ReportEvent event) {
        synchronized (this.state) {
            // events are queued while only the placeholder store is set
            if (this.state.store instanceof NoOpListener) {
                this.state.listeners.add(event);
            }
            this.state.store.logEvent(event);
        }
    }

    @Override
    public final void restoreState(Bundle bundle) {
        this.state.cache.restoreState(bundle);
    }
}
