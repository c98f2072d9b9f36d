package com.velvatra.filexplorer.files;

import android.util.Base64;
import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Decoding of inline image data.
 */
public abstract class ZipEngine {

    /**
     * The bytes of a base64 "data:image/...;base64,..." url as a stream. Any other url throws
     * IllegalArgumentException.
     */
    public static InputStream decodeImageDataUrl(String url) {
        if (url == null || !url.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        int commaIndex = url.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        String beforeData = url.substring(0, commaIndex);
        if (!beforeData.endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        byte[] bytes = Base64.decode(url.substring(commaIndex + 1), Base64.DEFAULT);
        return new ByteArrayInputStream(bytes);
    }
}
