package com.velvatra.filexplorer.files;

/**
 * Error callback of the Excel tab's bus subscriptions (ZipNameFragmentB): 0 file list, 1 filter,
 * 2 sort, 3 favourite events. An error is only received; the subscription's value callback is
 * where the work happens.
 */
public class DeleteHandler implements Callback2 {
    public final int kind;

    public DeleteHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object error) {
        // Errors are ignored.
    }
}
