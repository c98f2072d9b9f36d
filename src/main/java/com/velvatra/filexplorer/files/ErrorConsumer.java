package com.velvatra.filexplorer.files;

/**
 * The Word tab's error callback for its bus subscriptions (kinds 0 to 2), which ignores the error.
 * Kinds 3 and 4 are the tab's row tap and long-press holders, read by FileViewHolder for owner.
 */
public final class ErrorConsumer implements Callback2 {
    public final int kind;
    public final ZipNameFragmentF owner;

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

    public ErrorConsumer(ZipNameFragmentF fragment, int i) {
        kind = i;
        owner = fragment;
    }
}
