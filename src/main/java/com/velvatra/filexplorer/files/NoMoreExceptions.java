/*
 * Throwable with a fixed message whose fillInStackTrace returns itself, so creating it records no
 * stack.
 */
package com.velvatra.filexplorer.files;

public final class NoMoreExceptions extends Throwable {
    @Override
    public final Throwable fillInStackTrace() {
        return this;
    }

    public NoMoreExceptions() {
        super("No further exceptions");
    }
}
