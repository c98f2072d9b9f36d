/*
 * Holds an immutable position and length, with EMPTY at zero for both; toString names the class
 * and both values.
 */
package com.velvatra.filexplorer.files;

public final class TextRange {
    public static final TextRange EMPTY = new TextRange(0, 0);
    public final int length;
    public final int position;

    /**
     * The first argument is the position and the second is the length, which is the reverse of the
     * field order.
     */
    public TextRange(int i, int i2) {
        this.position = i;
        this.length = i2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(TextRange.class.getSimpleName());
        sb.append("[position = ");
        sb.append(this.position);
        sb.append(", length = ");
        return StringUtils.appendIntAndString(sb, this.length, "]");
    }
}
