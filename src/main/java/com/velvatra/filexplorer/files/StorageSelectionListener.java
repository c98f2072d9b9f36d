/*
 * Turns a storage choice into a copy or move request on Audio_Activity: choosing the SD card calls
 * openCopyMove with "sdcard" and choosing internal storage calls it with "internal". Both mode
 * values take the same path, so mode does not change the result.
 */
package com.velvatra.filexplorer.files;

import com.velvatra.filexplorer.files.activity.Audio_Activity;

public final class StorageSelectionListener implements Listener {
    public final int mode;
    public final Audio_Activity activity;

    @Override
    public final void onSdCardSelected() {
        switch (this.mode) {
            case 0:
                this.activity.openCopyMove("sdcard");
                return;
            default:
                this.activity.openCopyMove("sdcard");
                return;
        }
    }

    @Override
    public final void onInternalSelected() {
        switch (this.mode) {
            case 0:
                this.activity.openCopyMove("internal");
                return;
            default:
                this.activity.openCopyMove("internal");
                return;
        }
    }

    public StorageSelectionListener(Audio_Activity audio_Activity, int i) {
        this.mode = i;
        this.activity = audio_Activity;
    }

}
