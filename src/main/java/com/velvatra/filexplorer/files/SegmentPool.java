package com.velvatra.filexplorer.files;

/**
 * Keeps up to MAX_SIZE bytes of unused segments so buffers can reuse them instead of allocating.
 */
public abstract class SegmentPool {
    public static final int MAX_SIZE = 64 * 1024;
    private static Segment next;
    private static int byteCount;

    public static synchronized Segment take() {
        Segment result = next;
        if (result == null) {
            return new Segment();
        }
        next = result.next;
        result.next = null;
        byteCount -= Segment.SIZE;
        return result;
    }

    /** Segments still linked into a list are refused. */
    public static synchronized void recycle(Segment segment) {
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException("segment is still linked");
        }
        if (byteCount + Segment.SIZE > MAX_SIZE) {
            return;
        }
        byteCount += Segment.SIZE;
        segment.next = next;
        segment.pos = 0;
        segment.limit = 0;
        next = segment;
    }
}
