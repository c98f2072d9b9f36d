package com.velvatra.filexplorer.files;

import android.view.View;

/** Measures child views along one axis of a layout: their decorated edges and the space there is. */
public interface ViewBoundsProvider {
    int getDecoratedStart(View view);

    int getDecoratedEnd(View view);

    int getTotalSpace();
}
