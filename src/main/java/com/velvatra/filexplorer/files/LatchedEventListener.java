/*
 * Sends an analytics event and blocks the caller until an "_ae" event comes back through
 * onAnalyticsEvent or a 500-unit timeout passes. dispatchEventAndAwait installs a one-count latch
 * under a lock, so only one dispatch waits at a time, and onAnalyticsEvent counts that latch down.
 */
package com.velvatra.filexplorer.files;

import android.os.Bundle;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class LatchedEventListener implements EventReceiver, BundleHandler
{
    public CountDownLatch latch;
    public final Object lock = new Object();
    public final MigrationContainer analytics;
    public final TimeUnit timeUnit;

    public LatchedEventListener(final MigrationContainer analytics, final TimeUnit timeUnit) {
        this.analytics = analytics;
        this.timeUnit = timeUnit;
    }

    @Override
    public final void onAnalyticsEvent(final Bundle bundle, final String s) {
        // The field is read once into a local, so a reset to null after the timeout cannot cause a
        // null dereference here.
        final CountDownLatch latch = this.latch;
        if (latch == null) {
            return;
        }
        if ("_ae".equals(s)) {
            latch.countDown();
        }
    }

    @Override
    public final void dispatchEventAndAwait(final Bundle bundle) {
        synchronized (this.lock) {
            Objects.toString(bundle);
            this.latch = new CountDownLatch(1);
            this.analytics.logEvent(bundle);
            try {
                // Waits briefly for the "_ae" event to arrive.
                this.latch.await(500, this.timeUnit);
            }
            catch (final InterruptedException ex) {
                Thread.currentThread().interrupt();
            }
            // Cleared so that events arriving between dispatches are ignored.
            this.latch = null;
        }
    }
}
