/*
 * Feeds a RecyclerView with a mixed list of date headers and image entries. getItemViewType picks
 * a type per position, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * it. Image thumbnails load through Glide at a fixed size computed once from the screen in the
 * constructor. Recycled image holders have their pending Glide load cleared.
 */
package com.velvatra.filexplorer.files;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.velvatra.filexplorer.files.class_utillls.file_Utils;
import com.velvatra.filexplorer.files.pojo_class.Image_Date_Title;
import com.velvatra.filexplorer.files.pojo_class.Images_Pojo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class ImageGridAdapter extends RecyclerView.Adapter {
   public static ImageListCallback sharedRequestManager;
   public static ImageListCallback sharedRequestOptions;
   public final Context context;
   public List items;
   /**
    * Thumbnail size in pixels: 11% of the screen height and 19% of the screen width, truncated.
    */
   public final int thumbHeight;
   public final int thumbWidth;

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
      int itemViewType = this.getItemViewType(i);
      if (itemViewType == 1) {
         DateViewHolder photoHolder = (DateViewHolder)holder;
         Image_Date_Title dateTitle = (Image_Date_Title)this.items.get(i);
         TextView dateView = photoHolder.dateView;
         // Titles must use this dd/MM/yyyy pattern for the relative labels to match; any other
         // title is shown as stored.
         SimpleDateFormat fm = new SimpleDateFormat("dd/MM/yyyy");
         String todays_date = fm.format(Calendar.getInstance().getTime());
         Calendar cal = Calendar.getInstance();
         // Field 5 is Calendar.DATE, and add rolls over month and year, so "yesterday" is still
         // correct on the first day of a month.
         cal.add(5, -1);
         cal.getTime();
         String yesterday_date = fm.format(cal.getTime());
         cal.add(5, -1);
         String dayBeforeYesterday_date = fm.format(cal.getTime());
         if (todays_date.equalsIgnoreCase(dateTitle.getDate_title())) {
            dateView.setText("Today");
         } else if (yesterday_date.equalsIgnoreCase(dateTitle.getDate_title())) {
            dateView.setText("Yesterday");
         } else if (dayBeforeYesterday_date.equalsIgnoreCase(dateTitle.getDate_title())) {
            dateView.setText("2 days ago");
         } else {
            dateView.setText(dateTitle.getDate_title());
         }
      } else if (itemViewType == 2) {
         ImageGridViewHolder imagesViewHolder = (ImageGridViewHolder)holder;
         Images_Pojo mediaFile = (Images_Pojo)this.items.get(i);
         this.items.size();
         String typeFilePath = file_Utils.get_type_FilePath(mediaFile.getPhoto_Path());
         // Only JPEG, JPG, PNG and WebP MIME types get a thumbnail; for other files any load on
         // the view is cleared and both the image and the name are hidden.
         if (!typeFilePath.equalsIgnoreCase("image/jpeg") && !typeFilePath.equalsIgnoreCase("image/jpg") && !typeFilePath.equalsIgnoreCase("image/png") && !typeFilePath.equalsIgnoreCase("image/webp")) {
            RequestManager glideRequestManager = com.bumptech.glide.Glide.with(this.context);
            ImageView imageView = imagesViewHolder.photoView;
            glideRequestManager.clear(new GlideViewTarget(imageView));
            imagesViewHolder.photoView.setVisibility(View.GONE);
            imagesViewHolder.nameText.setVisibility(View.GONE);
         } else {
            // The load is sized to thumbWidth by thumbHeight, center-cropped and not animated, and
            // shows the default photo drawable until it finishes.
            RequestBuilder request = (RequestBuilder)((RequestBuilder)com.bumptech.glide.Glide.with(this.context).load(mediaFile.getPhoto_Path()).dontAnimate()).override(this.thumbWidth, this.thumbHeight);
            BaseRequestOptions options = new RequestOptions();
            DiskCacheStrategy strategy = DiskCacheStrategy.AUTOMATIC;
            BaseRequestOptions merged = request.apply(options.transform(new CenterCrop()));
            Object lock = ResourceCompatState.LOCK;
                        ((RequestBuilder)merged.placeholder(ContextCompat.getDrawable(this.context, R.drawable.f_default_ic_photo))).into(imagesViewHolder.photoView);
            imagesViewHolder.nameText.setText(mediaFile.getPhoto_fileName());
            imagesViewHolder.photoView.setVisibility(View.VISIBLE);
         }

         if (mediaFile.isCheck_photo_Favorite()) {
            imagesViewHolder.favIcon.setVisibility(View.VISIBLE);
         } else {
            imagesViewHolder.favIcon.setVisibility(View.GONE);
         }

         // In selection mode the unselected marker is always shown and the selected marker is
         // added only for selected files; outside it both are hidden.
         if (mediaFile.isIs_select_Visible()) {
            imagesViewHolder.unselectIcon.setVisibility(View.VISIBLE);
            if (mediaFile.isPhoto_file_Selected()) {
               imagesViewHolder.selectIcon.setVisibility(View.VISIBLE);
               return;
            }

            imagesViewHolder.selectIcon.setVisibility(View.GONE);
            return;
         }

         imagesViewHolder.selectIcon.setVisibility(View.GONE);
         imagesViewHolder.unselectIcon.setVisibility(View.GONE);
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup v, int i) {
      LayoutInflater.from(v.getContext());
      RecyclerView.ViewHolder VH;
      // Type 1 inflates a date header and type 2 an image cell; any other type, including the 3
      // given for null items, throws.
      if (i == 1) {
         VH = new DateViewHolder(StringUtils.inflateLayout(v, R.layout.item_photo_date, v, false));
      } else {
         if (i != 2) {
            throw null;
         }

         VH = new ImageGridViewHolder(this, StringUtils.inflateLayout(v, R.layout.item_image_list, v, false));
      }

      return VH;
   }

   @Override
   public final void onViewRecycled(RecyclerView.ViewHolder holder) {
      // Clearing the Glide request stops an old load from landing in a view reused for another
      // item.
      super.onViewRecycled(holder);
      if (holder instanceof ImageGridViewHolder) {
         RequestManager requestManager = com.bumptech.glide.Glide.with(this.context);
         ImageView photoView = ((ImageGridViewHolder)holder).photoView;
         requestManager.clear(new GlideViewTarget(photoView));
      }
   }

   /**
    * context must be an Activity because the display size is read from its window manager. For
    * example, a 1080 by 2340 screen gives thumbnails of 205 by 257 pixels.
    */
   public ImageGridAdapter(Context context, List items) {
      this.items = new ArrayList();
      this.context = context;
      this.items = items;
      int spacing = context.getResources().getDimensionPixelSize(R.dimen._6dp);
      DisplayMetrics metrics = new DisplayMetrics();
      ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
      int widthPixels = metrics.widthPixels;
      int columnWidth = (widthPixels - spacing) / 4;
      int heightPixels = metrics.heightPixels;
      this.thumbWidth = (int)((float)widthPixels * 19.0F / 100.0F);
      this.thumbHeight = (int)((float)heightPixels * 11.0F / 100.0F);
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   /**
    * A null entry gives 3, an Images_Pojo gives 2, and anything else counts as a date header (1);
    * if the lookup throws, for example because the index is out of range, the result falls back to
    * 2.
    */
   @Override
   public final int getItemViewType(int position) {
      List list = this.items;

      int viewType;
      try {
         if (list.get(position) == null) {
            return 3;
         }

         boolean isImage = this.items.get(position) instanceof Images_Pojo;
         if (!isImage) {
            viewType = 1;
            return viewType;
         }

         viewType = 2;
      } catch (Exception e) {
         e.printStackTrace();
         viewType = 2;
         return viewType;
      }

      return viewType;
   }
}
