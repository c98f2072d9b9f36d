/*
 * Callback that takes a Throwable and does nothing with it; every case index takes the same path,
 * so errors passed here are dropped after the cast.
 */
package com.velvatra.filexplorer.files;

public final class ErrorIgnoringConsumer implements Callback2 {
    public final int caseIndex;

    public ErrorIgnoringConsumer(int i) {
        this.caseIndex = i;
    }

    @Override // com.velvatra.filexplorer.files.Callback2
    public final void accept(Object obj) {
        // An argument that is not a Throwable fails the cast with ClassCastException.
        switch (this.caseIndex) {
            case 0:
                Throwable th = (Throwable) obj;
                return;
            case 1:
                Throwable th2 = (Throwable) obj;
                return;
            case 2:
                Throwable th3 = (Throwable) obj;
                return;
            default:
                Throwable th4 = (Throwable) obj;
                return;
        }
    }
}
