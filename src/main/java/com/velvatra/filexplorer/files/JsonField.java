package com.velvatra.filexplorer.files;

/**
 * Names a field of an encoded object.
 */
public final class JsonField {
    private JsonField() {
    }

    /** A field with just a name. */
    public static FieldDescriptor withoutProperties(String name) {
        return FieldDescriptor.withoutProperties(name);
    }
}
