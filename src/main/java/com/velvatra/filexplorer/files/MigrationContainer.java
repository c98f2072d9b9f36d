package com.velvatra.filexplorer.files;

import android.app.Service;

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
}
