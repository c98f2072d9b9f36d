package com.velvatra.filexplorer.files;

import android.app.Service;

/**
 * Callback of one kind, bound to target. Kind 25 is the type test of an event bus stream: its
 * target is the Operator that names the event type, and call answers whether a value is an
 * instance of it. Kind 17 takes an error of the image scan of a started service (target): the scan
 * cannot finish, so the service stops itself.
 */
public final class IndexMapper implements Func, Consumer {
    public final Object target;
    public final int kind;

    public IndexMapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object call(Object value) {
        switch (kind) {
            case 25:
                return Boolean.valueOf(((Operator) target).type.isInstance(value));
            default:
                throw new IllegalStateException("IndexMapper kind " + kind + " is not a predicate");
        }
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 17:
                ((Service) target).stopSelf();
                return;
            default:
                throw new IllegalStateException("IndexMapper kind " + kind + " takes no values");
        }
    }
}
