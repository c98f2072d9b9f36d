package com.velvatra.filexplorer.files;

import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;

/**
 * A task posted with a delay that needs no target, picked by index.
 * 0: posted one second after Back on the language screen. The screen that opened it (Settings, or
 * the splash flow) set fm_AppOpenAds.is_showing so no app-open ad covers the switch; once the
 * next screen is up the flag is cleared, so the app-open ad may show again.
 */
public final class DelayedRunnable implements Runnable {
    public final int index;

    public DelayedRunnable(int index) {
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
            default:
                fm_AppOpenAds.is_showing = false;
                return;
        }
    }
}
