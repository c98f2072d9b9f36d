/*
 * Binds file and folder rows from a list of phoneStorageFiles into a RecyclerView in one of three
 * modes, chosen by the type value given to the constructor. Mode 0 always builds one list holder.
 * Modes 1 and 2 build a list holder when selectable is false and a grid holder from
 * item_storage_grid when it is true, each mode with its own holder classes. onCreateViewHolder and
 * onBindViewHolder branch on the same type field and on getItemViewType, so a holder made in one
 * branch is cast back to that class when bound. Each bind picks an icon from the directory flag,
 * the stored mime type and the file extension, then shows selection, favourite, size and date
 * state read from the row.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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

/**
 * A RecyclerView.Adapter typed on the plain RecyclerView.ViewHolder, so each holder is created and
 * bound through casts. Those casts work only while the mode switch in onCreateViewHolder and the
 * one in onBindViewHolder stay paired, along with the view types from getItemViewType. Besides the
 * two static listeners, the adapter holds four instance fields and reads each row from items at
 * bind time, so edits to that list appear once RecyclerView rebinds the affected positions.
 */
public final class FileListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row tap and long-press receivers, set by the screen that shows the list (storage browser,
     * favourites). They are static, so the last screen to set them receives the events.
     */
    public static OnItemClickListener itemClickListener;
    public static OnItemLongClickListener itemLongClickListener;
    /**
     * Display mode, fixed at construction. Value 0 picks the single list holder; 1 and 2 pick two
     * separate holder families. Any other value acts like 0 in the constructor, getItemViewType,
     * getItemCount and countChildren, so it always yields view type 0. In onCreateViewHolder and
     * onBindViewHolder it takes the default branch, so such an adapter ends up with
     * FileListHolderB rows, the same as mode 2 with selectable false.
     */
    public final int type;
    /**
     * Picks the layout in modes 1 and 2: true gives view type 1 and the item_storage_grid layout,
     * false gives view type 0 and the item_all_file_list layout. Mode 0 never reads it. It is
     * public and not final, and getItemViewType reads the current value on each call.
     */
    public boolean selectable = false;
    /**
     * Used during binding for resources, the PackageManager and the Glide requests, which are
     * started with Glide.with on this context. It is kept for as long as the adapter lives.
     */
    public final Context context;
    /**
     * Rows to show. Every constructor branch replaces the initial empty list with the caller's
     * list, kept by reference, so later changes the caller makes are seen here. A null list makes
     * getItemCount throw. A null entry yields view type 2 in modes 1 and 2, and in mode 0 it fails
     * inside the second try block of the bind.
     */
    public ArrayList<phoneStorageFiles> items = new ArrayList<>();

    /**
     * Every branch, including default for unknown values, assigns context, items and selectable
     * the same way. type keeps the raw argument, so an unknown value is not turned into 0 and
     * still reaches the default branches of the create and bind switches.
     */
    public FileListAdapter2(Context c, ArrayList<phoneStorageFiles> musicContains, boolean selectable, int type) {
        this.type = type;
        switch (type) {
            case 0:
            default:
                this.context = c;
                this.items = musicContains;
                this.selectable = selectable;
                break;
            case 1:
                this.context = c;
                this.items = musicContains;
                this.selectable = selectable;
                break;
            case 2:
                this.context = c;
                this.items = musicContains;
                this.selectable = selectable;
                break;
        }
    }

    // Null rows get view type 2; otherwise 1 selects the grid layout and 0 the list layout.
    @Override
    public int getItemViewType(int position) {
        // Modes 1 and 2 share one rule. With selectable true, a non-null row returns 1. With
        // selectable false, control leaves the inner if and returns 0. A null row returns 2
        // whatever selectable holds, and onCreateViewHolder answers view type 2 with a
        // RuntimeException.
        switch (type) {
            case 0:
            default:
                // The base RecyclerView.Adapter implementation returns 0, so mode 0 and any
                // unknown mode report view type 0 for every row, null or not, and never look at
                // selectable.
                return super.getItemViewType(position);
            case 1: {
                // items.get throws IndexOutOfBoundsException outside the list. RecyclerView asks
                // only for positions below getItemCount, which is sized from this same list.
                if (this.items.get(position) != null) {
                    if (this.selectable) {
                        return 1;
                    }
                } else {
                    return 2;
                }
                return 0;
            }
            case 2: {
                // Same decision as mode 1, so modes 1 and 2 differ only in the holder classes
                // created and bound for each view type.
                if (this.items.get(position) != null) {
                    if (this.selectable) {
                        return 1;
                    }
                } else {
                    return 2;
                }
                return 0;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Each branch returns items.size(), so the row count is the same in every mode. size() is
        // called directly, so items must not be null.
        switch (type) {
            case 0:
            default:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The parameter named type is the view type from getItemViewType and hides the field,
        // which is read as this.type for the mode. Each holder gets the adapter itself and the
        // view that StringUtils.inflateLayout returns for the given layout id. The parent is
        // passed twice and false is the last argument.
        switch (this.type) {
            case 0: {
                // Mode 0 ignores the view type and always builds a FileListHolder, which matches
                // the cast in the mode 0 bind. That is why getItemViewType can return the base
                // value in this mode.
                return new FileListHolder(this, StringUtils.inflateLayout(parent, R.layout.item_all_file_list, parent, false));
            }
            case 1: {
                if (type == 0) {
                    // View type 0 (selectable false) builds the mode 1 list holder from
                    // item_all_file_list. The bind casts to ApkViewHolder whenever getItemViewType
                    // returns 0, so these two places must keep the same pairing.
                    return new ApkViewHolder(this, StringUtils.inflateLayout(parent, R.layout.item_all_file_list, parent, false));
                }
                if (type == 1) {
                    // View type 1 (selectable true) builds the grid holder, which the bind casts
                    // to StorageGridHolder for any view type other than 0.
                    return new StorageGridHolder(this, StringUtils.inflateLayout(parent, R.layout.item_storage_grid, parent, false));
                } else {
                    // Reached for view type 2, which getItemViewType returns for a null row, and
                    // for any other unexpected number. The message includes the number it
                    // received, for example 2.
                    throw new RuntimeException("there is no type that matches the type " + type + " + make sure your using types correctly");
                }
            }
            default: {
                if (type == 0) {
                    // Covers mode 2 and every unknown mode. For an unknown mode getItemViewType
                    // always returns 0, so only this FileListHolderB branch runs. Mode 2 uses both
                    // this branch and the grid branch below.
                    return new FileListHolderB(this, StringUtils.inflateLayout(parent, R.layout.item_all_file_list, parent, false));
                }
                if (type == 1) {
                    return new StorageGridHolderB(this, StringUtils.inflateLayout(parent, R.layout.item_storage_grid, parent, false));
                } else {
                    // Same failure rule as mode 1: a null row's view type 2 lands here.
                    throw new RuntimeException("there is no type that matches the type " + type + " + make sure your using types correctly");
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each branch binds in the same order. It casts the holder and fetches the row, then sets
        // the name and builds a File from the stored path. Next it shows the selection overlay and
        // picks an icon from the directory flag, then the mime type, then the extension. List rows
        // then show the size or child count, the favourite markers and the modified date. Grid
        // rows set the date just after the name and have no size line. The favourite step tests
        // which icon view the icon step left visible, so it must stay after the icon step.
        switch (this.type) {
            case 0: {
                // Locals are declared before the try blocks so later blocks can use values set in
                // earlier ones. Each catch returns, so no later block can read a local that was
                // never assigned, and the compiler accepts that.
                FileListHolder _holder;
                phoneStorageFiles _view;
                TextView fileName;
                ImageView selectedImage;
                File file;
                String extName;
                boolean isIs_select_Visible;
                View selectView;
                ImageView select;
                TextView fileTypeText;
                boolean fileFavorite;
                ImageView otherFav;
                ImageView favouriteIcon;
                ImageView image_favourite_storage;
                SimpleDateFormat timeFormat;
                // Mode 0 splits the bind into four try blocks. Each one logs and returns on
                // failure, so a failure skips every later step of the bind. This first block fails
                // on a holder of another class or on a position outside items.
                try {
                    _holder = (FileListHolder) holder;
                    _view = this.items.get(position);
                    fileName = _holder.fileNameText;
                    selectedImage = _holder.imageIcon;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                try {

                    // A null row fails on the first call here. A null stored path fails when the
                    // File is built, because new File(null) throws NullPointerException. Either
                    // way the bind returns before the selection and icon steps.
                    fileName.setText(_view.getStorage_fileName());
                    file = new File(this.items.get(position).getFile_storage_Path());
                    fileTypeText = _holder.fileTypeText;
                    extName = file_Utils.getFilenameExtension(file.getName());
                    // imageIcon, held in selectedImage, starts hidden on each bind because a
                    // reused holder may have shown a thumbnail. Only the image and APK branches
                    // below make it visible again.
                    selectedImage.setVisibility(View.GONE);
                    isIs_select_Visible = this.items.get(position).isIs_select_Visible();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    // The checkLayout overlay shows only while the row's isIs_select_Visible flag
                    // is set. Inside it, selectImage shows for a checked row and hides otherwise.
                    // Mode 0 has no unselect view to toggle, unlike the other modes.
                    selectView = _holder.checkLayout;
                    if (isIs_select_Visible) {
                        selectView.setVisibility(View.VISIBLE);
                        select = _holder.selectImage;

                        boolean isCheck_file_Selected1;
                        isCheck_file_Selected1 = this.items.get(position).isCheck_file_Selected();
                        if (isCheck_file_Selected1) {
                            select.setVisibility(View.VISIBLE);
                        } else {
                            select.setVisibility(View.GONE);
                        }
                    } else {
                        selectView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    // isDirectory also returns false for a path that does not exist, so a missing
                    // entry takes the file branch. file.length() then returns 0 for it.
                    boolean isDirectory = file.isDirectory();
                    final Context context2 = this.context;
                    final TextView textView2 = _holder.fileItemText;
                    final View cardView = _holder.typeCard;
                    final ImageView folderIcon2 = _holder.folderIcon;
                    if (isDirectory) {
                        // The text is the count from countChildren followed by the word item, with
                        // no plural. A folder with 3 entries shows 3 item, and a folder that
                        // cannot be listed shows 0 item.
                        textView2.setText(countChildren(file.getPath()) + " item");
                        folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.f_ic_folder));
                        folderIcon2.setVisibility(View.VISIBLE);
                        cardView.setVisibility(View.GONE);
                    } else {
                        // The mime type stored on the row decides the icon, not one read from the
                        // file itself. A null value skips every test and takes the final else,
                        // which shows the fd_ic_xml drawable.
                        String fileMimeType = this.items.get(position).getFile_min_Type();
                        if (fileMimeType != null) {
                            // Images match here while ignoring case, unlike modes 1 and 2. Glide
                            // loads the file path into imageIcon with f_default_ic_photo as both
                            // placeholder and error image. DiskCacheStrategy.ALL keeps both the
                            // source and the transformed result on disk for later binds.
                            if (fileMimeType.equalsIgnoreCase("image/jpeg") || fileMimeType.equalsIgnoreCase("image/png") || fileMimeType.equalsIgnoreCase("image/webp")) {
                                RequestBuilder<Drawable> photoRequest = (RequestBuilder<Drawable>) Glide.with(context2).load(file.getPath()).placeholder(R.drawable.f_default_ic_photo);
                                RequestBuilder<Drawable> errorRequest = (RequestBuilder<Drawable>) photoRequest.error(R.drawable.f_default_ic_photo);
                                DiskCacheStrategy cacheStrategy = DiskCacheStrategy.ALL;
                                errorRequest.apply(new RequestOptions().diskCacheStrategy(cacheStrategy)).into(selectedImage);
                                selectedImage.setVisibility(View.VISIBLE);
                                folderIcon2.setVisibility(View.GONE);
                                cardView.setVisibility(View.GONE);
                            } else if (!fileMimeType.equalsIgnoreCase("audio/mpeg")) {
                                if (!fileMimeType.equalsIgnoreCase("audio/aac")) {
                                    if (!fileMimeType.equalsIgnoreCase("audio/aac")) {
                                        if (!fileMimeType.equalsIgnoreCase("audio/ogg")) {
                                            if (!fileMimeType.equalsIgnoreCase("video/3gpp")) {
                                                // Video types are matched with case-sensitive
                                                // equals, so video/mp4 matches but VIDEO/MP4 does
                                                // not and goes on to the archive and extension
                                                // tests. A video row shows the f_default_ic_video
                                                // drawable and the extension text, not a frame
                                                // thumbnail.
                                                if (fileMimeType.equals("video/mp4") || fileMimeType.equals("video/x-matroska")) {
                                                    fileTypeText.setText(extName);
                                                    folderIcon2.setVisibility(View.VISIBLE);
                                                    cardView.setVisibility(View.GONE);
                                                    folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.f_default_ic_video));
                                                } else if (!fileMimeType.equals("audio/mp3")) {
                                                    // In this mode zip and rar rows get different
                                                    // drawables, f_ic_zip and f_ic_archives. Modes 1 and
                                                    // 2 use f_ic_zip for both.
                                                    if (fileMimeType.equalsIgnoreCase("application/zip")) {
                                                        folderIcon2.setVisibility(View.VISIBLE);
                                                        cardView.setVisibility(View.GONE);
                                                        folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.f_ic_zip));
                                                    } else if (fileMimeType.equalsIgnoreCase("application/rar")) {
                                                        folderIcon2.setVisibility(View.VISIBLE);
                                                        cardView.setVisibility(View.GONE);
                                                        folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.f_ic_archives));
                                                    } else if (fileMimeType.equalsIgnoreCase("application/vnd.android.package-archive")) {
                                                        // APK rows switch to imageIcon so the app's own icon
                                                        // can be shown there. getPackageArchiveInfo with
                                                        // flags 0 parses the archive at the stored path and
                                                        // returns null when it cannot parse it.
                                                        selectedImage.setVisibility(View.VISIBLE);
                                                        folderIcon2.setVisibility(View.GONE);
                                                        cardView.setVisibility(View.GONE);
                                                        PackageManager packageManager = context2.getPackageManager();
                                                        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(this.items.get(position).getFile_storage_Path(), 0);
                                                        try {
                                                            // For an installed package the icon comes from the
                                                            // installed copy. A null packageInfo throws
                                                            // NullPointerException at packageName, and a package
                                                            // that is not installed makes getApplicationIcon
                                                            // throw NameNotFoundException. Both cases land in
                                                            // the catch below.
                                                            Drawable drawable = context2.getPackageManager().getApplicationIcon(packageInfo.packageName);
                                                            selectedImage.setImageDrawable(drawable);
                                                        } catch (Exception e3) {
                                                            // Not installed: read the icon from the archive itself
                                                            if (packageInfo != null) {
                                                                packageInfo.applicationInfo.sourceDir = packageInfo.applicationInfo.publicSourceDir = this.items.get(position).getFile_storage_Path();
                                                            }
                                                            // With a null packageInfo the generic f_ic_apk
                                                            // drawable is shown. Otherwise loadIcon reads the
                                                            // icon through the source paths that were just
                                                            // pointed at the archive.
                                                            Drawable drawable2 = packageInfo != null ? packageInfo.applicationInfo.loadIcon(packageManager) : context2.getResources().getDrawable(R.drawable.f_ic_apk);
                                                            selectedImage.setImageDrawable(drawable2);
                                                        }
                                                    } else if (extName.equalsIgnoreCase("pdf")) {
                                                        fileTypeText.setText(extName);
                                                        folderIcon2.setVisibility(View.VISIBLE);
                                                        cardView.setVisibility(View.GONE);
                                                        folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_pdf));
                                                    } else if (!extName.equalsIgnoreCase("doc")) {
                                                        if (!extName.equalsIgnoreCase("docx")) {
                                                            if (!extName.equalsIgnoreCase("xlsx")) {
                                                                if (!extName.equalsIgnoreCase("xls")) {
                                                                    if (!extName.equalsIgnoreCase("xlc")) {
                                                                        if (!extName.equalsIgnoreCase("xld")) {
                                                                            if (!extName.equalsIgnoreCase("xlsx")) {
                                                                                if (!extName.equalsIgnoreCase("xls")) {
                                                                                    if (!extName.equalsIgnoreCase("xlc")) {
                                                                                        if (!extName.equalsIgnoreCase("xld")) {
                                                                                            if (!extName.equalsIgnoreCase("ppt")) {
                                                                                                if (!extName.equalsIgnoreCase("pptx")) {
                                                                                                    if (!extName.equalsIgnoreCase("ppsx")) {
                                                                                                        if (!extName.equalsIgnoreCase("pptm")) {
                                                                                                            if (!extName.equalsIgnoreCase("txt")) {
                                                                                                                if (!extName.equalsIgnoreCase("tex")) {
                                                                                                                    if (!extName.equalsIgnoreCase("text")) {
                                                                                                                        if (!extName.equalsIgnoreCase("pptm")) {
                                                                                                                            // xml, java, php and any extension not listed all
                                                                                                                            // end with fd_ic_xml, while html and htm give
                                                                                                                            // f_ic_html. So every row that reaches this point
                                                                                                                            // gets some icon in folderIcon.
                                                                                                                            if (extName.equalsIgnoreCase("xml")) {
                                                                                                                                folderIcon2.setVisibility(View.VISIBLE);
                                                                                                                                cardView.setVisibility(View.GONE);
                                                                                                                                folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_xml));
                                                                                                                            } else if (!extName.equalsIgnoreCase("html")) {
                                                                                                                                if (!extName.equalsIgnoreCase("htm")) {
                                                                                                                                    if (extName.equalsIgnoreCase("java")) {
                                                                                                                                        folderIcon2.setVisibility(View.VISIBLE);
                                                                                                                                        cardView.setVisibility(View.GONE);
                                                                                                                                        folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_xml));
                                                                                                                                    } else if (extName.equalsIgnoreCase("php")) {
                                                                                                                                        folderIcon2.setVisibility(View.VISIBLE);
                                                                                                                                        cardView.setVisibility(View.GONE);
                                                                                                                                        folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_xml));
                                                                                                                                    } else {
                                                                                                                                        folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_xml));
                                                                                                                                        folderIcon2.setVisibility(View.VISIBLE);
                                                                                                                                        cardView.setVisibility(View.GONE);
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    folderIcon2.setVisibility(View.VISIBLE);
                                                                                                                                    cardView.setVisibility(View.GONE);
                                                                                                                                    folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.f_ic_html));
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                folderIcon2.setVisibility(View.VISIBLE);
                                                                                                                                cardView.setVisibility(View.GONE);
                                                                                                                                folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.f_ic_html));
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            folderIcon2.setVisibility(View.VISIBLE);
                                                                                                                            cardView.setVisibility(View.GONE);
                                                                                                                            folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_txt));
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        folderIcon2.setVisibility(View.VISIBLE);
                                                                                                                        cardView.setVisibility(View.GONE);
                                                                                                                        folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_txt));
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    folderIcon2.setVisibility(View.VISIBLE);
                                                                                                                    cardView.setVisibility(View.GONE);
                                                                                                                    folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_txt));
                                                                                                                }
                                                                                                            } else {
                                                                                                                folderIcon2.setVisibility(View.VISIBLE);
                                                                                                                cardView.setVisibility(View.GONE);
                                                                                                                folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_txt));
                                                                                                            }
                                                                                                        } else {
                                                                                                            folderIcon2.setVisibility(View.VISIBLE);
                                                                                                            cardView.setVisibility(View.GONE);
                                                                                                            folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_ppt));
                                                                                                        }
                                                                                                    } else {
                                                                                                        folderIcon2.setVisibility(View.VISIBLE);
                                                                                                        cardView.setVisibility(View.GONE);
                                                                                                        folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_ppt));
                                                                                                    }
                                                                                                } else {
                                                                                                    folderIcon2.setVisibility(View.VISIBLE);
                                                                                                    cardView.setVisibility(View.GONE);
                                                                                                    folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_ppt));
                                                                                                }
                                                                                            } else {
                                                                                                folderIcon2.setVisibility(View.VISIBLE);
                                                                                                cardView.setVisibility(View.GONE);
                                                                                                folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_ppt));
                                                                                            }
                                                                                        } else {
                                                                                            folderIcon2.setVisibility(View.VISIBLE);
                                                                                            cardView.setVisibility(View.GONE);
                                                                                            folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_xls));
                                                                                        }
                                                                                    } else {
                                                                                        folderIcon2.setVisibility(View.VISIBLE);
                                                                                        cardView.setVisibility(View.GONE);
                                                                                        folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_xls));
                                                                                    }
                                                                                } else {
                                                                                    folderIcon2.setVisibility(View.VISIBLE);
                                                                                    cardView.setVisibility(View.GONE);
                                                                                    folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_xls));
                                                                                }
                                                                            } else {
                                                                                folderIcon2.setVisibility(View.VISIBLE);
                                                                                cardView.setVisibility(View.GONE);
                                                                                folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_xls));
                                                                            }
                                                                        } else {
                                                                            folderIcon2.setVisibility(View.VISIBLE);
                                                                            cardView.setVisibility(View.GONE);
                                                                            folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_xls));
                                                                        }
                                                                    } else {
                                                                        folderIcon2.setVisibility(View.VISIBLE);
                                                                        cardView.setVisibility(View.GONE);
                                                                        folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_xls));
                                                                    }
                                                                } else {
                                                                    folderIcon2.setVisibility(View.VISIBLE);
                                                                    cardView.setVisibility(View.GONE);
                                                                    folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_xls));
                                                                }
                                                            } else {
                                                                folderIcon2.setVisibility(View.VISIBLE);
                                                                cardView.setVisibility(View.GONE);
                                                                folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_xls));
                                                            }
                                                        } else {
                                                            folderIcon2.setVisibility(View.VISIBLE);
                                                            cardView.setVisibility(View.GONE);
                                                            folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_doc));
                                                        }
                                                    } else {
                                                        folderIcon2.setVisibility(View.VISIBLE);
                                                        cardView.setVisibility(View.GONE);
                                                        folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_doc));
                                                    }
                                                } else {
                                                    fileTypeText.setText(extName);
                                                    folderIcon2.setVisibility(View.VISIBLE);
                                                    cardView.setVisibility(View.GONE);
                                                    folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.f_ic_music));
                                                }
                                            } else {
                                                fileTypeText.setText(extName);
                                                folderIcon2.setVisibility(View.VISIBLE);
                                                cardView.setVisibility(View.GONE);
                                                folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.f_ic_music));
                                            }
                                        } else {
                                            fileTypeText.setText(extName);
                                            folderIcon2.setVisibility(View.VISIBLE);
                                            cardView.setVisibility(View.GONE);
                                            folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.f_ic_music));
                                        }
                                    } else {
                                        fileTypeText.setText(extName);
                                        folderIcon2.setVisibility(View.VISIBLE);
                                        cardView.setVisibility(View.GONE);
                                        folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.f_ic_music));
                                    }
                                } else {
                                    fileTypeText.setText(extName);
                                    folderIcon2.setVisibility(View.VISIBLE);
                                    cardView.setVisibility(View.GONE);
                                    folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.f_ic_music));
                                }
                            } else {
                                fileTypeText.setText(extName);
                                folderIcon2.setVisibility(View.VISIBLE);
                                cardView.setVisibility(View.GONE);
                                folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.f_ic_music));
                            }
                        } else {
                            // Null mime type: the row still gets a visible folderIcon with
                            // fd_ic_xml and the size line below.
                            folderIcon2.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_xml));
                            folderIcon2.setVisibility(View.VISIBLE);
                            cardView.setVisibility(View.GONE);
                        }
                        // Every non-directory row, whatever its icon branch, shows the size that
                        // file_Utils.formateSize builds from file.length().
                        textView2.setText(file_Utils.formateSize(file.length()));
                    }
                    fileFavorite = this.items.get(position).isFile_Favorite_storage();
                    otherFav = _holder.otherFavouriteIcon;
                    favouriteIcon = _holder.favouriteIcon;
                    image_favourite_storage = _holder.photoFavIcon;
                    // The favourite markers depend on which icon view the step above left visible.
                    // A favourite folder with isCheck_stor_Dir true and folderIcon visible shows
                    // only favouriteIcon. A favourite PDF has folderIcon visible but
                    // isCheck_stor_Dir false, so it shows otherFavouriteIcon. A favourite photo or
                    // APK, where folderIcon is hidden, shows only photoFavIcon. A row that is not
                    // a favourite hides all three.
                    if (fileFavorite) {
                        // getVisibility returns View.VISIBLE as 0, so vis == 0 means this row's
                        // icon step showed folderIcon.
                        int vis = folderIcon2.getVisibility();
                        // 8 is View.GONE. otherFav stays hidden unless the non-directory branch
                        // below raises the value to View.VISIBLE, and the value is applied once
                        // after the if.
                        int visibility = 8;
                        if (vis == 0) {
                            boolean isCheck_stor_Dir = this.items.get(position).isCheck_stor_Dir();
                            if (isCheck_stor_Dir) {
                                favouriteIcon.setVisibility(View.VISIBLE);
                                image_favourite_storage.setVisibility(View.GONE);
                            } else {
                                favouriteIcon.setVisibility(View.GONE);
                                image_favourite_storage.setVisibility(View.GONE);
                                visibility = View.VISIBLE;
                            }
                        } else {
                            image_favourite_storage.setVisibility(View.VISIBLE);
                            favouriteIcon.setVisibility(View.GONE);
                        }
                        otherFav.setVisibility(visibility);
                    } else {
                        image_favourite_storage.setVisibility(View.GONE);
                        favouriteIcon.setVisibility(View.GONE);
                        otherFav.setVisibility(View.GONE);
                    }

                    TextView timeTextView = _holder.dateTimeText;
                    // The modified date prints as a two-digit day, month and four-digit year
                    // separated by slashes, in the device's default time zone. A file that does
                    // not exist reports 0 from lastModified, which prints as the epoch day. A new
                    // SimpleDateFormat is built on each bind.
                    timeFormat = new SimpleDateFormat("dd/MM/yyyy");
                    timeTextView.setText(timeFormat.format(file.lastModified()));
                } catch (Exception e4) {
                    // Any failure in the icon, favourite or date steps is logged, and the rest of
                    // the bind is skipped.
                    e4.printStackTrace();
                    return;
                }
                return;
            }
            case 1: {
                try {
                    // Mode 1 binds its list holder here and returns. Otherwise control falls
                    // through to the grid code after this if. The view type is asked of
                    // getItemViewType again, not taken from the holder, so the cast below relies
                    // on items and selectable being unchanged since the holder was created.
                    if (getItemViewType(position) == 0) {
                        ApkViewHolder viewHolder = (ApkViewHolder) holder;
                        phoneStorageFiles musicContain = this.items.get(position);
                        viewHolder.fileNameText.setText(musicContain.getStorage_fileName());
                        // A null stored path throws here. With one try around the whole mode 1
                        // bind, that skips everything after the name.
                        File file = new File(musicContain.getFile_storage_Path());
                        String extName = file_Utils.getFilenameExtension(file.getName());
                        viewHolder.imageIcon.setVisibility(View.GONE);
                        // Unlike mode 0, this overlay toggles both selectImage and unselectImage,
                        // so exactly one of them is visible while selection is shown.
                        boolean isVisible = this.items.get(position).isIs_select_Visible();
                        if (isVisible) {
                            viewHolder.checkLayout.setVisibility(View.VISIBLE);
                            boolean isSelect = this.items.get(position).isCheck_file_Selected();
                            if (isSelect) {
                                viewHolder.selectImage.setVisibility(View.VISIBLE);
                                viewHolder.unselectImage.setVisibility(View.GONE);
                            } else {
                                viewHolder.unselectImage.setVisibility(View.VISIBLE);
                                viewHolder.selectImage.setVisibility(View.GONE);
                            }
                        } else {
                            viewHolder.checkLayout.setVisibility(View.GONE);
                        }
                        // A missing path gives false here and is treated as a file whose length is
                        // 0.
                        boolean isDirectory = file.isDirectory();
                        final Context context = this.context;

                        TextView textViewItem = viewHolder.fileItemText;
                        final View card = viewHolder.typeCard;
                        final ImageView typeImage = viewHolder.folderIcon;

                        // One cache policy value is reused by every Glide request in this branch.
                        // ALL stores both the original and the transformed data on disk.
                        DiskCacheStrategy requestOptions = DiskCacheStrategy.ALL;

                        if (isDirectory) {
                            // Directories here use the f_ic_folder_grid drawable, not the
                            // f_ic_folder drawable used in mode 0.
                            textViewItem.setText(countChildren(file.getPath()) + " item");
                            typeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.f_ic_folder_grid));
                            typeImage.setVisibility(View.VISIBLE);
                            card.setVisibility(View.GONE);
                        } else {
                            String audioFiles = this.items.get(position).getFile_min_Type();
                            if (audioFiles != null) {
                                // The mime type tests compare exactly; the extension tests ignore
                                // case, as in mode 0.
                                if (audioFiles.equals("image/jpeg") || audioFiles.equals("image/png") || audioFiles.equals("image/webp")) {
                                    // Glide loads a file Uri built from the File, not the raw path
                                    // used in mode 0. It sets only a placeholder, with no error
                                    // drawable.
                                    Uri uri = Uri.fromFile(file);
                                    RequestBuilder<Drawable> photoRequest = (RequestBuilder<Drawable>) Glide.with(context).load(uri).placeholder(R.drawable.f_default_ic_photo);
                                    photoRequest.apply(new RequestOptions().diskCacheStrategy(requestOptions)).into(viewHolder.imageIcon);
                                    viewHolder.imageIcon.setVisibility(View.VISIBLE);
                                    typeImage.setVisibility(View.GONE);
                                    card.setVisibility(View.GONE);
                                } else if (audioFiles.equals("video/mp4") || audioFiles.equals("video/x-matroska") || audioFiles.equals("video/mkv")) {
                                    // Video rows show f_default_ic_video in folderIcon along with
                                    // the extension text. Besides video/x-matroska, video/mkv is
                                    // also accepted as a video type.
                                    Uri uri = Uri.fromFile(file);
                                    RequestBuilder<Drawable> videoRequest = (RequestBuilder<Drawable>) Glide.with(context).load(uri).placeholder(R.drawable.f_default_ic_video);
                                    videoRequest.apply(new RequestOptions().diskCacheStrategy(requestOptions)).into(viewHolder.imageIcon);
                                    viewHolder.fileTypeText.setText(extName);
                                    typeImage.setVisibility(View.VISIBLE);
                                    card.setVisibility(View.GONE);
                                    typeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.f_default_ic_video));
                                } else if (audioFiles.equals("audio/mpeg") || audioFiles.equals("audio/aac") || audioFiles.equals("audio/ogg") || audioFiles.equals("video/3gpp")) {
                                    typeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.f_ic_music));
                                    typeImage.setVisibility(View.VISIBLE);
                                    viewHolder.imageIcon.setVisibility(View.GONE);
                                    card.setVisibility(View.GONE);
                                } else if (audioFiles.equals("application/zip")) {
                                    typeImage.setVisibility(View.VISIBLE);
                                    card.setVisibility(View.GONE);
                                    typeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.f_ic_zip));
                                } else if (audioFiles.equals("application/rar")) {
                                    typeImage.setVisibility(View.VISIBLE);
                                    card.setVisibility(View.GONE);
                                    typeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.f_ic_zip));
                                } else if (extName.equalsIgnoreCase("doc") || extName.equalsIgnoreCase("docx")) {
                                    typeImage.setVisibility(View.VISIBLE);
                                    card.setVisibility(View.GONE);
                                    typeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_doc));
                                } else if (extName.equalsIgnoreCase("xlsx") || extName.equalsIgnoreCase("xls") || extName.equalsIgnoreCase("xlc") || extName.equalsIgnoreCase("xld")) {
                                    typeImage.setVisibility(View.VISIBLE);
                                    card.setVisibility(View.GONE);
                                    typeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_xls));
                                } else if (extName.equalsIgnoreCase("ppt") || extName.equalsIgnoreCase("pptx") || extName.equalsIgnoreCase("ppsx") || extName.equalsIgnoreCase("pptm")) {
                                    typeImage.setVisibility(View.VISIBLE);
                                    card.setVisibility(View.GONE);
                                    typeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_ppt));
                                } else if (extName.equalsIgnoreCase("txt") || extName.equalsIgnoreCase("tex") || extName.equalsIgnoreCase("text") || extName.equalsIgnoreCase("pptm")) {
                                    typeImage.setVisibility(View.VISIBLE);
                                    card.setVisibility(View.GONE);
                                    typeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_txt));
                                } else if (extName.equalsIgnoreCase("xml")) {
                                    typeImage.setVisibility(View.VISIBLE);
                                    card.setVisibility(View.GONE);
                                    typeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_xml));
                                } else if (extName.equalsIgnoreCase("pdf")) {
                                    viewHolder.fileTypeText.setText(extName);
                                    typeImage.setVisibility(View.VISIBLE);
                                    card.setVisibility(View.GONE);
                                    typeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_pdf));
                                } else if (extName.equalsIgnoreCase("html") || extName.equalsIgnoreCase("htm")) {
                                    typeImage.setVisibility(View.VISIBLE);
                                    card.setVisibility(View.GONE);
                                    typeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.f_ic_html));
                                } else if (extName.equalsIgnoreCase("java")) {
                                    typeImage.setVisibility(View.VISIBLE);
                                    card.setVisibility(View.GONE);
                                    typeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_xml));
                                } else if (extName.equalsIgnoreCase("php")) {
                                    typeImage.setVisibility(View.VISIBLE);
                                    card.setVisibility(View.GONE);
                                    typeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_xml));
                                } else if (audioFiles.equals("application/vnd.android.package-archive")) {
                                    // The generic f_ic_apk drawable goes into imageIcon first, so
                                    // the row has an icon even if the lookups below fail.
                                    viewHolder.imageIcon.setVisibility(View.VISIBLE);
                                    typeImage.setVisibility(View.GONE);
                                    card.setVisibility(View.GONE);
                                    viewHolder.imageIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.f_ic_apk));
                                    PackageManager pm = context.getPackageManager();
                                    // Parses the archive at the stored path. The result is null
                                    // when the file cannot be parsed.
                                    PackageInfo packageInfo = pm.getPackageArchiveInfo(this.items.get(position).getFile_storage_Path(), 0);

                                    try {
                                        // If the package is installed, its icon is set directly
                                        // and then loaded again through Glide with f_ic_apk as
                                        // placeholder. That request carries a ThumbnailListener
                                        // built from this adapter, the holder and 0, whose
                                        // behaviour is defined in that class.
                                        Drawable icon = context.getPackageManager().getApplicationIcon(packageInfo.packageName);
                                        viewHolder.imageIcon.setImageDrawable(icon);
                                        ((RequestBuilder<Drawable>) Glide.with(context)
                                                .load(context.getPackageManager().getApplicationIcon(packageInfo.packageName))
                                                .apply(new RequestOptions().diskCacheStrategy(requestOptions)).listener(new ThumbnailListener(this, viewHolder, 0))
                                                .apply(new RequestOptions().diskCacheStrategy(requestOptions)).placeholder(R.drawable.f_ic_apk)).into(viewHolder.imageIcon);
                                    } catch (Exception e2) {
                                        // Show the generic APK icon; load the archive's own icon only if that fails
                                        try {
                                            // Reached when packageInfo is null
                                            // (NullPointerException at packageName) or the package
                                            // is not installed (NameNotFoundException). The row
                                            // then shows f_ic_apk in folderIcon as well as in
                                            // imageIcon.
                                            e2.printStackTrace();
                                            typeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.f_ic_apk));
                                            typeImage.setVisibility(View.VISIBLE);
                                            card.setVisibility(View.GONE);
                                        } catch (Exception e4) {
                                            ((RequestBuilder<Drawable>) Glide.with(context)
                                                    .load(packageInfo.applicationInfo.loadIcon(pm))
                                                    .apply(new RequestOptions().diskCacheStrategy(requestOptions)).listener(new ThumbnailListener(this, viewHolder, 1))
                                                    .apply(new RequestOptions().diskCacheStrategy(requestOptions)).placeholder(R.drawable.f_ic_apk)).into(viewHolder.imageIcon);
                                        }
                                    }
                                }
                            }
                            // Size line for every non-directory row, including rows whose mime
                            // type is null or matched nothing.
                            textViewItem.setText(file_Utils.formateSize(file.length()));
                        }

                        // The favourite markers follow the same visibility rule as mode 0 but set
                        // each of the three icons explicitly. For example, a favourite APK whose
                        // icon lookup failed has folderIcon visible, so with isCheck_stor_Dir
                        // false it shows otherFavouriteIcon, not photoFavIcon.
                        boolean textView2 = this.items.get(position).isFile_Favorite_storage();

                        ImageView image_other_files_favourite_storage;
                        final ImageView image_favourite_storage;
                        ImageView image_photo_files_favourite_storage;
                        image_photo_files_favourite_storage = viewHolder.photoFavIcon;
                        image_other_files_favourite_storage = viewHolder.otherFavouriteIcon;
                        image_favourite_storage = viewHolder.favouriteIcon;

                        if (textView2) {
                            if (typeImage.getVisibility() == View.VISIBLE) {
                                boolean flagVariable = this.items.get(position).isCheck_stor_Dir();
                                if (flagVariable) {
                                    image_favourite_storage.setVisibility(View.VISIBLE);
                                    image_photo_files_favourite_storage.setVisibility(View.GONE);
                                    image_other_files_favourite_storage.setVisibility(View.GONE);
                                } else {
                                    image_favourite_storage.setVisibility(View.GONE);
                                    image_photo_files_favourite_storage.setVisibility(View.GONE);
                                    image_other_files_favourite_storage.setVisibility(View.VISIBLE);
                                }
                            } else {
                                image_photo_files_favourite_storage.setVisibility(View.VISIBLE);
                                image_favourite_storage.setVisibility(View.GONE);
                                image_other_files_favourite_storage.setVisibility(View.GONE);
                            }
                        } else {
                            image_photo_files_favourite_storage.setVisibility(View.GONE);
                            image_favourite_storage.setVisibility(View.GONE);
                            image_other_files_favourite_storage.setVisibility(View.GONE);
                        }

                        TextView timeTextView = viewHolder.dateTimeText;

                        // Same slash-separated day, month and year pattern as mode 0, using the
                        // default locale and time zone.
                        SimpleDateFormat timeFormat = new SimpleDateFormat("dd/MM/yyyy");

                        timeTextView.setText(timeFormat.format(file.lastModified()));
                        return;
                    }
                    // Grid path for mode 1, reached when getItemViewType gave a non-zero value. In
                    // practice that value is 1, because onCreateViewHolder never builds a holder
                    // for view type 2.
                    StorageGridHolder storageItemViewHolder = (StorageGridHolder) holder;
                    phoneStorageFiles musicContainB = this.items.get(position);

                    final TextView folderName = storageItemViewHolder.folderName;
                    final ImageView folderImage = storageItemViewHolder.folderImage;

                    folderName.setText(musicContainB.getStorage_fileName());
                    File file = new File(musicContainB.getFile_storage_Path());
                    // The grid date shows the day, the month's short name in the default locale
                    // and the four-digit year. It is set before the icon logic, so it stays even
                    // if a later step throws.
                    storageItemViewHolder.dateText.setText(new SimpleDateFormat("dd MMM yyyy").format(file.lastModified()));
                    // folderImage is hidden first and shown again only by the image, video and APK
                    // branches below.
                    folderImage.setVisibility(View.GONE);

                    String extName = file_Utils.getFilenameExtension(file.getName());

                    boolean isVisible = this.items.get(position).isIs_select_Visible();

                    if (isVisible) {
                        // Grid selection toggles checkIcon and unselectIcon so that one of them
                        // shows while checkLayout is visible.
                        storageItemViewHolder.checkLayout.setVisibility(View.VISIBLE);
                        boolean isSelect = this.items.get(position).isCheck_file_Selected();
                        if (isSelect) {
                            storageItemViewHolder.checkIcon.setVisibility(View.VISIBLE);
                            storageItemViewHolder.unselectIcon.setVisibility(View.GONE);
                        } else {
                            storageItemViewHolder.checkIcon.setVisibility(View.GONE);
                            storageItemViewHolder.unselectIcon.setVisibility(View.VISIBLE);
                        }
                    } else {
                        storageItemViewHolder.checkLayout.setVisibility(View.GONE);

                    }
                    boolean isDirectory = file.isDirectory();

                    View cardStorage = storageItemViewHolder.card;
                    View cardImage = storageItemViewHolder.imageCard;
                    ImageView folderIconStorage = storageItemViewHolder.storageIcon;
                    ImageView folderIconImage = storageItemViewHolder.folderIcon;
                    Context context2 = this.context;

                    DiskCacheStrategy requestOptions = DiskCacheStrategy.ALL;

                    // A directory shows f_ic_folder_grid and hides storageIcon and both cards,
                    // while folderImage stays hidden from above. The grid shows no child count.
                    if (isDirectory) {
                        folderIconImage.setImageDrawable(context2.getResources().getDrawable(R.drawable.f_ic_folder_grid));
                        folderIconImage.setVisibility(View.VISIBLE);
                        folderIconStorage.setVisibility(View.GONE);
                        cardImage.setVisibility(View.GONE);
                        cardStorage.setVisibility(View.GONE);
                    } else {
                        String fileMimeType = this.items.get(position).getFile_min_Type();
                        if (fileMimeType != null) {
                            // This image test stands alone, outside the else-if chain that
                            // follows. An image row is therefore also checked against the video,
                            // audio, archive, APK and extension tests, and with a usual image
                            // extension none of them match, so the thumbnail stays. Glide loads
                            // the raw path with f_default_ic_photo as placeholder and error image.
                            if (fileMimeType.equals("image/jpeg") || fileMimeType.equals("image/png") || fileMimeType.equals("image/webp")) {
                                RequestBuilder<Drawable> photoRequest = (RequestBuilder<Drawable>) Glide.with(context2).load(file.getPath()).placeholder(R.drawable.f_default_ic_photo);
                                RequestBuilder<Drawable> photoErrorRequest = (RequestBuilder<Drawable>) photoRequest.error(R.drawable.f_default_ic_photo);
                                photoErrorRequest.apply(new RequestOptions().diskCacheStrategy(requestOptions)).into(folderImage);
                                folderIconImage.setVisibility(View.GONE);
                                folderImage.setVisibility(View.VISIBLE);
                                folderIconStorage.setVisibility(View.GONE);
                                cardImage.setVisibility(View.GONE);
                                cardStorage.setVisibility(View.GONE);
                            }
                            // Glide can decode a still frame from a local video file, so video
                            // rows get a thumbnail in folderImage here. f_default_ic_video serves
                            // as both placeholder and error image.
                            if (fileMimeType.equals("video/mp4") || fileMimeType.equals("video/x-matroska") || fileMimeType.equals("video/mkv")) {
                                RequestBuilder<Drawable> videoRequest = (RequestBuilder<Drawable>) Glide.with(context2).load(file.getPath()).placeholder(R.drawable.f_default_ic_video);
                                RequestBuilder<Drawable> videoErrorRequest = (RequestBuilder<Drawable>) videoRequest.error(R.drawable.f_default_ic_video);
                                videoErrorRequest.apply(new RequestOptions().diskCacheStrategy(requestOptions)).into(folderImage);
                                folderIconImage.setVisibility(View.GONE);
                                folderImage.setVisibility(View.VISIBLE);
                                folderIconStorage.setVisibility(View.GONE);
                                cardImage.setVisibility(View.GONE);
                                cardStorage.setVisibility(View.GONE);
                            } else if (fileMimeType.equals("audio/mpeg") || fileMimeType.equals("audio/aac") || fileMimeType.equals("audio/ogg") || fileMimeType.equals("video/3gpp")) {
                                // Audio and 3GP rows show f_ic_music in folderIcon, with both
                                // cards hidden.
                                folderIconImage.setImageDrawable(context2.getResources().getDrawable(R.drawable.f_ic_music));
                                folderIconImage.setVisibility(View.VISIBLE);
                                folderIconStorage.setVisibility(View.GONE);
                                cardImage.setVisibility(View.GONE);
                                cardStorage.setVisibility(View.GONE);
                            } else if (fileMimeType.equals("application/zip")) {
                                // zip and rar share the f_ic_zip drawable in the grid as well.
                                folderIconImage.setImageDrawable(context2.getResources().getDrawable(R.drawable.f_ic_zip));
                                folderIconImage.setVisibility(View.VISIBLE);
                                folderIconStorage.setVisibility(View.GONE);
                                cardImage.setVisibility(View.GONE);
                                cardStorage.setVisibility(View.GONE);
                            } else if (fileMimeType.equals("application/rar")) {
                                folderIconImage.setImageDrawable(context2.getResources().getDrawable(R.drawable.f_ic_zip));
                                folderIconImage.setVisibility(View.VISIBLE);
                                folderIconStorage.setVisibility(View.GONE);
                                cardImage.setVisibility(View.GONE);
                                cardStorage.setVisibility(View.GONE);
                            } else if (fileMimeType.equals("application/vnd.android.package-archive")) {
                                folderIconImage.setVisibility(View.GONE);
                                folderIconStorage.setVisibility(View.GONE);
                                folderImage.setVisibility(View.VISIBLE);
                                cardImage.setVisibility(View.GONE);
                                cardStorage.setVisibility(View.GONE);
                                // APK rows in the grid show the app icon in folderImage through
                                // the same lookup as mode 0. The installed copy is tried first,
                                // then the archive itself, then f_ic_apk when the archive cannot
                                // be parsed.
                                PackageManager pm2 = context2.getPackageManager();
                                PackageInfo p = pm2.getPackageArchiveInfo(this.items.get(position).getFile_storage_Path(), 0);
                                try {
                                    Drawable icon2 = context2.getPackageManager().getApplicationIcon(p.packageName);
                                    folderImage.setImageDrawable(icon2);
                                } catch (Exception e5) {
                                    if (p != null) {
                                        // Points both source paths at the archive file so loadIcon
                                        // can read the icon from an APK that is not installed.
                                        p.applicationInfo.sourceDir = p.applicationInfo.publicSourceDir = this.items.get(position).getFile_storage_Path();
                                    }
                                    Drawable packageIcon = p != null ? p.applicationInfo.loadIcon(pm2) : context2.getResources().getDrawable(R.drawable.f_ic_apk);
                                    folderImage.setImageDrawable(packageIcon);
                                }
                            } else if (extName.equalsIgnoreCase("doc") || extName.equalsIgnoreCase("docx")) {
                                folderIconImage.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_doc));
                                folderIconImage.setVisibility(View.VISIBLE);
                                folderIconStorage.setVisibility(View.GONE);
                                cardImage.setVisibility(View.GONE);
                                cardStorage.setVisibility(View.GONE);
                            } else if (extName.equalsIgnoreCase("xlsx") || extName.equalsIgnoreCase("xls") || extName.equalsIgnoreCase("xlc") || extName.equalsIgnoreCase("xld")) {
                                folderIconImage.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_xls));
                                folderIconImage.setVisibility(View.VISIBLE);
                                folderIconStorage.setVisibility(View.GONE);
                                cardImage.setVisibility(View.GONE);
                                cardStorage.setVisibility(View.GONE);
                            } else if (extName.equalsIgnoreCase("ppt") || extName.equalsIgnoreCase("pptx") || extName.equalsIgnoreCase("ppsx") || extName.equalsIgnoreCase("pptm")) {
                                folderIconImage.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_ppt));
                                folderIconImage.setVisibility(View.VISIBLE);
                                folderIconStorage.setVisibility(View.GONE);
                                cardImage.setVisibility(View.GONE);
                                cardStorage.setVisibility(View.GONE);
                            } else if (extName.equalsIgnoreCase("txt") || extName.equalsIgnoreCase("tex") || extName.equalsIgnoreCase("text") || extName.equalsIgnoreCase("pptm")) {
                                folderIconImage.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_txt));
                                folderIconImage.setVisibility(View.VISIBLE);
                                folderIconStorage.setVisibility(View.GONE);
                                cardImage.setVisibility(View.GONE);
                                cardStorage.setVisibility(View.GONE);
                            } else if (extName.equalsIgnoreCase("xml")) {
                                folderIconImage.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_xml));
                                folderIconImage.setVisibility(View.VISIBLE);
                                folderIconStorage.setVisibility(View.GONE);
                                cardImage.setVisibility(View.GONE);
                                cardStorage.setVisibility(View.GONE);
                            } else if (extName.equalsIgnoreCase("html") || extName.equalsIgnoreCase("htm")) {
                                folderIconImage.setImageDrawable(context2.getResources().getDrawable(R.drawable.f_ic_html));
                                folderIconImage.setVisibility(View.VISIBLE);
                                folderIconStorage.setVisibility(View.GONE);
                                cardImage.setVisibility(View.GONE);
                                cardStorage.setVisibility(View.GONE);
                            } else if (extName.equalsIgnoreCase("java")) {
                                folderIconImage.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_xml));
                                folderIconImage.setVisibility(View.VISIBLE);
                                folderIconStorage.setVisibility(View.GONE);
                                cardImage.setVisibility(View.GONE);
                                cardStorage.setVisibility(View.GONE);
                            } else if (extName.equalsIgnoreCase("php")) {
                                folderIconImage.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_xml));
                                folderIconImage.setVisibility(View.VISIBLE);
                                folderIconStorage.setVisibility(View.GONE);
                                cardImage.setVisibility(View.GONE);
                                cardStorage.setVisibility(View.GONE);
                            } else if (extName.equalsIgnoreCase("pdf")) {
                                folderIconImage.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_pdf));
                                folderIconImage.setVisibility(View.VISIBLE);
                                folderIconStorage.setVisibility(View.GONE);
                                cardImage.setVisibility(View.GONE);
                                cardStorage.setVisibility(View.GONE);
                            }
                        }
                    }
                    // The grid uses two favourite markers. A favourite folder with
                    // isCheck_stor_Dir true and folderIcon visible shows favImageIcon. Any other
                    // favourite, thumbnail or not, shows favIcon. A row that is not a favourite
                    // hides both.
                    boolean textView6 = this.items.get(position).isFile_Favorite_storage();
                    final ImageView favImageIcon = storageItemViewHolder.favImageIcon;

                    ImageView image_favourite_grid_storage = storageItemViewHolder.favIcon;

                    if (textView6) {
                        if (folderIconImage.getVisibility() == View.VISIBLE) {
                            boolean flagVariable = this.items.get(position).isCheck_stor_Dir();
                            if (flagVariable) {
                                favImageIcon.setVisibility(View.VISIBLE);
                                image_favourite_grid_storage.setVisibility(View.GONE);
                            } else {
                                favImageIcon.setVisibility(View.GONE);
                                image_favourite_grid_storage.setVisibility(View.VISIBLE);
                            }
                        } else {
                            favImageIcon.setVisibility(View.GONE);
                            image_favourite_grid_storage.setVisibility(View.VISIBLE);
                        }
                    } else {
                        image_favourite_grid_storage.setVisibility(View.GONE);
                        favImageIcon.setVisibility(View.GONE);
                    }
                } catch (Exception firstException) {
                    // The whole mode 1 bind sits inside one try. Any failure, such as a wrong
                    // holder class, a null row or a null path, logs the trace and leaves the
                    // remaining steps undone.
                    firstException.printStackTrace();
                }
                return;
            }
            default: {
                try {
                    // Covers mode 2 and any unknown mode. The code follows mode 1 step for step
                    // and differs only in the FileListHolderB, StorageGridHolderB and
                    // ThumbnailListenerB classes, so the two copies behave alike only while both
                    // are edited together.
                    if (getItemViewType(position) == 0) {
                        DiskCacheStrategy requestOptions = DiskCacheStrategy.ALL;
                        // For an unknown mode getItemViewType is always 0, so every row comes
                        // through this cast.
                        FileListHolderB viewHolder = (FileListHolderB) holder;
                        phoneStorageFiles musicContain = this.items.get(position);

                        final TextView fileNameText = viewHolder.fileNameText;
                        final ImageView imageIcon = viewHolder.imageIcon;
                        final Context context = this.context;

                        fileNameText.setText(musicContain.getStorage_fileName());
                        File file = new File(musicContain.getFile_storage_Path());
                        String extName = file_Utils.getFilenameExtension(file.getName());
                        imageIcon.setVisibility(View.GONE);
                        // Selection overlay with paired selectImage and unselectImage, as in mode
                        // 1.
                        boolean isVisible = this.items.get(position).isIs_select_Visible();
                        if (isVisible) {
                            viewHolder.checkLayout.setVisibility(View.VISIBLE);
                            boolean isSelect = this.items.get(position).isCheck_file_Selected();
                            if (isSelect) {
                                viewHolder.selectImage.setVisibility(View.VISIBLE);
                                viewHolder.unselectImage.setVisibility(View.GONE);
                            } else {
                                viewHolder.unselectImage.setVisibility(View.VISIBLE);
                                viewHolder.selectImage.setVisibility(View.GONE);
                            }
                        } else {
                            viewHolder.checkLayout.setVisibility(View.GONE);
                        }
                        boolean isDirectory = file.isDirectory();


                        TextView textViewItem = viewHolder.fileItemText;
                        final View card = viewHolder.typeCard;
                        final ImageView typeImage = viewHolder.folderIcon;


                        if (isDirectory) {
                            // Child count text with the singular word item, so a folder of twelve
                            // entries shows 12 item.
                            textViewItem.setText(countChildren(file.getPath()) + " item");
                            typeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.f_ic_folder_grid));
                            typeImage.setVisibility(View.VISIBLE);
                            card.setVisibility(View.GONE);
                        } else {
                            String audioFiles = this.items.get(position).getFile_min_Type();
                            if (audioFiles != null) {
                                // The mime type tests compare exactly; the extension tests ignore
                                // case, as in mode 0.
                                if (audioFiles.equals("image/jpeg") || audioFiles.equals("image/png") || audioFiles.equals("image/webp")) {
                                    // Image thumbnails load from a file Uri with a placeholder
                                    // only. The row shows imageIcon and hides folderIcon and
                                    // typeCard.
                                    Uri uri = Uri.fromFile(file);
                                    RequestBuilder<Drawable> photoRequest = (RequestBuilder<Drawable>) Glide.with(context).load(uri).placeholder(R.drawable.f_default_ic_photo);
                                    photoRequest.apply(new RequestOptions().diskCacheStrategy(requestOptions)).into(viewHolder.imageIcon);
                                    viewHolder.imageIcon.setVisibility(View.VISIBLE);
                                    typeImage.setVisibility(View.GONE);
                                    card.setVisibility(View.GONE);
                                } else if (audioFiles.equals("video/mp4") || audioFiles.equals("video/x-matroska") || audioFiles.equals("video/mkv")) {
                                    Uri uri = Uri.fromFile(file);
                                    // Video rows start a Glide request into imageIcon, then show
                                    // the f_default_ic_video drawable in folderIcon and the
                                    // extension in fileTypeText.
                                    RequestBuilder<Drawable> videoRequest = (RequestBuilder<Drawable>) Glide.with(context).load(uri).placeholder(R.drawable.f_default_ic_video);
                                    videoRequest.apply(new RequestOptions().diskCacheStrategy(requestOptions)).into(viewHolder.imageIcon);
                                    viewHolder.fileTypeText.setText(extName);
                                    typeImage.setVisibility(View.VISIBLE);
                                    card.setVisibility(View.GONE);
                                    typeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.f_default_ic_video));
                                } else if (audioFiles.equals("audio/mpeg") || audioFiles.equals("audio/aac") || audioFiles.equals("audio/ogg") || audioFiles.equals("video/3gpp")) {
                                    typeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.f_ic_music));
                                    typeImage.setVisibility(View.VISIBLE);
                                    viewHolder.imageIcon.setVisibility(View.GONE);
                                    card.setVisibility(View.GONE);
                                } else if (audioFiles.equals("application/zip")) {
                                    typeImage.setVisibility(View.VISIBLE);
                                    card.setVisibility(View.GONE);
                                    typeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.f_ic_zip));
                                } else if (audioFiles.equals("application/rar")) {
                                    typeImage.setVisibility(View.VISIBLE);
                                    card.setVisibility(View.GONE);
                                    typeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.f_ic_zip));
                                } else if (extName.equalsIgnoreCase("doc") || extName.equalsIgnoreCase("docx")) {
                                    typeImage.setVisibility(View.VISIBLE);
                                    card.setVisibility(View.GONE);
                                    typeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_doc));
                                } else if (extName.equalsIgnoreCase("xlsx") || extName.equalsIgnoreCase("xls") || extName.equalsIgnoreCase("xlc") || extName.equalsIgnoreCase("xld")) {
                                    typeImage.setVisibility(View.VISIBLE);
                                    card.setVisibility(View.GONE);
                                    typeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_xls));
                                } else if (extName.equalsIgnoreCase("ppt") || extName.equalsIgnoreCase("pptx") || extName.equalsIgnoreCase("ppsx") || extName.equalsIgnoreCase("pptm")) {
                                    typeImage.setVisibility(View.VISIBLE);
                                    card.setVisibility(View.GONE);
                                    typeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_ppt));
                                } else if (extName.equalsIgnoreCase("txt") || extName.equalsIgnoreCase("tex") || extName.equalsIgnoreCase("text") || extName.equalsIgnoreCase("pptm")) {
                                    typeImage.setVisibility(View.VISIBLE);
                                    card.setVisibility(View.GONE);
                                    typeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_txt));
                                } else if (extName.equalsIgnoreCase("xml")) {
                                    typeImage.setVisibility(View.VISIBLE);
                                    card.setVisibility(View.GONE);
                                    typeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_xml));
                                } else if (extName.equalsIgnoreCase("pdf")) {
                                    viewHolder.fileTypeText.setText(extName);
                                    typeImage.setVisibility(View.VISIBLE);
                                    card.setVisibility(View.GONE);
                                    typeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_pdf));
                                } else if (extName.equalsIgnoreCase("html") || extName.equalsIgnoreCase("htm")) {
                                    typeImage.setVisibility(View.VISIBLE);
                                    card.setVisibility(View.GONE);
                                    typeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.f_ic_html));
                                } else if (extName.equalsIgnoreCase("java")) {
                                    typeImage.setVisibility(View.VISIBLE);
                                    card.setVisibility(View.GONE);
                                    typeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_xml));
                                } else if (extName.equalsIgnoreCase("php")) {
                                    typeImage.setVisibility(View.VISIBLE);
                                    card.setVisibility(View.GONE);
                                    typeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_xml));
                                } else if (audioFiles.equals("application/vnd.android.package-archive")) {
                                    // APK rows put the generic icon in imageIcon first, then the
                                    // installed app's icon if there is one.
                                    viewHolder.imageIcon.setVisibility(View.VISIBLE);
                                    typeImage.setVisibility(View.GONE);
                                    card.setVisibility(View.GONE);
                                    viewHolder.imageIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.f_ic_apk));
                                    PackageManager pm = context.getPackageManager();
                                    PackageInfo packageInfo = pm.getPackageArchiveInfo(this.items.get(position).getFile_storage_Path(), 0);

                                    try {
                                        // Throws for a null packageInfo or a package that is not
                                        // installed, which sends control to the catch. On success
                                        // the icon is also loaded through Glide with a
                                        // ThumbnailListenerB built from this adapter, the holder
                                        // and 0.
                                        Drawable icon = context.getPackageManager().getApplicationIcon(packageInfo.packageName);
                                        viewHolder.imageIcon.setImageDrawable(icon);
                                        ((RequestBuilder<Drawable>) Glide.with(context)
                                                .load(context.getPackageManager().getApplicationIcon(packageInfo.packageName))
                                                .apply(new RequestOptions().diskCacheStrategy(requestOptions)).listener(new ThumbnailListenerB(this, viewHolder, 0))
                                                .apply(new RequestOptions().diskCacheStrategy(requestOptions)).placeholder(R.drawable.f_ic_apk)).into(viewHolder.imageIcon);
                                    } catch (Exception e2) {
                                        // Show the generic APK icon; load the archive's own icon only if that fails
                                        try {
                                            // Failure path: log the error, then show f_ic_apk in
                                            // folderIcon too, so the favourite step below treats
                                            // the row like a file without a thumbnail.
                                            e2.printStackTrace();
                                            typeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.f_ic_apk));
                                            typeImage.setVisibility(View.VISIBLE);
                                            card.setVisibility(View.GONE);
                                        } catch (Exception e4) {
                                            ((RequestBuilder<Drawable>) Glide.with(context)
                                                    .load(packageInfo.applicationInfo.loadIcon(pm))
                                                    .apply(new RequestOptions().diskCacheStrategy(requestOptions)).listener(new ThumbnailListenerB(this, viewHolder, 1))
                                                    .apply(new RequestOptions().diskCacheStrategy(requestOptions)).placeholder(R.drawable.f_ic_apk)).into(viewHolder.imageIcon);
                                        }
                                    }
                                }
                            }
                            // Size line for every non-directory row in this list holder.
                            textViewItem.setText(file_Utils.formateSize(file.length()));
                        }

                        boolean textView2 = this.items.get(position).isFile_Favorite_storage();

                        ImageView image_other_files_favourite_storage;
                        final ImageView image_favourite_storage;
                        ImageView image_photo_files_favourite_storage;
                        image_photo_files_favourite_storage = viewHolder.photoFavIcon;
                        image_other_files_favourite_storage = viewHolder.otherFavouriteIcon;
                        image_favourite_storage = viewHolder.favouriteIcon;

                        // Same three-marker favourite rule as mode 1. The folderIcon visibility
                        // left by the icon step chooses between the folder or other-file marker
                        // and the photo marker.
                        if (textView2) {
                            if (typeImage.getVisibility() == View.VISIBLE) {
                                boolean flagVariable = this.items.get(position).isCheck_stor_Dir();
                                if (flagVariable) {
                                    image_favourite_storage.setVisibility(View.VISIBLE);
                                    image_photo_files_favourite_storage.setVisibility(View.GONE);
                                    image_other_files_favourite_storage.setVisibility(View.GONE);
                                } else {
                                    image_favourite_storage.setVisibility(View.GONE);
                                    image_photo_files_favourite_storage.setVisibility(View.GONE);
                                    image_other_files_favourite_storage.setVisibility(View.VISIBLE);
                                }
                            } else {
                                image_photo_files_favourite_storage.setVisibility(View.VISIBLE);
                                image_favourite_storage.setVisibility(View.GONE);
                                image_other_files_favourite_storage.setVisibility(View.GONE);
                            }
                        } else {
                            image_photo_files_favourite_storage.setVisibility(View.GONE);
                            image_favourite_storage.setVisibility(View.GONE);
                            image_other_files_favourite_storage.setVisibility(View.GONE);
                        }

                        TextView timeTextView = viewHolder.dateTimeText;

                        SimpleDateFormat timeFormat = new SimpleDateFormat("dd/MM/yyyy");

                        timeTextView.setText(timeFormat.format(file.lastModified()));
                        // Ends the list bind, so the StorageGridHolderB cast below is never tried
                        // on a FileListHolderB.
                        return;

                    }
                    // Grid path for mode 2, used when selectable is true and getItemViewType
                    // reports 1.
                    StorageGridHolderB storageItemViewHolder = (StorageGridHolderB) holder;
                    phoneStorageFiles musicContainB = this.items.get(position);

                    final TextView folderName = storageItemViewHolder.folderName;
                    final ImageView folderImage = storageItemViewHolder.folderImage;

                    folderName.setText(musicContainB.getStorage_fileName());
                    File file = new File(musicContainB.getFile_storage_Path());
                    // The grid date uses the month's short name and is set early in the bind.
                    storageItemViewHolder.dateText.setText(new SimpleDateFormat("dd MMM yyyy").format(file.lastModified()));
                    folderImage.setVisibility(View.GONE);

                    String extName = file_Utils.getFilenameExtension(file.getName());

                    boolean isVisible = this.items.get(position).isIs_select_Visible();

                    if (isVisible) {
                        storageItemViewHolder.checkLayout.setVisibility(View.VISIBLE);
                        boolean isSelect = this.items.get(position).isCheck_file_Selected();
                        if (isSelect) {
                            storageItemViewHolder.checkIcon.setVisibility(View.VISIBLE);
                            storageItemViewHolder.unselectIcon.setVisibility(View.GONE);
                        } else {
                            storageItemViewHolder.checkIcon.setVisibility(View.GONE);
                            storageItemViewHolder.unselectIcon.setVisibility(View.VISIBLE);
                        }
                    } else {
                        storageItemViewHolder.checkLayout.setVisibility(View.GONE);

                    }
                    boolean isDirectory = file.isDirectory();

                    View cardStorage = storageItemViewHolder.card;
                    View cardImage = storageItemViewHolder.imageCard;
                    ImageView folderIconStorage = storageItemViewHolder.storageIcon;
                    ImageView folderIconImage = storageItemViewHolder.folderIcon;
                    Context context2 = this.context;

                    DiskCacheStrategy requestOptions = DiskCacheStrategy.ALL;

                    // Directory rows get the folder grid drawable only, with no child count.
                    if (isDirectory) {
                        folderIconImage.setImageDrawable(context2.getResources().getDrawable(R.drawable.f_ic_folder_grid));
                        folderIconImage.setVisibility(View.VISIBLE);
                        folderIconStorage.setVisibility(View.GONE);
                        cardImage.setVisibility(View.GONE);
                        cardStorage.setVisibility(View.GONE);
                    } else {
                        String fileMimeType = this.items.get(position).getFile_min_Type();
                        if (fileMimeType != null) {
                            // Standalone image test, as in mode 1, so image rows still pass
                            // through the else-if chain below.
                            if (fileMimeType.equals("image/jpeg") || fileMimeType.equals("image/png") || fileMimeType.equals("image/webp")) {
                                RequestBuilder<Drawable> photoRequest = (RequestBuilder<Drawable>) Glide.with(context2).load(file.getPath()).placeholder(R.drawable.f_default_ic_photo);
                                RequestBuilder<Drawable> photoErrorRequest = (RequestBuilder<Drawable>) photoRequest.error(R.drawable.f_default_ic_photo);
                                photoErrorRequest.apply(new RequestOptions().diskCacheStrategy(requestOptions)).into(folderImage);
                                folderIconImage.setVisibility(View.GONE);
                                folderImage.setVisibility(View.VISIBLE);
                                folderIconStorage.setVisibility(View.GONE);
                                cardImage.setVisibility(View.GONE);
                                cardStorage.setVisibility(View.GONE);
                            }
                            // Video rows get a Glide frame thumbnail in folderImage.
                            if (fileMimeType.equals("video/mp4") || fileMimeType.equals("video/x-matroska") || fileMimeType.equals("video/mkv")) {
                                RequestBuilder<Drawable> videoRequest = (RequestBuilder<Drawable>) Glide.with(context2).load(file.getPath()).placeholder(R.drawable.f_default_ic_video);
                                RequestBuilder<Drawable> videoErrorRequest = (RequestBuilder<Drawable>) videoRequest.error(R.drawable.f_default_ic_video);
                                videoErrorRequest.apply(new RequestOptions().diskCacheStrategy(requestOptions)).into(folderImage);
                                folderIconImage.setVisibility(View.GONE);
                                folderImage.setVisibility(View.VISIBLE);
                                folderIconStorage.setVisibility(View.GONE);
                                cardImage.setVisibility(View.GONE);
                                cardStorage.setVisibility(View.GONE);
                            } else if (fileMimeType.equals("audio/mpeg") || fileMimeType.equals("audio/aac") || fileMimeType.equals("audio/ogg") || fileMimeType.equals("video/3gpp")) {
                                folderIconImage.setImageDrawable(context2.getResources().getDrawable(R.drawable.f_ic_music));
                                folderIconImage.setVisibility(View.VISIBLE);
                                folderIconStorage.setVisibility(View.GONE);
                                cardImage.setVisibility(View.GONE);
                                cardStorage.setVisibility(View.GONE);
                            } else if (fileMimeType.equals("application/zip")) {
                                folderIconImage.setImageDrawable(context2.getResources().getDrawable(R.drawable.f_ic_zip));
                                folderIconImage.setVisibility(View.VISIBLE);
                                folderIconStorage.setVisibility(View.GONE);
                                cardImage.setVisibility(View.GONE);
                                cardStorage.setVisibility(View.GONE);
                            } else if (fileMimeType.equals("application/rar")) {
                                folderIconImage.setImageDrawable(context2.getResources().getDrawable(R.drawable.f_ic_zip));
                                folderIconImage.setVisibility(View.VISIBLE);
                                folderIconStorage.setVisibility(View.GONE);
                                cardImage.setVisibility(View.GONE);
                                cardStorage.setVisibility(View.GONE);
                            } else if (fileMimeType.equals("application/vnd.android.package-archive")) {
                                folderIconImage.setVisibility(View.GONE);
                                folderIconStorage.setVisibility(View.GONE);
                                folderImage.setVisibility(View.VISIBLE);
                                cardImage.setVisibility(View.GONE);
                                cardStorage.setVisibility(View.GONE);
                                PackageManager pm2 = context2.getPackageManager();
                                // Archive info for the APK at the stored path. It is null when the
                                // file cannot be parsed, and the catch then shows f_ic_apk.
                                PackageInfo p = pm2.getPackageArchiveInfo(this.items.get(position).getFile_storage_Path(), 0);
                                try {
                                    Drawable icon2 = context2.getPackageManager().getApplicationIcon(p.packageName);
                                    folderImage.setImageDrawable(icon2);
                                } catch (Exception e5) {
                                    if (p != null) {
                                        p.applicationInfo.sourceDir = p.applicationInfo.publicSourceDir = this.items.get(position).getFile_storage_Path();
                                    }
                                    Drawable packageIcon = p != null ? p.applicationInfo.loadIcon(pm2) : context2.getResources().getDrawable(R.drawable.f_ic_apk);
                                    folderImage.setImageDrawable(packageIcon);
                                }
                            } else if (extName.equalsIgnoreCase("doc") || extName.equalsIgnoreCase("docx")) {
                                folderIconImage.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_doc));
                                folderIconImage.setVisibility(View.VISIBLE);
                                folderIconStorage.setVisibility(View.GONE);
                                cardImage.setVisibility(View.GONE);
                                cardStorage.setVisibility(View.GONE);
                            } else if (extName.equalsIgnoreCase("xlsx") || extName.equalsIgnoreCase("xls") || extName.equalsIgnoreCase("xlc") || extName.equalsIgnoreCase("xld")) {
                                folderIconImage.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_xls));
                                folderIconImage.setVisibility(View.VISIBLE);
                                folderIconStorage.setVisibility(View.GONE);
                                cardImage.setVisibility(View.GONE);
                                cardStorage.setVisibility(View.GONE);
                            } else if (extName.equalsIgnoreCase("ppt") || extName.equalsIgnoreCase("pptx") || extName.equalsIgnoreCase("ppsx") || extName.equalsIgnoreCase("pptm")) {
                                folderIconImage.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_ppt));
                                folderIconImage.setVisibility(View.VISIBLE);
                                folderIconStorage.setVisibility(View.GONE);
                                cardImage.setVisibility(View.GONE);
                                cardStorage.setVisibility(View.GONE);
                            } else if (extName.equalsIgnoreCase("txt") || extName.equalsIgnoreCase("tex") || extName.equalsIgnoreCase("text") || extName.equalsIgnoreCase("pptm")) {
                                folderIconImage.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_txt));
                                folderIconImage.setVisibility(View.VISIBLE);
                                folderIconStorage.setVisibility(View.GONE);
                                cardImage.setVisibility(View.GONE);
                                cardStorage.setVisibility(View.GONE);
                            } else if (extName.equalsIgnoreCase("xml")) {
                                folderIconImage.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_xml));
                                folderIconImage.setVisibility(View.VISIBLE);
                                folderIconStorage.setVisibility(View.GONE);
                                cardImage.setVisibility(View.GONE);
                                cardStorage.setVisibility(View.GONE);
                            } else if (extName.equalsIgnoreCase("html") || extName.equalsIgnoreCase("htm")) {
                                folderIconImage.setImageDrawable(context2.getResources().getDrawable(R.drawable.f_ic_html));
                                folderIconImage.setVisibility(View.VISIBLE);
                                folderIconStorage.setVisibility(View.GONE);
                                cardImage.setVisibility(View.GONE);
                                cardStorage.setVisibility(View.GONE);
                            } else if (extName.equalsIgnoreCase("java")) {
                                folderIconImage.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_xml));
                                folderIconImage.setVisibility(View.VISIBLE);
                                folderIconStorage.setVisibility(View.GONE);
                                cardImage.setVisibility(View.GONE);
                                cardStorage.setVisibility(View.GONE);
                            } else if (extName.equalsIgnoreCase("php")) {
                                folderIconImage.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_xml));
                                folderIconImage.setVisibility(View.VISIBLE);
                                folderIconStorage.setVisibility(View.GONE);
                                cardImage.setVisibility(View.GONE);
                                cardStorage.setVisibility(View.GONE);
                            } else if (extName.equalsIgnoreCase("pdf")) {
                                folderIconImage.setImageDrawable(context2.getResources().getDrawable(R.drawable.fd_ic_pdf));
                                folderIconImage.setVisibility(View.VISIBLE);
                                folderIconStorage.setVisibility(View.GONE);
                                cardImage.setVisibility(View.GONE);
                                cardStorage.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Same two-marker grid favourite rule as mode 1.
                    boolean textView6 = this.items.get(position).isFile_Favorite_storage();
                    final ImageView favImageIcon = storageItemViewHolder.favImageIcon;

                    ImageView image_favourite_grid_storage = storageItemViewHolder.favIcon;

                    if (textView6) {
                        if (folderIconImage.getVisibility() == View.VISIBLE) {
                            boolean flagVariable = this.items.get(position).isCheck_stor_Dir();
                            if (flagVariable) {
                                favImageIcon.setVisibility(View.VISIBLE);
                                image_favourite_grid_storage.setVisibility(View.GONE);
                            } else {
                                favImageIcon.setVisibility(View.GONE);
                                image_favourite_grid_storage.setVisibility(View.VISIBLE);
                            }
                        } else {
                            favImageIcon.setVisibility(View.GONE);
                            image_favourite_grid_storage.setVisibility(View.VISIBLE);
                        }
                    } else {
                        image_favourite_grid_storage.setVisibility(View.GONE);
                        favImageIcon.setVisibility(View.GONE);
                    }
                } catch (Exception firstException) {
                    // Logs any failure in the mode 2 bind. Views set before the failure keep their
                    // new values, and later steps are skipped.
                    firstException.printStackTrace();
                }
            }
        }
    }

    /**
     * Counts the direct entries of a folder for the item text on list rows. All three switch
     * branches do the same work, so the mode has no effect on the result. The count is not
     * recursive and includes every entry listFiles returns, files and subfolders alike. It runs
     * during binding, once for each directory row shown.
     */
    public int countChildren(String pathName) {
        int path_ItemCount = 0;
        File file = new File(pathName);
        switch (type) {
            case 0:
            default:
                path_ItemCount = 0;
                // listFiles returns null when the path is not a directory or cannot be read, and
                // the count then stays 0. An empty folder gives an empty array and also 0.
                File[] subFilesStorage = file.listFiles();
                if (subFilesStorage != null) {
                    path_ItemCount = subFilesStorage.length;
                }
                break;
            case 1:
                path_ItemCount = 0;
                subFilesStorage = file.listFiles();
                if (subFilesStorage != null) {
                    path_ItemCount = subFilesStorage.length;
                }
                break;
            case 2:
                path_ItemCount = 0;
                subFilesStorage = file.listFiles();
                if (subFilesStorage != null) {
                    path_ItemCount = subFilesStorage.length;
                }
                break;
        }
        // For example, a folder holding two files and one subfolder returns 3, which the bind
        // shows as 3 item.
        return path_ItemCount;
    }
}
