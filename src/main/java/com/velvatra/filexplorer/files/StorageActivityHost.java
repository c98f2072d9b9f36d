package com.velvatra.filexplorer.files;

import android.content.Context;
import android.content.Intent;

/**
 * Opens screens from the context it holds: the internal-storage entry that ClickDispatcher type 3
 * starts All_File_Storage_Activity from.
 */
public final class StorageActivityHost {
    public final Context context;

    public StorageActivityHost(Context context) {
        this.context = context;
    }

    public void startActivity(Intent intent) {
        this.context.startActivity(intent);
    }
}
