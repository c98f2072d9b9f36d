package com.velvatra.filexplorer.files;

/** Receives a throwable and ignores it, whatever its kind. */
public final class ErrorConsumer implements Completer {
    public final int kind;
    public final DocumentListFragment owner;

    @Override
    public final void accept(Object obj) {
        // Every branch casts the argument, so anything but a Throwable throws ClassCastException
        // whatever the kind is. Null passes without error.
        switch (kind) {
            case 0:
                {
                    Throwable th = (Throwable) obj;
                    return;
                }
            case 1:
                {
                    Throwable th2 = (Throwable) obj;
                    return;
                }
            default:
                {
                    Throwable th3 = (Throwable) obj;
                    return;
                }
        }
    }

    public ErrorConsumer(DocumentListFragment fragment, int i) {
        kind = i;
        owner = fragment;
    }
}
