/*
 * Callback that receives an error value: whichever branch is set, accept casts the argument to
 * Throwable and returns, so a non-Throwable value throws ClassCastException and a null passes
 * through.
 */
package com.velvatra.filexplorer.files;

public final class ThrowableConsumer implements Callback2 {
    public final int branch;
    public final RenamePresenter upstream;

    @Override
    public final void accept(Object obj) {
        switch (this.branch) {
            case 0: {
                Throwable error = (Throwable) obj;
                return;
            }
            case 1: {
                Throwable error = (Throwable) obj;
                return;
            }
            case 2: {
                Throwable error = (Throwable) obj;
                return;
            }
            default: {
                Throwable error = (Throwable) obj;
                return;
            }
        }
    }

    /**
     * The branch number and presenter are stored as given, with no check on the branch range.
     */
    public ThrowableConsumer(RenamePresenter presenter, int i) {
        this.branch = i;
        this.upstream = presenter;
    }
}
