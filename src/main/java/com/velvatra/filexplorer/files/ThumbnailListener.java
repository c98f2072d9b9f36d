package com.velvatra.filexplorer.files;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener for the icon of an APK row of FileListAdapter2 (mode 1; ThumbnailListenerB is the
 * same for mode 2). Kind 0 loads the
 * installed app's icon and kind 1 the archive's own icon. When the load fails the row falls back
 * to the generic APK icon; a loaded icon is left for Glide to show.
 */
public class ThumbnailListener implements RequestListener<Drawable> {
    public final FileListAdapter2 adapter;
    public final FileListHolder holder;
    public final int kind;

    public ThumbnailListener(FileListAdapter2 adapter, FileListHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.imageIcon.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.f_ic_apk));
        holder.imageIcon.setVisibility(View.VISIBLE);
        // The fallback icon is already set, so Glide must not replace it with its error drawable.
        return true;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
