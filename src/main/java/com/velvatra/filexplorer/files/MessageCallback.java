package com.velvatra.filexplorer.files;

import android.os.Handler;
import android.os.Message;

public final class MessageCallback implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {
        // Only what == 1 is handled, and it releases the ResultValue carried in obj. Returning
        // false leaves other messages to the Handler.
        if (message.what != 1) {
            return false;
        }
        ((ResultValue) message.obj).release();
        return true;
    }
}
