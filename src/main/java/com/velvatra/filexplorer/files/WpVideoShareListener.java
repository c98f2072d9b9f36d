/*
 * Handles clicks on the video player screen: action 0 goes back, and any other action saves the
 * currently shown status video and shares it. Saving takes one of three routes. A file already in
 * the save directory is registered if new and shared at once; from API 30 the video is copied
 * through MediaStore into Downloads and then shared; below that, the activity's copyToDirectory
 * does the work. The activity's shareMode and static AppSettings values are read and written along
 * the way, and a follow-up runnable is posted one second after any route.
 */
package com.velvatra.filexplorer.files;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.velvatra.filexplorer.files.activity.WP_VideoPlayActivity;
import com.velvatra.filexplorer.files.pojo_class.Wp_Status_Pojo;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public final class WpVideoShareListener implements View.OnClickListener {
    /**
     * 0 means back; any other value means save and share.
     */
    public final int action;
    public final WP_VideoPlayActivity activity;

    public WpVideoShareListener(WP_VideoPlayActivity videoActivity, int i) {
        this.action = i;
        this.activity = videoActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        WP_VideoPlayActivity videoActivity = this.activity;
        switch (i) {
            case 0:
                videoActivity.onBackPressed();
                return;
            default:
                // Set before saving, so the API 30 route below checks it before sharing.
                videoActivity.shareMode = 1;
                ArrayList<Wp_Status_Pojo> arrayList = videoActivity.videoList;
                Wp_Status_Pojo statusPojo = arrayList.get(videoActivity.position);
                // The target folder comes from static AppSettings. The same file name is built
                // twice, once as a File to test existence and once as the string path that is
                // registered and shared.
                File saveDir = AppSettings.saveDirectory;
                String absolutePath = saveDir.getAbsolutePath();
                StringBuilder pathBuilder = new StringBuilder();
                pathBuilder.append(saveDir);
                pathBuilder.append("/");
                File savedFile = new File(FileNameUtils.appendWpFileName(arrayList.get(videoActivity.position), pathBuilder));
                StringBuilder savedPathBuilder = new StringBuilder();
                savedPathBuilder.append(saveDir);
                savedPathBuilder.append("/");
                String appendWpFileName = FileNameUtils.appendWpFileName(arrayList.get(videoActivity.position), savedPathBuilder);
                if (savedFile.exists()) {
                    // The list of known video paths is created on first use; a path already in it
                    // is neither registered again nor announced with a toast.
                    if (AppSettings.videoPaths == null) {
                        AppSettings.videoPaths = new ArrayList<>();
                    }
                    if (!AppSettings.videoPaths.contains(appendWpFileName)) {
                        AppSettings.mediaHelper.addVideoPath(videoActivity, appendWpFileName);
                        Toast.makeText(videoActivity, videoActivity.getResources().getString(R.string.toast_video_save), Toast.LENGTH_SHORT).show();
                    }
                    Intent intent = new Intent("android.intent.action.SEND");
                    // 1 is FLAG_GRANT_READ_URI_PERMISSION, so the receiving app can read the
                    // shared URI.
                    intent.setFlags(1);
                    try {
                        // Before API 24 a file URI is shared, and from 24 a FileProvider URI under
                        // the authority package name plus .provider. Any failure while building or
                        // starting the intent is only logged.
                        Uri fromFile = Build.VERSION.SDK_INT < 24 ? Uri.fromFile(new File(appendWpFileName)) : FileProvider.getUriForFile(videoActivity, videoActivity.getPackageName() + ".provider", new File(appendWpFileName));
                        intent.setType("video/*");
                        intent.putExtra("android.intent.extra.SUBJECT", videoActivity.getResources().getString(R.string.app_name));
                        intent.putExtra("android.intent.extra.TEXT", videoActivity.getResources().getString(R.string.share_msg) + "https://play.google.com/store/apps/details?id=" + videoActivity.getPackageName());
                        intent.putExtra("android.intent.extra.STREAM", fromFile);
                        videoActivity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (Build.VERSION.SDK_INT >= 30) {
                    // The source is the status's stored path, parsed as a URI and read through the
                    // content resolver.
                    Uri parse = Uri.parse(statusPojo.getWp_file_path());
                    String wp_file_name = statusPojo.getWp_file_name();
                    // The title carries a millisecond timestamp, while the display name keeps the
                    // status's own file name.
                    String title = "status_" + System.currentTimeMillis() + ".mp4";
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("relative_path", AppSettings.relativePath);
                    contentValues.put("title", title);
                    contentValues.put("_display_name", wp_file_name);
                    // date_added is stored in seconds and datetaken in milliseconds.
                    contentValues.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000));
                    contentValues.put("datetaken", Long.valueOf(System.currentTimeMillis()));
                    // Marks the new Downloads row as pending so it stays hidden from other apps
                    // until the copy finishes.
                    contentValues.put("is_pending", (Integer) 1);
                    ContentResolver contentResolver = videoActivity.getContentResolver();
                    MediaStore.Video.Media.getContentUri("external_primary");
                    Uri insert = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                    try {
                        // All three resources close automatically, in reverse order, whether the
                        // copy completes or throws; the loop copies 8 KB chunks until read returns
                        // 0 or less.
                        try (ParcelFileDescriptor openFileDescriptor = videoActivity.getContentResolver().openFileDescriptor(insert, "w");
                             FileOutputStream fileOutputStream = new FileOutputStream(openFileDescriptor.getFileDescriptor());
                             InputStream openInputStream = videoActivity.getContentResolver().openInputStream(parse)) {
                            FileDescriptor fileDescriptor = openFileDescriptor.getFileDescriptor();
                            byte[] buffer = new byte[8192];
                            while (true) {
                                int read = openInputStream.read(buffer);
                                if (read <= 0) {
                                    break;
                                }
                                fileOutputStream.write(buffer, 0, read);
                            }
                        }
                        // Clearing the values first means the update changes only the pending
                        // flag, which makes the finished row visible.
                        contentValues.clear();
                        contentValues.put("is_pending", (Integer) 0);
                        contentValues.put("is_pending", (Integer) 0);
                        videoActivity.getContentResolver().update(insert, contentValues, null, null);
                        Toast.makeText(videoActivity, videoActivity.getResources().getString(R.string.toast_video_save), Toast.LENGTH_SHORT).show();
                        boolean savedFlag = AppSettings.sharedFlag;
                        File statusDir = AppSettings.saveDirectory;
                        // The scan broadcast and the registered path both name a file under the
                        // save directory with the status's display name.
                        videoActivity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(statusDir + "/" + wp_file_name))));
                        AppSettings.mediaHelper.addVideoPath(videoActivity, statusDir + "/" + wp_file_name);
                        // This route shares through a chooser, using the subject stored in
                        // AppSettings.
                        if (videoActivity.shareMode == 1) {
                            File sharedFile = new File(statusDir + "/" + wp_file_name);
                            Uri shareUri = FileProvider.getUriForFile(videoActivity, videoActivity.getPackageName() + ".provider", sharedFile);
                            Intent shareIntent = new Intent("android.intent.action.SEND");
                            shareIntent.setType("video/*");
                            shareIntent.putExtra("android.intent.extra.STREAM", shareUri);
                            shareIntent.putExtra("android.intent.extra.SUBJECT", AppSettings.shareSubject);
                            shareIntent.putExtra("android.intent.extra.TEXT", videoActivity.getResources().getString(R.string.share_msg) + "https://play.google.com/store/apps/details?id=" + FileManagerApp.getInstance().getPackageName());
                            videoActivity.startActivity(Intent.createChooser(shareIntent, "Share Video"));
                        }
                    } catch (Exception e) {
                        Toast.makeText(videoActivity, videoActivity.getResources().getString(R.string.status_not_toast), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                } else {
                    // Below API 30 the activity copies the source path into the save directory
                    // itself.
                    videoActivity.copyToDirectory(statusPojo.getWp_file_path(), absolutePath);
                }
                // Runs after every save route, one second later, on a Handler bound to the current
                // thread's looper; the runnable is built from this listener and 5.
                new Handler().postDelayed(new DispatchRunnable2(this, 5), 1000L);
                return;
        }
    }
}
