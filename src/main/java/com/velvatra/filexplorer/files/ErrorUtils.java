package com.velvatra.filexplorer.files;

/**
 * Shared error handling of the reactive chains, and the stateless callbacks they use when a
 * caller supplies none.
 */
public class ErrorUtils {
    /** A value callback that ignores the value. */
    public static final ByteMarker marker = new ByteMarker(ByteMarker.IGNORE_VALUE, 0);
    /** A completion action that does nothing. */
    public static final ByteMarker errorMarker = new ByteMarker(ByteMarker.NO_ACTION, 0);
    /** An error callback for chains subscribed without one: the error is reported. */
    public static final ByteMarker resultMarker = new ByteMarker(ByteMarker.REPORT_ERROR, 0);

    /**
     * Rethrows errors that no stream may swallow (virtual machine errors, linkage errors, thread
     * death, and a failed onError); returns for everything else.
     */
    public static void throwIfFatal(Throwable error) {
        rx.exceptions.Exceptions.throwIfFatal(error);
    }

    /** The int fraction of the way from start to end: 10, 0.25f, 30 gives 15. */
    public static int lerp(int start, float fraction, int end) {
        return (int) (start + fraction * (end - start));
    }
}
