package com.velvatra.filexplorer.files;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.velvatra.filexplorer.files.pojo_class.Images_Pojo;
import com.velvatra.filexplorer.files.pojo_class.Wp_Status_Pojo;

import java.util.ArrayList;

/**
 * Pager of full-screen images, one page per item: a status image (Wp_Status_Pojo, whose path may
 * be a document uri) or a gallery image (Images_Pojo). The list is the caller's own, so removing
 * an item needs notifyDataSetChanged.
 */
public class DisplayImageAdapter extends PagerAdapter {
    public final Context context;
    public final ArrayList items;

    /** Told when a page is tapped, so the viewer can show or hide its bars; may be null. */
    public final ToolbarVisibilityListener toolbarListener;

    public DisplayImageAdapter(Context context, ArrayList items) {
        this(context, items, null);
    }

    public DisplayImageAdapter(Context context, ArrayList items, ToolbarVisibilityListener toolbarListener) {
        this.context = context;
        this.items = items;
        this.toolbarListener = toolbarListener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(context).load(pathOf(items.get(position))).placeholder(R.drawable.f_default_ic_photo).into(page);
        if (toolbarListener != null) {
            page.setOnClickListener(toolbarListener::OnImageToolbar);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** Pages whose item went away are rebuilt after notifyDataSetChanged. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    static String pathOf(Object item) {
        if (item instanceof Wp_Status_Pojo) {
            return ((Wp_Status_Pojo) item).getWp_file_path();
        }
        if (item instanceof Images_Pojo) {
            return ((Images_Pojo) item).getPhoto_Path();
        }
        return String.valueOf(item);
    }
}
