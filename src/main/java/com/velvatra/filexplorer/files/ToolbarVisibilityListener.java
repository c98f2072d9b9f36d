package com.velvatra.filexplorer.files;

import android.view.View;

/**
 * A full-screen image viewer whose bars a tap on the image shows or hides.
 */
public interface ToolbarVisibilityListener {
    void OnImageToolbar(View view);
}
