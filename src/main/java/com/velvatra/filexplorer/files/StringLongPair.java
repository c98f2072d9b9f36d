/*
 * Pairs a string with a boxed timestamp as a value object. Two pairs are equal when both parts are
 * equal, and hashCode combines them as s.hashCode() * 31 plus the timestamp's hash.
 */
package com.velvatra.filexplorer.files;

public final class StringLongPair {
    public final String s;
    public final Long timestamp;

    public StringLongPair(String str, long l) {
        this.s = str;
        this.timestamp = Long.valueOf(l);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StringLongPair)) {
            return false;
        }
        StringLongPair that = (StringLongPair) other;
        // s must not be null, or both equals and hashCode throw; timestamp is never null, because
        // the constructor boxes a primitive.
        if (this.s.equals(that.s)) {
            return this.timestamp != null ? this.timestamp.equals(that.timestamp) : that.timestamp == null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = this.s.hashCode();
        return (result * 31) + (this.timestamp != null ? this.timestamp.hashCode() : 0);
    }
}
