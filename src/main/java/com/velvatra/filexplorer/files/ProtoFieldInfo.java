package com.velvatra.filexplorer.files;

/**
 * The protobuf facts of a field: its tag number and how an integer value is written.
 */
public final class ProtoFieldInfo {
    public static final int DEFAULT = 0;
    public static final int SIGNED = 1;
    public static final int FIXED = 2;

    public int tag;
    public int intEncoding = DEFAULT;

    public static ProtoFieldInfo create() {
        return new ProtoFieldInfo();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ProtoFieldInfo && ((ProtoFieldInfo) obj).tag == tag
                && ((ProtoFieldInfo) obj).intEncoding == intEncoding;
    }

    @Override
    public int hashCode() {
        return (tag * 31) ^ intEncoding;
    }

    @Override
    public String toString() {
        return "Protobuf{tag=" + tag + ", intEncoding=" + intEncoding + "}";
    }
}
