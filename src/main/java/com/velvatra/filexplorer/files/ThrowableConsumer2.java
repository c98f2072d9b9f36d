/*
 * Callback2 whose accept only casts its argument to Throwable and returns, in all four kind
 * branches alike; a non-Throwable argument thus fails with ClassCastException whatever the kind or
 * host.
 */
package com.velvatra.filexplorer.files;

public final class ThrowableConsumer2 implements Callback2 {
    /**
     * Selects a branch in accept; each branch behaves the same.
     */
    final int kind;

    final DocumentFragment delegate;

    public ThrowableConsumer2(DocumentFragment host, int kind) {
        this.kind = kind;

        this.delegate = host;
    }

    // Errors are ignored; the value must still be a Throwable.
    @Override
    public final void accept(Object paramObject) {
        switch (kind) {
            case 1: {
                Throwable throwable = (Throwable) paramObject;
                return;
            }
            case 2: {
                Throwable throwable = (Throwable) paramObject;
                return;
            }
            case 3: {
                Throwable throwable = (Throwable) paramObject;
                return;
            }
            default: {
                Throwable throwable = (Throwable) paramObject;
                return;
            }
        }
    }
}
