package com.velvatra.filexplorer.files;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * kind picks a branch, but both branches currently behave the same.
 */
public final class ApkIconLoader implements RequestListener {
    public final int kind;
    public final FileListAdapter2 item;
    public final ApkViewHolder holder;

    public ApkIconLoader(final FileListAdapter2 item, final ApkViewHolder holder,
                         final int kind) {
        this.kind = kind;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onResourceReady(Object resource, Object model, Target target, DataSource dataSource) {
        switch (kind) {
            case 0: {
                Drawable drawable = (Drawable) resource;
                return;
            }
            default: {
                Drawable drawable = (Drawable) resource;
                return;
            }
        }
    }

    @Override
    public final void showApkIcon(Object model, Target target) {
        int kind = this.kind;
        FileListAdapter2 item = this.item;
        ApkViewHolder holder = this.holder;
        switch (kind) {
            case 0:
                ImageView imageView = holder.icon;
                StringUtils.setImageResource(item.context, R.drawable.f_ic_apk, imageView);
                holder.icon.setVisibility(View.VISIBLE);
                holder.placeholderView.setVisibility(View.GONE);
                break;
            default:
                StringUtils.setImageResource(item.context, R.drawable.f_ic_apk, holder.icon);
                holder.icon.setVisibility(View.VISIBLE);
                holder.placeholderView.setVisibility(View.GONE);
        }
    }
}
