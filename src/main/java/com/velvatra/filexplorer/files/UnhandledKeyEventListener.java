/*
 * Unhandled-key listener whose callback never returns normally: throw null raises a
 * NullPointerException on every call.
 */
package com.velvatra.filexplorer.files;

import android.view.KeyEvent;
import android.view.View;

public final class UnhandledKeyEventListener implements View.OnUnhandledKeyEventListener {
    @Override
    public final boolean onUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        throw null;
    }
}
