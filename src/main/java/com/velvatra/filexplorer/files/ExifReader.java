package com.velvatra.filexplorer.files;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

/** Reads the EXIF attributes of an image stream (through AndroidX ExifInterface). */
public final class ExifReader {
    public final ExifInterface exif;
    /** The byte order of the attributes; ExifInterface hands them over decoded. */
    public final ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;

    public ExifReader(InputStream stream) throws IOException {
        this.exif = new ExifInterface(stream);
    }

    /** The attribute called name (an ExifInterface tag, such as "Orientation"), or null. */
    public ExifValue getAttribute(String name) {
        String value = exif.getAttribute(name);
        return value == null ? null : new ExifValue(value);
    }
}
