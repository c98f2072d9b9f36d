package com.velvatra.filexplorer.files;

import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.load.engine.Resource;

public final class MessageCallback implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {
        // Only what == 1 is handled, and it recycles the resource carried in obj. Returning
        // false leaves other messages to the Handler.
        if (message.what != 1) {
            return false;
        }
        ((Resource) message.obj).recycle();
        return true;
    }
}
