/*
 * Glide request listener for an APK row's icon. On success it leaves the display to Glide; on
 * failure it puts the generic APK drawable into the folder icon view, shows that view and hides
 * the image view.
 */
package com.velvatra.filexplorer.files;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ApkIconLoader implements RequestListener {
    /**
     * Branch selector for both callbacks, though every branch in each does the same thing, so any
     * value behaves alike.
     */
    public final int kind;
    /**
     * Supplies the context used to set the fallback drawable.
     */
    public final FileListAdapter2 item;
    /**
     * Row whose folderIcon and imageIcon visibility is swapped on failure.
     */
    public final ApkViewHolder holder;

    public ApkIconLoader(final FileListAdapter2 item, final ApkViewHolder holder,
                         final int kind) {
        this.kind = kind;
        this.item = item;
        this.holder = holder;
    }

    /**
     * A loaded icon is left to Glide to show (false).
     */
    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The resource is cast to Drawable but not used further; a resource of any other type
        // would throw ClassCastException here.
        switch (kind) {
            case 0: {
                Drawable drawable = (Drawable) resource;
                return false;
            }
            default: {
                Drawable drawable = (Drawable) resource;
                return false;
            }
        }
    }

    /**
     * When the icon can't be loaded, the row shows the generic APK icon in its type icon view and
     * hides the thumbnail; true tells Glide the failure was handled.
     */
    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        int kind = this.kind;
        FileListAdapter2 item = this.item;
        ApkViewHolder holder = this.holder;
        switch (kind) {
            case 0:
                ImageView imageView = holder.folderIcon;
                StringUtils.setImageResource(item.context, R.drawable.f_ic_apk, imageView);
                holder.folderIcon.setVisibility(View.VISIBLE);
                holder.imageIcon.setVisibility(View.GONE);
                break;
            default:
                StringUtils.setImageResource(item.context, R.drawable.f_ic_apk, holder.folderIcon);
                holder.folderIcon.setVisibility(View.VISIBLE);
                holder.imageIcon.setVisibility(View.GONE);
        }
        return true;
    }
}
