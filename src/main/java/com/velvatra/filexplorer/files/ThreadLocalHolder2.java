package com.velvatra.filexplorer.files;

import android.graphics.Path;
import android.graphics.PathMeasure;

import java.util.Random;

/**
 * A per-thread scratch object of one kind, made on a thread's first get: 0 a PathMeasure, 1 and
 * 2 a Path, 3 a float[4] of points, 4 a Random.
 */
public final class ThreadLocalHolder2 extends ThreadLocal<Object> {
    public final int kind;

    public ThreadLocalHolder2(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        switch (kind) {
            case 0:
                return new PathMeasure();
            case 1:
            case 2:
                return new Path();
            case 3:
                return new float[4];
            case 4:
                return new Random();
            default:
                throw new IllegalStateException("ThreadLocalHolder2 kind " + kind);
        }
    }
}
