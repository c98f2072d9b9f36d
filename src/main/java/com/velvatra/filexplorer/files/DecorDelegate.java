package com.velvatra.filexplorer.files;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * The window decor state the status guard logic works on: the sub-decor, the action mode bar
 * placed in it, the guard view kept behind the status bar, and scratch rects for inset maths.
 */
public class DecorDelegate {
    public final Context context;
    public final ViewGroup subDecor;
    public View actionModeView;
    public View statusGuard;
    public boolean overlayActionMode;
    public Rect tempRect1;
    public Rect tempRect2;

    public DecorDelegate(Context context, ViewGroup subDecor) {
        this.context = context;
        this.subDecor = subDecor;
    }
}
