package com.velvatra.filexplorer.files;

import android.view.View;

/**
 * Told when a set of view animations starts, ends or is cancelled.
 */
public interface AnimationListener {
    void onAnimationStart(View view);

    void onAnimationEnd(View view);

    void onAnimationCancel(View view);
}
