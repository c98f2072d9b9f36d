package com.velvatra.filexplorer.files;

import rx.exceptions.OnErrorNotImplementedException;

/**
 * The stateless callbacks of the reactive chains, picked by kind: IGNORE_VALUE accepts and drops
 * a value, NO_ACTION is a completion action that does nothing, REPORT_ERROR reports an error that
 * reached a chain subscribed without an error callback.
 */
public final class ByteMarker implements Consumer, Runnable {
    public static final int IGNORE_VALUE = 0;
    public static final int NO_ACTION = 1;
    public static final int REPORT_ERROR = 2;

    public final int kind;
    public final int flags;

    public ByteMarker(int kind, int flags) {
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public final void accept(Object value) {
        if (kind == REPORT_ERROR) {
            Preconditions2.onError(new OnErrorNotImplementedException((Throwable) value));
        }
        // IGNORE_VALUE: the value is dropped.
    }

    @Override
    public final void run() {
        // NO_ACTION: completion needs no work.
    }

    /** The UTF-8 bytes of text as an immutable byte sequence. */
    public static ByteSequence encodeUtf8(String text) {
        ByteSequence bytes = new ByteSequence(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        bytes.utf8 = text;
        return bytes;
    }
}
