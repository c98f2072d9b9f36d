package com.velvatra.filexplorer.files;

/**
 * Error callback of the Text tab's subscriptions (ZipNameFragmentE, kinds 0 to 3), which ignores
 * the error. Kind 4 is the row long-press holder read by DocumentViewHolder3.
 */
public final class DocumentRxErrorAction implements Callback2 {
    public final ZipNameFragmentE fragment;
    public final int id;

    public DocumentRxErrorAction(ZipNameFragmentE fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void accept(Object error) {
        // Errors are ignored.
    }
}
