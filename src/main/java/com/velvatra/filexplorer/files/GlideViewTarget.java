package com.velvatra.filexplorer.files;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target over a view that only serves to cancel the load bound to that view:
 * RequestManager.clear(new GlideViewTarget(view)) drops the pending request of a recycled cell.
 * Nothing is drawn into the view from here.
 */
public final class GlideViewTarget extends CustomViewTarget<View, Object> {
    public GlideViewTarget(View view) {
        super(view);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
    }

    @Override
    protected void onResourceCleared(Drawable placeholder) {
    }
}
