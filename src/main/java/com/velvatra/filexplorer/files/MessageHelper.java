package com.velvatra.filexplorer.files;

import android.os.Message;

/**
 * Message flags set outside the callers' own code.
 */
public final class MessageHelper {
    private MessageHelper() {
    }

    /** Lets the message pass synchronization barriers, so it is not held behind layout passes. */
    public static void setAsynchronous(Message message) {
        message.setAsynchronous(true);
    }
}
