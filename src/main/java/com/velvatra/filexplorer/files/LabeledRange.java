/*
 * Immutable record of a label with size, offset and limit values.
 */
package com.velvatra.filexplorer.files;

public final class LabeledRange {
    public final String label;
    public final int limit;
    public final int offset;
    public final int size;

    /**
     * Arguments map in order to size, offset and limit, with the label last.
     */
    public LabeledRange(int i, int i2, int i3, String str) {
        this.label = str;
        this.size = i;
        this.offset = i2;
        this.limit = i3;
    }

    public LabeledRange(String str, int i, int i2) {
        this.label = str;
        this.size = i;
        this.offset = i2;
        // This form sets limit to -1.
        this.limit = -1;
    }
}
