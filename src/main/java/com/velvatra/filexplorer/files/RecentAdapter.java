/*
 * Binds a RecyclerView of files to rows showing the name, an icon, an item count or size, and the
 * last-modified date. The list is a static field, so constructing any adapter replaces the list
 * every instance reads. onBindViewHolder picks the icon by the first match over directory, MIME
 * type, then extension. Nested labeled blocks let each branch jump past the shared finishing steps
 * it must skip. Any exception during binding is printed and leaves the row partly filled.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;
import com.velvatra.filexplorer.files.pojo_class.phoneStorageFiles;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class RecentAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static Dispatcher dispatcher;
    public static SwitchDispatcher switchDispatcher;
    /**
     * This list is static and shared by all adapters. getItemCount and onBindViewHolder need a
     * constructor to have set it, and every element is cast to phoneStorageFiles.
     */
    public static ArrayList fileList;
    public final Context context;

    @Override
    public final int getItemCount() {
        return fileList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            RecentFileViewHolder viewHolder = (RecentFileViewHolder) holder;
            phoneStorageFiles storageFile = (phoneStorageFiles) fileList.get(position);
            viewHolder.fileNameText.setText(storageFile.getStorage_fileName());
            fileList.size();
            File file = new File(storageFile.getFile_storage_Path());
            String extension = file_Utils.getFilenameExtension(file.getName());
            ImageView imageIcon = viewHolder.imageIcon;
            imageIcon.setVisibility(View.GONE);
            ImageView selectIcon = viewHolder.selectIcon;
            // The select icon shows only for a checked item in selection mode.
            phoneStorageFiles rowItem = (phoneStorageFiles) fileList.get(position);
            // 0 and 8 are the values of View.VISIBLE and View.GONE.
            selectIcon.setVisibility(rowItem.isIs_select_Visible() && rowItem.isCheck_file_Selected() ? 0 : 8);
            Context context = this.context;
            TextView fileItemText = viewHolder.fileItemText;
            View typeCardView = viewHolder.typeCardView;
            ImageView folderIcon = viewHolder.folderIcon;
            // Each labeled exit skips part of the shared tail. Breaking out of showFolderIcon
            // shows the folder icon and hides the image icon, then hides the type card and sets
            // the size and the date. hideTypeCard skips the first of these steps, setSize skips
            // the first two, and setDate sets only the date.
            setDate:
            {
                setSize:
                {
                    hideTypeCard:
                    {
                        showFolderIcon:
                        {
                            if (file.isDirectory()) {
                                File[] children = new File(file.getPath()).listFiles();
                                // listFiles returns null on an I/O error or when the path is not a
                                // listable directory, and that counts as 0. The text stays
                                // singular, so three children read "3 item". The directory then
                                // jumps past the size, so only the date follows.
                                fileItemText.setText((children != null ? children.length : 0) + " item");
                                folderIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.f_ic_folder));
                                folderIcon.setVisibility(View.VISIBLE);
                                typeCardView.setVisibility(View.GONE);
                                break setDate;
                            }
                            if (!((phoneStorageFiles) fileList.get(position)).isIs_select_Visible()) {
                                selectIcon.setVisibility(View.GONE);
                            }
                            String mimeType = storageFile.getFile_min_Type();
                            // A file with no MIME type gets the generic fd_ic_xml icon and falls
                            // to the shared showFolderIcon steps, which also set its size.
                            if (mimeType == null) {
                                folderIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_xml));
                                break showFolderIcon;
                            }
                            file.getName();
                            // JPEG, PNG and WebP rows load a Glide thumbnail from the path into
                            // imageIcon, with the photo drawable as both placeholder and error
                            // image. The hideTypeCard exit skips the step that would hide
                            // imageIcon again.
                            if (mimeType.equals("image/jpeg") || mimeType.equals("image/png") || mimeType.equals("image/webp")) {
                                ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(file.getPath())
                                        .placeholder(R.drawable.f_default_ic_photo)).error(R.drawable.f_default_ic_photo))
                                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(imageIcon);
                                imageIcon.setVisibility(View.VISIBLE);
                                folderIcon.setVisibility(View.GONE);
                                break hideTypeCard;
                            }
                            TextView fileTypeText = viewHolder.fileTypeText;
                            Drawable drawable;
                            // Branches are tested in order and the first match wins, so the video,
                            // audio, zip and rar MIME checks beat any extension. video/3gpp is
                            // grouped with audio. Only video, audio and PDF rows write the
                            // extension into fileTypeText.
                            if (mimeType.equals("video/mp4") || mimeType.equals("video/x-matroska")) {
                                fileTypeText.setText(extension);
                                folderIcon.setVisibility(View.VISIBLE);
                                typeCardView.setVisibility(View.GONE);
                                drawable = context.getResources().getDrawable(R.drawable.f_default_ic_video);
                            } else if (mimeType.equals("audio/mpeg") || mimeType.equals("audio/aac")
                                    || mimeType.equals("audio/ogg") || mimeType.equals("video/3gpp")) {
                                fileTypeText.setText(extension);
                                folderIcon.setVisibility(View.VISIBLE);
                                typeCardView.setVisibility(View.GONE);
                                drawable = context.getResources().getDrawable(R.drawable.f_ic_music);
                            } else if (mimeType.equals("application/zip")) {
                                folderIcon.setVisibility(View.VISIBLE);
                                typeCardView.setVisibility(View.GONE);
                                drawable = context.getResources().getDrawable(R.drawable.f_ic_zip);
                            } else if (mimeType.equals("application/rar")) {
                                folderIcon.setVisibility(View.VISIBLE);
                                typeCardView.setVisibility(View.GONE);
                                drawable = context.getResources().getDrawable(R.drawable.f_ic_archives);
                            } else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx")) {
                                folderIcon.setVisibility(View.VISIBLE);
                                typeCardView.setVisibility(View.GONE);
                                drawable = context.getResources().getDrawable(R.drawable.fd_ic_doc);
                            } else if (extension.equalsIgnoreCase("xml")) {
                                folderIcon.setVisibility(View.VISIBLE);
                                typeCardView.setVisibility(View.GONE);
                                drawable = context.getResources().getDrawable(R.drawable.fd_ic_xml);
                            } else if (extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx")
                                    || extension.equalsIgnoreCase("ppsx") || extension.equalsIgnoreCase("pptm")) {
                                folderIcon.setVisibility(View.VISIBLE);
                                typeCardView.setVisibility(View.GONE);
                                drawable = context.getResources().getDrawable(R.drawable.fd_ic_ppt);
                            } else if (extension.equalsIgnoreCase("xlsx") || extension.equalsIgnoreCase("xls")
                                    || extension.equalsIgnoreCase("xlc") || extension.equalsIgnoreCase("xld")) {
                                folderIcon.setVisibility(View.VISIBLE);
                                typeCardView.setVisibility(View.GONE);
                                drawable = context.getResources().getDrawable(R.drawable.fd_ic_xls);
                            } else if (extension.equalsIgnoreCase("txt") || extension.equalsIgnoreCase("tex")
                                    || extension.equalsIgnoreCase("text") && !extension.equalsIgnoreCase("pptm")) {
                                folderIcon.setVisibility(View.VISIBLE);
                                typeCardView.setVisibility(View.GONE);
                                drawable = context.getResources().getDrawable(R.drawable.fd_ic_txt);
                            } else if (extension.equalsIgnoreCase("pdf")) {
                                fileTypeText.setText(extension);
                                folderIcon.setVisibility(View.VISIBLE);
                                typeCardView.setVisibility(View.GONE);
                                drawable = context.getResources().getDrawable(R.drawable.fd_ic_pdf);
                            } else if (mimeType.equals("application/vnd.android.package-archive")) {
                                // APK rows switch to imageIcon. getPackageArchiveInfo returns null
                                // when it cannot parse the archive, and then the showFolderIcon
                                // exit restores the folder icon with the generic APK drawable.
                                imageIcon.setVisibility(View.VISIBLE);
                                folderIcon.setVisibility(View.GONE);
                                typeCardView.setVisibility(View.GONE);
                                PackageManager packageManager = context.getPackageManager();
                                PackageInfo packageInfo = packageManager.getPackageArchiveInfo(storageFile.getFile_storage_Path(), 0);
                                if (packageInfo == null) {
                                    folderIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.f_ic_apk));
                                    break showFolderIcon;
                                }
                                try {
                                    // getApplicationIcon looks the package up among installed
                                    // apps; a failed lookup lands in the catch below.
                                    Drawable applicationIcon = context.getPackageManager().getApplicationIcon(packageInfo.packageName);
                                    if (applicationIcon != null) {
                                        imageIcon.setImageDrawable(applicationIcon);
                                        break setSize;
                                    }
                                    // A null icon falls back to the generic APK drawable shown in
                                    // folderIcon.
                                    folderIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.f_ic_apk));
                                    folderIcon.setVisibility(View.VISIBLE);
                                    typeCardView.setVisibility(View.GONE);
                                    break setSize;
                                } catch (Exception exception) {
                                    // The package is not installed, so take the icon from the archive itself.
                                    try {
                                        // loadIcon reads the icon through these source paths, so
                                        // both must point at the archive file.
                                        packageInfo.applicationInfo.sourceDir = storageFile.getFile_storage_Path();
                                        packageInfo.applicationInfo.publicSourceDir = storageFile.getFile_storage_Path();
                                        Drawable archiveIcon = packageInfo.applicationInfo.loadIcon(packageManager);
                                        if (archiveIcon != null) {
                                            imageIcon.setImageDrawable(archiveIcon);
                                            break setSize;
                                        }
                                        folderIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.f_ic_apk));
                                        folderIcon.setVisibility(View.VISIBLE);
                                        typeCardView.setVisibility(View.GONE);
                                        break setSize;
                                    } catch (Exception exception2) {
                                        // If even the archive icon cannot be loaded, the row shows
                                        // the generic APK drawable through the showFolderIcon
                                        // exit.
                                        exception2.printStackTrace();
                                        folderIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.f_ic_apk));
                                        break showFolderIcon;
                                    }
                                }
                            } else if (extension.equalsIgnoreCase("html") || extension.equalsIgnoreCase("htm")) {
                                folderIcon.setVisibility(View.VISIBLE);
                                typeCardView.setVisibility(View.GONE);
                                drawable = context.getResources().getDrawable(R.drawable.f_ic_html);
                            } else if (extension.equalsIgnoreCase("java") || extension.equalsIgnoreCase("php")) {
                                folderIcon.setVisibility(View.VISIBLE);
                                typeCardView.setVisibility(View.GONE);
                                drawable = context.getResources().getDrawable(R.drawable.fd_ic_xml);
                            } else {
                                // Any unmatched file also gets fd_ic_xml and goes through the
                                // showFolderIcon steps.
                                folderIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_xml));
                                break showFolderIcon;
                            }
                            // Matched non-APK types set their drawable here and exit at setSize,
                            // keeping the visibility chosen in their branch.
                            folderIcon.setImageDrawable(drawable);
                            break setSize;
                        }
                        folderIcon.setVisibility(View.VISIBLE);
                        imageIcon.setVisibility(View.GONE);
                    }
                    typeCardView.setVisibility(View.GONE);
                }
                // Directories never reach this line. length() is 0 for a missing file, and
                // formateSize turns the byte count into display text.
                fileItemText.setText(file_Utils.formateSize(file.length()));
            }
            // Only the date is shown, in the default time zone. lastModified is 0 for a missing
            // file, which formats as 01/01/1970 in UTC.
            viewHolder.dateTimeText.setText(new SimpleDateFormat("dd/MM/yyyy").format(Long.valueOf(file.lastModified())));
        } catch (Exception exception) {
            // The failure is printed and swallowed, so a recycled row can keep values left from
            // its previous item.
            exception.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The viewType is ignored, so every row inflates item_all_file_list into a
        // RecentFileViewHolder, which the cast in onBindViewHolder relies on.
        return new RecentFileViewHolder(StringUtils.inflateLayout(viewGroup, R.layout.item_all_file_list, viewGroup, false));
    }

    public RecentAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        // The caller's list reference is stored, not copied, so later changes to arrayList show up
        // in every adapter.
        fileList = arrayList;
    }
}
