/*
 * Glide request listener for list thumbnails, built in one of two forms: kind 0 for an APK row of
 * FileListAdapter and kind 1 for an audio row of FileListAdapter3. When an image load fails, it
 * loads a fixed APK or music drawable into the holder's icon view, shows that view and hides the
 * holder's other view (typeCard or layout). When a load succeeds, kind 1 checks its arguments and
 * kind 0 does nothing more.
 */
package com.velvatra.filexplorer.files;

import android.graphics.drawable.Drawable;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ThumbnailTarget implements RequestListener<Drawable> {
  public final int kind;
  public final RecyclerView.Adapter source;
  public final RecyclerView.ViewHolder holder;

  public ThumbnailTarget(FileListAdapter paramFileListAdapter, FileApkViewHolder paramFileApkViewHolder) {
    this.kind = 0;
    this.source = paramFileListAdapter;
    this.holder = paramFileApkViewHolder;
  }

  @Override
  public final boolean onLoadFailed(GlideException e, Object paramObject, Target<Drawable> paramTarget, boolean isFirstResource) {
	  int i = this.kind;
	  RecyclerView.Adapter adapter = this.source;
	  RecyclerView.ViewHolder viewHolder = this.holder;
	  // Each constructor ties its kind to one holder type and one adapter type, so the casts in
	  // each branch match the objects that were stored.
	  switch (i) {
		  default:
			  Preconditions2.checkParameterNotNull(paramObject, "obj");
			  Preconditions2.checkParameterNotNull(paramTarget, "target");
			  AudioViewHolder audioViewHolder = (AudioViewHolder)viewHolder;
			  FileListAdapter3 fileListAdapter3 = (FileListAdapter3)adapter;
			  // The audio row uses the adapter's getContext to set f_ic_music, then shows icon and
			  // hides layout, so the fallback drawable is what the row displays.
			  StringUtils.setImageResource(fileListAdapter3.getContext(), R.drawable.f_ic_music, audioViewHolder.icon);
			  audioViewHolder.icon.setVisibility(View.VISIBLE);
			  audioViewHolder.layout.setVisibility(View.GONE);
			  return false;
		  case 0:
			  break;
	  }
	  FileApkViewHolder fileApkViewHolder = (FileApkViewHolder)viewHolder;
	  FileListAdapter fileListAdapter1 = (FileListAdapter)adapter;
	  // Kind 0 reads the adapter's context field rather than calling getContext, and puts f_ic_apk
	  // into folderIcon before hiding typeCard.
	  StringUtils.setImageResource(fileListAdapter1.context, R.drawable.f_ic_apk, fileApkViewHolder.folderIcon);
	  fileApkViewHolder.folderIcon.setVisibility(View.VISIBLE);
	  fileApkViewHolder.typeCard.setVisibility(View.GONE);
	  // Returning false lets Glide go on to its own error or resource handling.
	  return false;
  }

  @Override
  public final boolean onResourceReady(Drawable paramObject1, Object paramObject2, Target<Drawable> paramTarget, DataSource paramDataSource, boolean isFirstResource) {
	  int i = this.kind;
	  switch (i) {
		  // For kind 1, a loaded image only passes the argument checks and is then left to Glide;
		  // kind 0 skips those checks.
		  default:
			  Drawable drawable = (Drawable)paramObject1;
			  Preconditions2.checkParameterNotNull(paramObject2, "obj");
			  Preconditions2.checkParameterNotNull(paramTarget, "target");
			  Preconditions2.checkParameterNotNull(paramDataSource, "dataSource");
			  return false;
		  case 0:
			  break;
	  }
	  // Returning false lets Glide go on to its own error or resource handling.
	  return false;
  }

  /**
   * Kind 1 constructor; it takes the holder before the adapter, the reverse of the kind 0
   * constructor's order.
   */
  public ThumbnailTarget(AudioViewHolder paramAudioViewHolder, FileListAdapter3 paramFileListAdapter3) {
    this.kind = 1;
    this.holder = (RecyclerView.ViewHolder)paramAudioViewHolder;
    this.source = (RecyclerView.Adapter)paramFileListAdapter3;
  }
}
