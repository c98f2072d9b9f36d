package com.velvatra.filexplorer.files;

import com.velvatra.filexplorer.files.activity.Audio_Activity;

/**
 * Posted to the UI thread for one list position (1: the album art of that audio row was loaded):
 * the row is redrawn.
 */
public final class PositionRunnable implements Runnable {
    public final int position;
    public final int kind;
    public final Audio_Activity activity;

    public PositionRunnable(int position, int kind, Audio_Activity activity) {
        this.position = position;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.position < this.activity.getAudioList().size()) {
            this.activity.getAdapter().notifyItemChanged(this.position);
        }
    }
}
