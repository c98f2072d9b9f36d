/*
 * Handles taps on status save and share buttons and on a delete confirmation in the video player,
 * choosing the behaviour from action. Actions 0 and 1 build a target path from
 * AppSettings.saveDirectory and the status at position. When nothing exists there yet, they start
 * a save: through WallpaperSaveTask with a parsed Uri on API 30 and above, or through the holder's
 * downloadWallpaper below it. When the file already exists, they record its path once in
 * AppSettings.imagePaths, and action 1 also opens a share chooser. Any other action dismisses the
 * dialog and then deletes the current media, unless a storage permission check stops it.
 */
package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.activity.VideoPlayActivity;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;
import com.velvatra.filexplorer.files.pojo_class.Images_Pojo;
import com.velvatra.filexplorer.files.pojo_class.Wp_Status_Pojo;

import java.io.File;
import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 saves, 1 saves and shares, and any other value (set to 2 by
     * the dialog constructor) deletes.
     */
    public final int action;
    // Status adapter for actions 0 and 1, VideoPlayActivity for action 2.
    public final Object owner;
    /**
     * Index into the owner's statusList for actions 0 and 1, or into the activity's mediaList for
     * the delete action.
     */
    public final int position;
    // View holder for actions 0 and 1, dialog for action 2.
    public final Object target;

    /**
     * Save and share variant; action must be 0 or 1 here, because the delete branch casts target
     * to Dialog and a view holder can't be one.
     */
    public ActionClickListener(ToastHolder owner, int position, RecyclerView.ViewHolder target, int action) {
        this.action = action;
        this.owner = owner;
        this.position = position;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object owner = this.owner;
        int position = this.position;
        Object target = this.target;
        switch (action) {
            case 0: {
                // The target path is the save directory, a slash, and whatever appendWpFileName
                // adds for the status at position.
                File saveDirectory = AppSettings.saveDirectory;
                ToastHolder toastHolder = (ToastHolder) owner;
                String savedFilePath = FileNameUtils.appendWpFileName((Wp_Status_Pojo) toastHolder.statusList.get(position), new StringBuilder().append(saveDirectory).append("/"));
                File savedFile = new File(savedFilePath);
                ArrayList statusList = toastHolder.statusList;
                String sourceFilePath = FileNameUtils.appendWpFileName((Wp_Status_Pojo) statusList.get(position), new StringBuilder().append(saveDirectory).append("/"));
                // No copy exists yet, so a save starts. On API 30 and above the stored path is
                // parsed as a Uri and handed to WallpaperSaveTask with the file name; below that,
                // downloadWallpaper gets the raw path and the save directory.
                if (!savedFile.exists()) {
                    if (Build.VERSION.SDK_INT >= 30) {
                        Uri uriFromFile = Uri.parse(((Wp_Status_Pojo) statusList.get(position)).getWp_file_path());
                        String wpFileName = ((Wp_Status_Pojo) statusList.get(position)).getWp_file_name();
                        new WallpaperSaveTask(toastHolder, uriFromFile, wpFileName, (WallpaperViewHolder) target).execute("");
                    } else {
                        Wp_Status_Pojo pojo = (Wp_Status_Pojo) statusList.get(position);
                        toastHolder.downloadWallpaper(pojo.getWp_file_path(), saveDirectory.getAbsolutePath(), (WallpaperViewHolder) target);
                    }
                } else {
                    // The shared path list is created lazily, so the contains check below never
                    // sees null.
                    if (AppSettings.imagePaths == null) {
                        AppSettings.imagePaths = new ArrayList();
                    }
                    // A path already in the list is not added again and raises no toast; the
                    // overlay is hidden in both cases.
                    if (!AppSettings.imagePaths.contains(sourceFilePath)) {
                        Context context = toastHolder.context;
                        AppSettings.instance.addImagePath(context, sourceFilePath);
                        Toast.makeText(context, context.getResources().getString(R.string.toast_image_save), Toast.LENGTH_SHORT).show();
                    }
                    ((WallpaperViewHolder) target).overlay.setVisibility(View.GONE);
                }
                return;
            }
            case 1: {
                File saveDirectory = AppSettings.saveDirectory;
                ToastHolder toastHolder = (ToastHolder) owner;
                String savedFilePath = FileNameUtils.appendWpFileName((Wp_Status_Pojo) toastHolder.statusList.get(position), new StringBuilder().append(saveDirectory).append("/"));
                File savedFile = new File(savedFilePath);
                ArrayList statusList = toastHolder.statusList;
                String sourceFilePath = FileNameUtils.appendWpFileName((Wp_Status_Pojo) statusList.get(position), new StringBuilder().append(saveDirectory).append("/"));
                if (!savedFile.exists()) {
                    if (Build.VERSION.SDK_INT >= 30) {
                        // Unlike action 0, action 1 sets isShare on the holder before starting the
                        // save, in both API branches.
                        toastHolder.isShare = true;
                        Uri uriFromFile = Uri.parse(((Wp_Status_Pojo) statusList.get(position)).getWp_file_path());
                        String wpFileName = ((Wp_Status_Pojo) statusList.get(position)).getWp_file_name();
                        new WallpaperSaveTask(toastHolder, uriFromFile, wpFileName, (WallpaperViewHolder) target).execute("");
                    } else {
                        Wp_Status_Pojo pojo = (Wp_Status_Pojo) statusList.get(position);
                        String absolutePath = saveDirectory.getAbsolutePath();
                        toastHolder.isShare = true;
                        toastHolder.downloadWallpaper(pojo.getWp_file_path(), absolutePath, (WallpaperViewHolder) target);
                    }
                } else {
                    if (AppSettings.imagePaths == null) {
                        AppSettings.imagePaths = new ArrayList();
                    }
                    boolean alreadySaved = AppSettings.imagePaths.contains(sourceFilePath);
                    Context context = toastHolder.context;
                    // First time this saved file is seen: it is recorded, announced and shared
                    // straight away, typed as a video for ".mp4" and as an image otherwise.
                    if (!alreadySaved) {
                        toastHolder.isShare = true;
                        AppSettings.instance.addImagePath(context, sourceFilePath);
                        Toast.makeText(context, context.getResources().getString(R.string.toast_image_save), Toast.LENGTH_SHORT).show();
                        ((WallpaperViewHolder) target).overlay.setVisibility(View.GONE);
                        if (savedFile.exists()) {
                            // getUriForFile uses the authority made of the package name plus
                            // ".provider" and throws if the file lies outside the paths configured
                            // for that provider.
                            Uri imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", savedFile);
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType(((Wp_Status_Pojo) statusList.get(position)).getWp_file_path().endsWith(".mp4") ? "video/mp4" : "image/*");
                            intent.putExtra("android.intent.extra.SUBJECT", AppSettings.shareSubject);
                            intent.putExtra("android.intent.extra.STREAM", imageUri);
                            // The share text is the share_msg string followed by a store link
                            // built from the package name.
                            intent.putExtra("android.intent.extra.TEXT", context.getResources().getString(R.string.share_msg) + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
                            context.startActivity(Intent.createChooser(intent, "Share Image"));
                        }
                        return;
                    }
                    // Already recorded: the file is shared without being recorded or announced
                    // again, and the branch is chosen by the extension of the status's own path.
                    toastHolder.isShare = true;
                    Wp_Status_Pojo pojo = (Wp_Status_Pojo) statusList.get(position);
                    // The extension checks are case sensitive; for example, "a.JPG" or "a.gif"
                    // matches neither branch, so only isShare changes and no chooser opens.
                    if (pojo.getWp_file_path().endsWith(".jpg") || pojo.getWp_file_path().endsWith(".png") || pojo.getWp_file_path().endsWith(".jpeg")) {
                        if (savedFile.exists()) {
                            Uri imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", savedFile);
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("image/*");
                            intent.putExtra("android.intent.extra.SUBJECT", AppSettings.shareSubject);
                            intent.putExtra("android.intent.extra.STREAM", imageUri);
                            intent.putExtra("android.intent.extra.TEXT", context.getResources().getString(R.string.share_msg) + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
                            context.startActivity(Intent.createChooser(intent, "Share Image"));
                        }
                    } else if (pojo.getWp_file_path().endsWith(".mp4")) {
                        // Videos are shared from the saved copy through the FileProvider.
                        Intent videoIntent = new Intent("android.intent.action.SEND");
                        // This branch uses the app name as the subject and sends no text, unlike
                        // the image share.
                        videoIntent.putExtra("android.intent.extra.SUBJECT", context.getResources().getString(R.string.app_name));
                        videoIntent.setType("video/mp4");
                        videoIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(context, context.getPackageName() + ".provider", savedFile));
                        context.startActivity(Intent.createChooser(videoIntent, "Share via"));
                    }
                }
                return;
            }
            default: {
                ((Dialog) target).dismiss();
                VideoPlayActivity activity = (VideoPlayActivity) owner;
                String storagePathFinal = file_Utils.StoragePath(activity, "ExternalStorage");
                // The permission check applies only when an external storage path is found, is not
                // empty, and occurs in the media item's path; a null path goes straight to
                // deleteCurrentFile. A check_for_sd_card_per result of 2 shows the toast and skips
                // the delete; any other result deletes.
                if (storagePathFinal != null && !storagePathFinal.equalsIgnoreCase("") && ((Images_Pojo) activity.mediaList.get(position)).getPhoto_Path().contains(storagePathFinal) && File_Storage_fun.check_for_sd_card_per(new File(storagePathFinal), activity) == 2) {
                    Toast.makeText(activity, activity.getString(R.string.toast_check_permission), Toast.LENGTH_SHORT).show();
                } else {
                    activity.deleteCurrentFile();
                }
                return;
            }
        }
    }

    /**
     * Delete-confirmation variant: fixes action at 2 and stores the activity and dialog that
     * onClick casts back.
     */
    public ActionClickListener(VideoPlayActivity activity, Dialog dialog, int position) {
        this.action = 2;
        this.owner = activity;
        this.target = dialog;
        this.position = position;
    }
}
