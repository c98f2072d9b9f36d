/*
 * Holds a float width and height set once at construction and prints them compactly; for example,
 * 2 by 3 prints SizeHolder{2.0x3.0}.
 */
package com.velvatra.filexplorer.files;

/**
 * A fixed width and height.
 */
public final class SizeHolder {
    public final float width;
    public final float height;

    public SizeHolder(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "SizeHolder{" + width + "x" + height + "}";
    }
}
