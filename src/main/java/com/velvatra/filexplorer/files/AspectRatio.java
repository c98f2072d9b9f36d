/*
 * Immutable pair of integers, aspectX and aspectY, with value equality: two instances are equal
 * exactly when both fields match, and hashCode and toString come from the same two fields.
 */
package com.velvatra.filexplorer.files;

public final class AspectRatio {

    public final int aspectX;

    public final int aspectY;

    public AspectRatio(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AspectRatio)) {
            return false;
        }
        AspectRatio constantSize = (AspectRatio) o;
        if (aspectX != constantSize.aspectX) {
            return false;
        }
        return aspectY == constantSize.aspectY;
    }

    @Override
    public final int hashCode() {

        // Example: aspectX 16 and aspectY 9 give 16*31+9 = 505, while 9 and 16 give 9*31+16 = 295,
        // so the order of the fields changes the hash.
        return (aspectX * 31) + aspectY;
    }

    @Override
    public final String toString() {

        return "AspectRatio(aspectX=" + aspectX + ", aspectY=" + aspectY + ")";
    }
}
