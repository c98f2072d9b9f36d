package com.velvatra.filexplorer.files;

/**
 * An Observable whose subscribers are served by the given source.
 */
public class UpstreamWrapper extends Observable {
    /** Default buffer size of the stream operators (RxJava's ring buffer size). */
    public static final int defaultSize = rx.internal.util.RxRingBuffer.SIZE;

    public UpstreamWrapper(UpstreamSource source) {
        super(source);
    }
}
