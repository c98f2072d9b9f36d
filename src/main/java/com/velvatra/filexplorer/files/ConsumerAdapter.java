/*
 * Error consumer that swallows whatever it receives; the kind only picks a branch, and every
 * branch does the same cast and returns.
 */
package com.velvatra.filexplorer.files;

public final class ConsumerAdapter implements Callback2 {
    public final Subscriber owner;
    public final int kind;

    @Override
    public final void accept(Object o) {
        // Errors are ignored for every kind.
        switch (kind) {
            case 0:
                Throwable error0 = (Throwable) o;
                return;
            case 1:
                Throwable error2 = (Throwable) o;
                return;
            case 2:
                Throwable error1 = (Throwable) o;
                return;
            default:
                Throwable error3 = (Throwable) o;
                return;
        }
    }


    public ConsumerAdapter(Subscriber documentListFragment2, int kind) {
        super();
        this.kind = kind;
        this.owner = documentListFragment2;
    }
}
