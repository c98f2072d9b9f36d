package com.velvatra.filexplorer.files;

import android.os.Trace;

/**
 * Trace-section helpers for the drawing code: beginSection opens a named section on the calling
 * thread and endSection closes the innermost one. endSection with no open section does nothing,
 * so the calls stay balanced however the drawing code returns.
 */
public abstract class IoUtils {
    private static final ThreadLocal<int[]> DEPTH = new ThreadLocal<int[]>() {
        @Override
        protected int[] initialValue() {
            return new int[1];
        }
    };

    public static void beginSection(String name) {
        DEPTH.get()[0]++;
        Trace.beginSection(name);
    }

    public static void endSection() {
        int[] depth = DEPTH.get();
        if (depth[0] > 0) {
            depth[0]--;
            Trace.endSection();
        }
    }
}
