/*
 * Checked exception for zip-reading failures, with constructors for a plain message, a wrapped
 * exception, and two IOException wrappers with fixed messages.
 */
package com.velvatra.filexplorer.files;

import java.io.IOException;

public final class ZipFileException extends Exception {
    public ZipFileException(String str) {
        super(str);
    }

    public ZipFileException(IOException cause) {
        super("IOException when reading short buff", cause);
    }

    public ZipFileException(Exception exception) {
        super(exception);
    }

    /**
     * n is ignored; this overload only picks the corrupted-zip message.
     */
    public ZipFileException(IOException cause, int n) {
        super("Probably not a zip file or a corrupted zip file", cause);
    }

    /**
     * n is ignored, so this matches the single-argument constructor.
     */
    public ZipFileException(String str, int n) {
        super(str);
    }
}
