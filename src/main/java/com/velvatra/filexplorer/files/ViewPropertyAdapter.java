/*
 * Implements ViewPropertyBase by forwarding each call straight to the matching View method, except
 * setTransitionVisibility, which goes through WindowInsetsApi.
 */
package com.velvatra.filexplorer.files;

import android.graphics.Matrix;
import android.view.View;

public final class ViewPropertyAdapter extends ViewPropertyBase {
    @Override
    public final void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public final void setTransitionVisibility(int visibility, View view) {
        WindowInsetsApi.setTransitionVisibility(visibility, view);
    }

    @Override
    public final float getTransitionAlpha(View view) {
        // Returns the alpha used for transitions, which is separate from the view's regular alpha.
        return view.getTransitionAlpha();
    }

    @Override
    public final void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public final void transformMatrixToGlobal(View view, Matrix matrix) {
        // Changes the passed matrix in place instead of returning a new one.
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public final void transformMatrixToLocal(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }
}
