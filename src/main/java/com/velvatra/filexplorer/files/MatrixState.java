package com.velvatra.filexplorer.files;

import android.graphics.Matrix;

/** The transform of a zoomed image: its matrix and the rotation it holds, in degrees. */
public class MatrixState {
    /** Two floats closer than this are taken as equal. */
    public static final float EPSILON = 0.001f;

    public final Matrix matrix = new Matrix();
    public float rotation;

    public static boolean floatsEqual(float a, float b) {
        return Math.abs(a - b) < EPSILON;
    }

    public static boolean areEqual(float a, float b) {
        return floatsEqual(a, b);
    }

    /** Copies this transform into target. */
    public void copyTo(Matrix target) {
        target.set(matrix);
    }
}
