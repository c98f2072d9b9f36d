/*
 * Consumer that accepts any object and does nothing; kind only selects among empty branches, so
 * every value behaves the same.
 */
package com.velvatra.filexplorer.files;

public final class ThrowableIgnoringConsumer implements Callback2 {
    public final int kind;

    public ThrowableIgnoringConsumer(int i) {
        this.kind = i;
    }

    // Every variant ignores the error it receives.
    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
                return;
            default:
                return;
        }
    }
}
