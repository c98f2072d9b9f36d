package com.velvatra.filexplorer.files;

import java.nio.charset.Charset;

/**
 * Charsets of the disk cache's journal.
 */
public final class CharsetConstants {
    private CharsetConstants() {
    }

    /** The one charset the journal's line reader accepts. */
    public static final Charset ACCEPTED = Charset.forName("US-ASCII");
    public static final Charset UTF_8 = Charset.forName("UTF-8");
}
