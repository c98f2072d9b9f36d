package com.velvatra.filexplorer.files;

import java.nio.ByteOrder;

/** One EXIF attribute's value as read from an image. */
public final class ExifValue {
    public final String value;

    public ExifValue(String value) {
        this.value = value;
    }

    /**
     * The value as an integer. The value is already decoded from the image's byte order, which is
     * taken for the calls that read raw attributes. Throws NumberFormatException for a value that
     * is not a number.
     */
    public int getIntValue(ByteOrder byteOrder) {
        return Integer.parseInt(value.trim());
    }
}
