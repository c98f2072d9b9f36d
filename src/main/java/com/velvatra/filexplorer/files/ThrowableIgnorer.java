/*
 * Takes a throwable through Callback2's accept and discards it. Every kind value casts the
 * argument to Throwable and returns, so the only possible effect is a ClassCastException for an
 * argument of another type.
 */
package com.velvatra.filexplorer.files;

public final class ThrowableIgnorer implements Callback2 {
    public final int kind;

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0: {
                Throwable throwable = (Throwable) obj;
                return;
            }
            case 1: {
                Throwable throwable2 = (Throwable) obj;
                return;
            }
            case 2: {
                Throwable throwable3 = (Throwable) obj;
                return;
            }
            default: {
                Throwable throwable4 = (Throwable) obj;
            }
        }
    }

    public ThrowableIgnorer(int kind) {
        this.kind = kind;
    }
}
