/*
 * Binds a list of status items to rows showing a Glide thumbnail, a download button and a share
 * button, and saves videos into AppSettings.saveDirectory. saveVideo copies a content Uri into a
 * new MediaStore Downloads entry, while copyFilesRecursively copies a file or directory tree
 * through copyFile. After a successful save, both set the row's button to the play icon, broadcast
 * a media scan, record the path with AppSettings.appSettings.addVideoPath and, if shareAfterSave
 * is set, clear it and open a share chooser through FileProvider. onBindViewHolder picks the play
 * or download icon by looking the expected saved path up in AppSettings.videoPaths.
 */
package com.velvatra.filexplorer.files;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.velvatra.filexplorer.files.pojo_class.Wp_Status_Pojo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Objects;

public final class StatusVideoAdapter extends RecyclerView.Adapter {
    public final ArrayList statusList;
    public final Context context;
    /**
     * Read at the end of a successful save: when true it is reset to false before sharing, so one
     * request opens at most one chooser.
     */
    public boolean shareAfterSave =false;

    public final void saveVideo(Context context, Uri data1, String name,VideoViewHolder holder) {
        // newName only becomes the TITLE; the caller's name is the DISPLAY_NAME and also builds
        // the path used for scanning, recording and sharing below.
        String newName = "status_" + System.currentTimeMillis() + ".mp4";
        ContentValues cv = new ContentValues();
        cv.put(MediaStore.Video.Media.RELATIVE_PATH, AppSettings.relativePath);
        cv.put(MediaStore.Video.Media.TITLE, newName);
        cv.put(MediaStore.Video.Media.DISPLAY_NAME, name);

        // DATE_ADDED is stored in seconds, while DATE_TAKEN below is in milliseconds.
        long dateMilli = (System.currentTimeMillis() / 1000);
        cv.put(MediaStore.Video.Media.DATE_ADDED, dateMilli);

        long dateMillis = System.currentTimeMillis();
        cv.put(MediaStore.Video.Media.DATE_TAKEN, dateMillis);

        // The entry stays pending while bytes are written; the update after the copy sets
        // IS_PENDING back to 0.
        cv.put(MediaStore.Video.Media.IS_PENDING, 1);
        ContentResolver resolver = context.getContentResolver();
        Uri collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        // The insert goes into the Downloads collection, the value assigned here.
        collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI;


        Uri fileUri = resolver.insert(collection, cv);

        // Any exception while opening, copying or updating lands in the catch below, which shows
        // the status_not_toast message; IS_PENDING is then left at 1.
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(fileUri, "w");
             //write data
             FileOutputStream fileOutputStream = new FileOutputStream(pfd.getFileDescriptor());
             InputStream fileInputStream = context.getContentResolver().openInputStream(data1)) {

            byte[] buf = new byte[8192];
            int len;
            // Copies in 8192-byte chunks, e.g. a 20000-byte video is written as 8192, 8192 and
            // 3616 bytes; a read of -1 ends the loop.
            while ((len = fileInputStream.read(buf)) > 0) {
                fileOutputStream.write(buf, 0, len);
            }
            fileOutputStream.close();
            fileInputStream.close();
            pfd.close();

            // Cleared so the update touches only IS_PENDING and does not rewrite the fields set
            // for the insert.
            cv.clear();
            cv.put(MediaStore.Video.Media.IS_PENDING, 0);
            cv.put(MediaStore.Video.Media.IS_PENDING, 0);
            context.getContentResolver().update(fileUri, cv, null, null);
            Toast.makeText(this.context,this.context.getResources().getString(R.string.toast_video_save), Toast.LENGTH_SHORT).show();


            if (AppSettings.sharedFlag) {
                holder.downloadButton.setImageResource(R.drawable.fw_ic_play);

            } else {
                holder.downloadButton.setImageResource(R.drawable.fw_ic_play);
            }

            // The scan, the recorded path and the share all use saveDirectory + "/" + name, so
            // they point at the saved video only when the inserted entry lives under that path.
            this.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(AppSettings.saveDirectory + "/" + name))));
            AppSettings.appSettings.addVideoPath(this.context, AppSettings.saveDirectory + "/" + name);

            if (shareAfterSave) {

                shareAfterSave =false;
                File destination = new File(AppSettings.saveDirectory + "/" + name);
                // If that file is missing, the method returns without sharing, and the flag has
                // already been reset.
                if (!destination.exists()) {
                    return;
                }
                // The authority is the package name plus ".provider", which must match a
                // FileProvider declared by the app.
                Uri photoURI = FileProvider.getUriForFile(this.context, this.context.getPackageName()+".provider", destination);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, AppSettings.shareSubject);
                intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                intent.putExtra(Intent.EXTRA_TEXT, this.context.getResources().getString(R.string.share_msg) + "https://play.google.com/store/apps/details?id=" + this.context.getPackageName());
                this.context.startActivity(Intent.createChooser(intent, "Share Video"));
                return;
            }

        } catch (Exception e) {
            Toast.makeText(this.context, this.context.getResources().getString(R.string.status_not_toast), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Mirrors path into workingWpStatusPath: a file is copied to workingWpStatusPath/name, and a
     * directory recurses with the destination one level deeper. E.g. "/a/x.mp4" into "/s" gives
     * "/s/x.mp4", while "/a/d" holding "v.mp4" gives "/s/d/v.mp4". A missing source shows a toast
     * and stops. Each copied file updates the holder's button, and only the first one can share,
     * since the flag is reset there. Exceptions are printed and not rethrown.
     */
    public final void copyFilesRecursively(final String path, final String workingWpStatusPath, VideoViewHolder holder) {

        if (!(new File(path).exists())) {
            Toast.makeText(context, context.getResources().getString(R.string.status_not_toast), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            File srcDir = new File(path);
            File dest = new File(workingWpStatusPath, srcDir.getName());
            if (srcDir.isDirectory()) {
                String[] filePaths = srcDir.list();
                for (String path1 : filePaths) {
                    String srcFullPath = new File(srcDir, path1).getPath();
                    String destDir = dest.getPath();
                    copyFilesRecursively(srcFullPath, destDir,holder);
                }
            } else {
                copyFile(srcDir, dest);
                if (AppSettings.sharedFlag) {
                    holder.downloadButton.setImageResource(R.drawable.fw_ic_play);

                } else {
                    holder.downloadButton.setImageResource(R.drawable.fw_ic_play);
                }
                try {
                    this.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dest)));
                    AppSettings.appSettings.addVideoPath( this.context, dest.getAbsolutePath());

                    // Runs after each file copy; the share uses the copy's destination, so it
                    // names the file just written.
                    if (shareAfterSave) {
                        shareAfterSave =false;
                        if (!dest.exists()) {
                            return;
                        }
                        Uri photoURI = FileProvider.getUriForFile(this.context, this.context.getPackageName()+".provider", dest);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("video/*");
                        intent.putExtra(Intent.EXTRA_SUBJECT, AppSettings.shareSubject);
                        intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                        intent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.share_msg) + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
                        context.startActivity(Intent.createChooser(intent, "Share Video"));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Creates parent directories and an empty target first. An IOException there is rethrown
     * unchecked. Failures during the channel copy are rethrown unchecked. Each successful copy shows its
     * own toast.
     */
    public final void copyFile(File src, File dst) {
        try {
            if (!dst.getParentFile().exists()) {
                dst.getParentFile().mkdirs();
            }
            if (!dst.exists()) {
                dst.createNewFile();
            }
        } catch (IOException e) {
            // a failure to create the target reaches the caller unchanged
            throw sneakyThrow(e);
        }
        // Declared outside the try so the catch can close whichever channel was opened before a
        // failure.
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            try {
                inChannel = new FileInputStream(src).getChannel();
                outChannel = new FileOutputStream(dst).getChannel();
                // Copies inChannel.size() bytes from position 0 into the freshly created target.
                outChannel.transferFrom(inChannel, 0, inChannel.size());
                Toast.makeText(context, context.getResources().getString(R.string.toast_video_save), Toast.LENGTH_SHORT).show();
                inChannel.close();
                outChannel.close();
            } catch (Throwable th) {
                if (inChannel != null) {
                    inChannel.close();
                }
                if (outChannel != null) {
                    outChannel.close();
                }
                throw th;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final int getItemCount() {
        return statusList.size();
    }

    /**
     * Keeps the caller's list itself, so later changes to it show up once the RecyclerView is
     * notified.
     */
    public StatusVideoAdapter(FragmentActivity mainActivity, ArrayList list) {
        statusList = list;
        context = mainActivity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wp_videos, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        VideoViewHolder holder = (VideoViewHolder) holder1;
        // Loads the thumbnail from the item's file path, with Glide caching both source and
        // decoded data on disk.
        Glide.with(context).load(((Wp_Status_Pojo) statusList.get(position)).getWp_file_path()).diskCacheStrategy(DiskCacheStrategy.ALL).into(((VideoViewHolder) holder).videoThumb);
        String WpPath = FileNameUtils.appendWpFileName((Wp_Status_Pojo) statusList.get(position), new StringBuilder().append(AppSettings.saveDirectory).append("/"));
        File workingWpFile = new File(WpPath);

        // The saved-copy path is saveDirectory plus "/" plus the file name appended by
        // FileNameUtils.appendWpFileName.
        String workingWpStatusPath = FileNameUtils.appendWpFileName((Wp_Status_Pojo) statusList.get(position), new StringBuilder().append(AppSettings.saveDirectory).append("/"));

        File f = new File(workingWpStatusPath);
        f.exists();
        int imgResId = R.drawable.fw_ic_download_image;
        // Created on first bind so the contains check below always has a list.
        if (AppSettings.videoPaths == null) {
            AppSettings.videoPaths = new ArrayList();
        }

        Objects.toString(AppSettings.videoPaths);
        // Matching is by exact string, so this path must equal the one the save methods passed to
        // addVideoPath for the play icon to appear.
        if (AppSettings.videoPaths.contains(workingWpStatusPath)) {
            imgResId = R.drawable.fw_ic_play;
        }
        ImageView imageView = ((VideoViewHolder) holder).downloadButton;
        imageView.setImageResource(imgResId);
        // Listeners get the adapter, position and holder; codes 0 and 1 separate the download and
        // share buttons, and 4 marks a click on the whole row.
        imageView.setOnClickListener(new StatusActionListener(this, position, holder1, 0));
        holder.shareButton.setOnClickListener(new StatusActionListener(this, position, holder1, 1));
        holder.itemView.setOnClickListener(new ClickActionListener(this, position,4));
    }

    /**
     * Because T is inferred as RuntimeException at the call site and the cast is erased, checked
     * exceptions leave undeclared; the RuntimeException return type lets callers write "throw
     * sneakyThrow(e)" so the compiler sees the branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
