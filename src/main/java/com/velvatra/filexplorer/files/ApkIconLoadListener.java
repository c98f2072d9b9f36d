package com.velvatra.filexplorer.files;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener for the app icon of an APK row of FileListAdapter (mode 10). When the icon can't
 * be shown the row falls back to the generic APK icon in its type icon view.
 */
public final class ApkIconLoadListener implements RequestListener<Drawable> {
    public final FileListAdapter adapter;
    public final FileApkViewHolder holder;

    public ApkIconLoadListener(FileListAdapter adapter, FileApkViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.imageIcon.setVisibility(View.GONE);
        holder.folderIcon.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.f_ic_apk));
        holder.folderIcon.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
