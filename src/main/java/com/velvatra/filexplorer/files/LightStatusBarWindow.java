/*
 * Switches the window's navigation bar between light and normal styling, using the window and flag
 * helpers inherited from WindowBase.
 */
package com.velvatra.filexplorer.files;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class LightStatusBarWindow extends WindowBase {
    public LightStatusBarWindow(Window window, View decorView) {
        super(window, decorView);
    }

    @Override
    public final void setLightStatusBar(boolean light) {
        // The light navigation flag only takes effect when the window draws the bar background
        // itself and the navigation bar is not translucent. Turning light off removes only that
        // flag and leaves the window flags as they are.
        if (light) {
            Window window = this.window;
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            addSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        } else {
            removeSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }
}
