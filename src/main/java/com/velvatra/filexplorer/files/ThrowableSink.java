package com.velvatra.filexplorer.files;

/**
 * Stores a fragment and kind, yet accept discards whatever it is given.
 */
public final class ThrowableSink implements Consumer {
    public final int kind;
    public final ZipNameFragmentC fragment;

    public ThrowableSink(ZipNameFragmentC fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        // The reported error is ignored for every kind.
    }
}
