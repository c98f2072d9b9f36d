package com.velvatra.filexplorer.files;

import android.app.Service;
import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

/**
 * Callback of one kind, bound to target. Kind 14 takes the result of the image scan of a started
 * service (target): the lists are filled, so the service stops itself.
 */
public final class MigrationContainer implements Consumer {
    public final Object target;
    public final int kind;

    public MigrationContainer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 14:
                ((Service) target).stopSelf();
                return;
            default:
                throw new IllegalStateException("MigrationContainer has no kind " + kind);
        }
    }

    /**
     * Kind 15 logs an app-exception event ("_ae") with params, under the crash reporter's origin
     * ("clx"), to the analytics connector held as target.
     */
    public final void logEvent(Bundle params) {
        switch (kind) {
            case 15:
                ((AnalyticsConnector) target).logEvent("clx", "_ae", params);
                return;
            default:
                throw new IllegalStateException("MigrationContainer kind " + kind + " logs no events");
        }
    }
}
