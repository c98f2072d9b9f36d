package com.velvatra.filexplorer.files;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvatra.filexplorer.files.pojo_class.Wp_Status_Pojo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The status images grid of the WhatsApp status screen. A cell's download button saves the image
 * into AppSettings.saveDirectory (ActionClickListener 0), its share button saves and then shares
 * it (1), and a tap opens the viewer (ClickActionListener 3). Saved images show no download
 * button.
 */
public final class ToastHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList statusList;
    /** Set before a save that should end in a share chooser; cleared by that share. */
    public boolean isShare = false;

    public ToastHolder(Context context, ArrayList statusList) {
        this.context = context;
        this.statusList = statusList;
    }

    @Override
    public int getItemCount() {
        return statusList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WallpaperViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wp_videos, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WallpaperViewHolder holder = (WallpaperViewHolder) viewHolder;
        Wp_Status_Pojo status = (Wp_Status_Pojo) statusList.get(position);
        Glide.with(context).load(status.getWp_file_path()).placeholder(R.drawable.f_default_ic_photo).into(holder.thumbnail);
        String savedPath = AppSettings.saveDirectory + "/" + status.getWp_file_name();
        boolean saved = new File(savedPath).exists() && AppSettings.imagePaths != null && AppSettings.imagePaths.contains(savedPath);
        holder.overlay.setVisibility(saved ? View.GONE : View.VISIBLE);
        holder.overlay.setOnClickListener(new ActionClickListener(this, position, holder, 0));
        holder.shareButton.setOnClickListener(new ActionClickListener(this, position, holder, 1));
        holder.itemView.setOnClickListener(new ClickActionListener(this, position, 3));
    }

    /**
     * Copies the status image at sourcePath into targetDir under its own name (below API 30 the
     * status folder is read as files), records it as saved and, when isShare is set, shares the
     * copy. A missing source only shows the "not available" toast.
     */
    public final void downloadWallpaper(String sourcePath, String targetDir, WallpaperViewHolder holder) {
        File source = new File(sourcePath);
        if (!source.exists()) {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, context, 0));
            return;
        }
        File target = new File(targetDir, source.getName());
        try (InputStream in = new FileInputStream(source)) {
            if (!copy(in, target)) {
                new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, context, 1));
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, context, 1));
            return;
        }
        onSaved(target, holder);
    }

    /** Writes in into target, making the folder first; false when the copy failed. */
    static boolean copy(InputStream in, File target) {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** After a save: scan, record, toast, hide the download button and share if asked. */
    final void onSaved(File target, WallpaperViewHolder holder) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
        AppSettings.instance.addImagePath(context, target.getAbsolutePath());
        Toast.makeText(context, context.getResources().getString(R.string.toast_image_save), Toast.LENGTH_SHORT).show();
        if (holder != null) {
            holder.overlay.setVisibility(View.GONE);
        }
        if (isShare) {
            isShare = false;
            Uri imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", target);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_SUBJECT, AppSettings.shareSubject);
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.share_msg) + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, "Share Image"));
        }
    }
}
