/*
 * Handles a click in the saved-image viewer, with action choosing the job. Action 0 goes back, 1
 * shares the current image to one fixed app package, 2 shares it to any app with a message and a
 * store link, and any other value deletes it. Every action except going back works on
 * activity.imageList at activity.currentIndex and decides by the file path's extension. From API
 * 30, deletion uses a MediaStore delete request; below that, it shows a confirmation dialog.
 */
package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.velvatra.filexplorer.files.activity.Wp_Display_Saved_image_Activity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.pojo_class.Wp_Status_Pojo;

import java.io.File;
import java.util.ArrayList;

public final class WpImageClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; any value other than 0, 1 and 2 takes the delete branch.
     */
    public final int action;
    public final Wp_Display_Saved_image_Activity activity;

    @Override
    public final void onClick(View v) {
        int i = 1;
        switch (action) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                // The flag is set before anything is checked, so it is set even when the click
                // ends in the not-installed toast.
                fm_AppOpenAds.is_showing = true;
                int defaultPosition = Wp_Display_Saved_image_Activity.defaultPosition;
                // getApplicationInfo throws NameNotFoundException when the package is absent, and
                // that turns the share into a toast.
                try {
                    activity.getPackageManager().getApplicationInfo("com.whatsapp", 0);
                } catch (PackageManager.NameNotFoundException e) {
                    i = 0;
                }
                if (i != 0) {
                    Wp_Status_Pojo model = (Wp_Status_Pojo) activity.imageList.get(activity.currentIndex);
                    // Extensions are matched case-sensitively, so "photo.JPG" or a video is
                    // skipped without any message.
                    if (model.getWp_file_path().endsWith(".jpg") || model.getWp_file_path().endsWith(".png") || model.getWp_file_path().endsWith(".jpeg")) {
                        // The authority is this app's package name plus ".provider" and has to
                        // match a declared FileProvider, otherwise getUriForFile throws.
                        Uri imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(model.getWp_file_path()));
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("image/*");
                        // Setting the package limits the share to that one app.
                        intent.setPackage("com.whatsapp");
                        intent.putExtra("android.intent.extra.SUBJECT", AppSettings.shareSubject);
                        intent.putExtra("android.intent.extra.STREAM", imageUri);
                        activity.startActivity(Intent.createChooser(intent, "Share Image"));
                        return;
                    }
                    return;
                }
                Wp_Display_Saved_image_Activity wp_Display_Saved_image_Activity = activity;
                Toast.makeText(wp_Display_Saved_image_Activity, wp_Display_Saved_image_Activity.getString(R.string.toast_wp_not), Toast.LENGTH_SHORT).show();
                return;
            case 2:
                Wp_Status_Pojo model2 = (Wp_Status_Pojo) activity.imageList.get(activity.currentIndex);
                // Only images are shared; .mp4 files and other paths return without doing
                // anything.
                if (model2.getWp_file_path().endsWith(".jpg") || model2.getWp_file_path().endsWith(".jpeg") || model2.getWp_file_path().endsWith(".png")) {
                    Uri shareUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(model2.getWp_file_path()));
                    Intent intent2 = new Intent("android.intent.action.SEND");
                    intent2.setType("image/*");
                    intent2.putExtra("android.intent.extra.SUBJECT", AppSettings.shareSubject);
                    // The text extra is the share_msg string followed by the store link with this
                    // app's package name appended.
                    intent2.putExtra("android.intent.extra.TEXT", StringUtils.newBuilderWith(activity.getResources().getString(R.string.share_msg), "https://play.google.com/store/apps/details?id=").append(activity.getPackageName()).toString());
                    intent2.putExtra("android.intent.extra.STREAM", shareUri);
                    activity.startActivity(Intent.createChooser(intent2, "Share Video"));
                    return;
                } else if (model2.getWp_file_path().endsWith(".mp4")) {
                    return;
                } else {
                    return;
                }
            default:
                // A new list on every click, so the delete request names only the current item.
                activity.savedImages = new ArrayList();
                if (Build.VERSION.SDK_INT >= 30) {
                    String wp_file_path = ((Wp_Status_Pojo) activity.imageList.get(activity.currentIndex)).getWp_file_path();
                    Cursor cursor = null;
                    String[] projection = {"_id"};
                    String[] selectionArgs = {wp_file_path};
                    AppSettings.lastVideoIndex = activity.currentIndex;
                    try {
                        // Looks up the MediaStore row whose _data column equals the file path, to
                        // get its _id.
                        cursor = activity.getContentResolver().query(activity.mediaUri, projection, "_data= ?", selectionArgs, null);
                        // A null cursor throws here, and the exception is caught below, so the
                        // click then does nothing.
                        int columnIndex = cursor.getColumnIndex("_id");
                        if (cursor.moveToFirst()) {
                            // The content URI is mediaUri with the id appended; for example, id 42
                            // gives mediaUri/42.
                            Uri withAppendedPath = Uri.withAppendedPath(activity.mediaUri, String.valueOf(cursor.getInt(columnIndex)));
                            activity.savedImages.add(withAppendedPath);
                            if (Build.VERSION.SDK_INT >= 30) {
                                // The system shows its own confirmation, and the result reaches
                                // the activity under request code 1231.
                                PendingIntent createDeleteRequest = MediaStore.createDeleteRequest(activity.getContentResolver(), activity.savedImages);
                                try {
                                    activity.startIntentSenderForResult(createDeleteRequest.getIntentSender(), 1231, null, 0, 0, 0);
                                } catch (IntentSender.SendIntentException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (Throwable throwable) {
                        // Errors that are not an Exception close the cursor before they are
                        // rethrown; caught exceptions fall through to the close after the try.
                        if (cursor != null) {
                            cursor.close();
                        }
                        throw throwable;
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                } else {
                    // Below API 30 a custom dialog asks first: back can dismiss it but an outside
                    // tap cannot, and the delete and cancel buttons get DeleteConfirmClickListener
                    // with kinds 0 and 1.
                    final Dialog dialog = new Dialog(activity, R.style.dialog_theme);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.setContentView(R.layout.dialog_delete);
                    dialog.getWindow().setGravity(17);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    final LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.lin_cancel);
                    ((LinearLayout) dialog.findViewById(R.id.lin_delete)).setOnClickListener(new DeleteConfirmClickListener(this, dialog, 0));
                    linearLayout.setOnClickListener(new DeleteConfirmClickListener(this, dialog, 1));
                    return;
                }
        }
    }

    public WpImageClickListener(Wp_Display_Saved_image_Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
