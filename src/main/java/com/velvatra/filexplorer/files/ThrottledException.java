package com.velvatra.filexplorer.files;

/**
 * Thrown when a fetch was throttled.
 */
public final class ThrottledException extends ConfigParseException {

    /**
     * Uses a fixed message when the caller has no detail to add.
     */
    public ThrottledException() {
        super("Fetch was throttled.");
    }


    public ThrottledException(String s) {
        super(s);
    }


}
