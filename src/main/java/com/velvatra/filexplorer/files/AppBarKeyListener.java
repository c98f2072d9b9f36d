/*
 * Forwards each unhandled key event to AppBarLayout.BaseBehavior.b, passing the stored behavior,
 * view and app bar plus the view and event the platform delivers, and returns that result as the
 * platform's consumed flag.
 */
package com.velvatra.filexplorer.files;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarKeyListener implements View.OnUnhandledKeyEventListener {
    public final AppBarLayout.BaseBehavior behavior;
    public final View view;
    public final AppBarLayout appBarLayout;

    public AppBarKeyListener(AppBarLayout.BaseBehavior baseBehavior, View view, AppBarLayout appBarLayout) {
        this.behavior = baseBehavior;
        this.view = view;
        this.appBarLayout = appBarLayout;
    }

    @Override
    public final boolean onUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        return AppBarLayout.BaseBehavior.b(this.behavior, this.view, this.appBarLayout, view, keyEvent);
    }
}
