package com.velvatra.filexplorer.files;

/** A pair of floats: for a spring's state, x is the position and y the velocity. */
public final class Vector2D {
    public float x;
    public float y;
}
