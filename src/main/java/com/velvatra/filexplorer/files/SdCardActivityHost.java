package com.velvatra.filexplorer.files;

import android.content.Context;
import android.content.Intent;

/**
 * Opens screens from the context it holds: the SD-card entry that ClickDispatcher type 4
 * starts All_File_Storage_Activity from.
 */
public final class SdCardActivityHost {
    public final Context context;

    public SdCardActivityHost(Context context) {
        this.context = context;
    }

    public void startActivity(Intent intent) {
        this.context.startActivity(intent);
    }
}
