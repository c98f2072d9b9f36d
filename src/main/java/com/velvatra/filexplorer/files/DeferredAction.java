/*
 * A Runnable that makes one of two deferred calls on a stored target, chosen by the kind given at
 * construction.
 */
package com.velvatra.filexplorer.files;

import androidx.fragment.app.DialogFragment;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void run() {
        switch (this.kind) {
            // Kind 0 needs a DialogFragment target whose dismiss listener is set, and passes that
            // fragment's dialog to the listener.
            case 0:
                DialogFragment dialogFragment = (DialogFragment) this.target;
                dialogFragment.mOnDismissListener.onDismiss(dialogFragment.mDialog);
                return;
            // Any other kind casts the target to the type named here, so a mismatched target
            // throws ClassCastException when run.
            default:
                ((androidx.fragment.app.n) this.target).y(true);
                return;
        }
    }
}
