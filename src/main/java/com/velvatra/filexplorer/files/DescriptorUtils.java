package com.velvatra.filexplorer.files;

/**
 * Helpers for field descriptors.
 */
public final class DescriptorUtils {
    private DescriptorUtils() {
    }

    /** The field that builder describes, carrying info (its protobuf tag and encoding). */
    public static FieldDescriptor withProtoInfo(ProtoFieldInfo info, FieldDescriptorBuilder builder) {
        return builder.withProperty(info).build();
    }
}
