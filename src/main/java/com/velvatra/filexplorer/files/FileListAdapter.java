/*
 * Binds one RecyclerView to whichever file list a screen needs. The mode passed at construction
 * (viewType) picks the row holder and layout in onCreateViewHolder and the matching bind routine
 * in onBindViewHolder. The RecyclerView's own type argument matters only in mode 10 and in the
 * grid modes above 12. Rows come from the items list, which holds document, APK, storage-file or
 * media pojos, or plain path strings for the breadcrumb modes 9, 11 and 12. Binding reads each
 * item's selection, selected and favourite flags to toggle check and star icons, and writes some
 * results back onto the items: the file name taken from the path, and the rendered APK logo
 * bitmap.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velvatra.filexplorer.files.activity.File_Open_Zip_Activity;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;
import com.velvatra.filexplorer.files.pojo_class.Image_Date_Title;
import com.velvatra.filexplorer.files.pojo_class.Images_Pojo;
import com.velvatra.filexplorer.files.pojo_class.Storage_Apk_pojo;
import com.velvatra.filexplorer.files.pojo_class.Storage_Document_pojo;
import com.velvatra.filexplorer.files.pojo_class.phoneStorageFiles;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Every row type shares RecyclerView.ViewHolder as the generic type, so each bind routine casts
 * the holder to the class its mode created. A holder or item of another kind throws
 * ClassCastException. The document, storage, zip and APK routines catch that and only print it;
 * the breadcrumb and grid routines do not.
 */
public final class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These listeners are static, so every adapter instance reads the same ones. An assignment
     * made on one screen replaces the listener for all screens until something assigns it again.
     * Each is named as the row holders of its mode read it.
     */
    // Mode 11 breadcrumbs of the favourites browser (PathClickListener).
    public static OnItemClickListener itemClickListener;
    // Mode 12 breadcrumbs of the zip browser (DirectoryViewHolder, DirectoryClickListener).
    public static FileListClickListener dirListener;
    // Mode 9 breadcrumbs of the storage browser (PathHeaderClickListener).
    public static OnPathClickListener sdAdapter;
    // Mode 8 rows of the zip browser (PhoneStorageFileHolder): tap and long press.
    public static FileListClickListener launchListener;
    public static FileListClickListener listener;
    // The document tabs' rows: each tab's fragment sets the pair for its mode, and the row
    // holder reads the fragment back from them.
    // Mode 0 rows (DocumentItemViewHolder), the "All" tab (RenamePresenter).
    public static DocumentSelectionHandler2 clickHandler;
    public static ThrowableConsumer longClickHandler;
    // Mode 1 rows (DocumentViewHolder), the Excel tab (ZipNameFragmentB).
    public static DocumentActionHandler documentFileAdapter;
    public static FailureHandler videoAdapter;
    // Mode 2 rows (TextDocumentHolder), the Xml tab (Subscriber).
    public static StorageEventHandler textClickHandler;
    public static ConsumerAdapter textLongClickHandler;
    // Mode 3 rows (DocumentViewHolder2), the PDF tab (ZipNameFragmentC).
    public static EventHandler2 pathAdapter;
    public static ThrowableSink headerAdapter;
    // Mode 4 rows (FileItemViewHolder), the PPT tab (DocumentFragment).
    public static FileListHandler2 glideRequest;
    public static ThrowableConsumer2 glideOptions;
    // Mode 5 rows (DocumentViewHolder3), the Text tab (ZipNameFragmentE).
    public static DocumentRxNextAction folderAdapter;
    public static DocumentRxErrorAction storageAdapter;
    // Mode 6 rows (FileViewHolder), the Word tab (ZipNameFragmentF).
    public static ErrorConsumer photoAdapter;
    public static ErrorConsumer sharedAdapter;
    // Mode 7 rows (FileViewHolder2).
    public static FileActionCallback2 clickCallback;
    public static FileActionCallback2 longClickCallback;
    // Mode 10 rows (FileApkViewHolder).
    public static ApkScanResultHandler thumbnailAdapter;
    public static ApkScanResultHandler sharedThumbnail;
    // Mode 13 video cells (VideoItemViewHolder).
    public static VideoActionHandler glideTransition;
    public static VideoActionHandler sharedTransition;
    // Selects which list layout and binding this adapter uses.
    public final int viewType;
    /**
     * Public and mutable. Count, view type and binding all read it live, so a caller that swaps or
     * edits the list must notify the adapter, as usual for RecyclerView. Modes 0–12 cast it to
     * ArrayList, and a null list makes getItemCount throw.
     */
    public List items;
    /**
     * Supplies the resources, string labels, file-size formatting, package manager and Glide
     * request scope for every bind in every mode.
     */
    public final Context context;

    /**
     * A plain Context with no mode gives mode 13, the date-header and video grid. The empty list
     * assigned first is replaced at once by the caller's list, which is kept by reference, so
     * later edits to that list appear after a notify.
     */
    public FileListAdapter(Context context, ArrayList items) {
        viewType = 13;
        this.items = new ArrayList();
        this.context = context;
        this.items = items;
    }

    /**
     * The adapter's mode decides the holder. The type argument from getItemViewType is consulted
     * only in mode 10 and for modes outside 0–12. Document, storage, zip and APK rows (modes 0–8
     * and 10) all inflate item_all_file_list and differ only in holder class and bind routine. The
     * breadcrumb modes 9, 11 and 12 inflate item_path_header.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder gridHolder;
        switch (this.viewType) {
            case 0: {
                // Document, file and APK holders take the adapter as well as the view; the
                // breadcrumb holders of modes 9, 11 and 12 take only the view.
                return new DocumentItemViewHolder(this, StringUtils.inflateLayout(parent, R.layout.item_all_file_list, parent, false));
            }
            case 1: {
                return new DocumentViewHolder(this, StringUtils.inflateLayout(parent, R.layout.item_all_file_list, parent, false));
            }
            case 2: {
                return new TextDocumentHolder(this, StringUtils.inflateLayout(parent, R.layout.item_all_file_list, parent, false));
            }
            case 3: {
                return new DocumentViewHolder2(this, StringUtils.inflateLayout(parent, R.layout.item_all_file_list, parent, false));
            }
            case 4: {
                return new FileItemViewHolder(this, StringUtils.inflateLayout(parent, R.layout.item_all_file_list, parent, false));
            }
            case 5: {
                return new DocumentViewHolder3(this, StringUtils.inflateLayout(parent, R.layout.item_all_file_list, parent, false));
            }
            case 6: {
                return new FileViewHolder(this, StringUtils.inflateLayout(parent, R.layout.item_all_file_list, parent, false));
            }
            case 7: {
                return new FileViewHolder2(this, StringUtils.inflateLayout(parent, R.layout.item_all_file_list, parent, false));
            }
            case 8: {
                return new PhoneStorageFileHolder(this, StringUtils.inflateLayout(parent, R.layout.item_all_file_list, parent, false));
            }
            case 9: {
                // Modes 9, 11 and 12 share the item_path_header layout. They differ only in which
                // of its views the bind routine labels and wires to a click listener.
                return new PathHeaderHolder(StringUtils.inflateLayout(parent, R.layout.item_path_header, parent, false));
            }
            case 10: {
                // Mode 10 accepts only type 0, which getItemViewType gives to every non-null APK
                // entry. A null entry reports type 1 and reaches the exception below before any
                // binding happens.
                switch (viewType) {
                    case 0: {
                        return new FileApkViewHolder(this, StringUtils.inflateLayout(parent, R.layout.item_all_file_list, parent, false));
                    }
                    default: {
                        throw new RuntimeException(ConcatUtils.concatInt("there is no type that matches the type ", viewType,
                                " + make sure your using types correctly"));
                    }
                }
            }
            case 11: {
                return new StoragePathHolder(StringUtils.inflateLayout(parent, R.layout.item_path_header, parent, false));
            }
            case 12: {
                return new DirectoryViewHolder(StringUtils.inflateLayout(parent, R.layout.item_path_header, parent, false));
            }
        }
        LayoutInflater.from(parent.getContext());
        // Reached only for modes outside 0–12, such as the 13 set by the two-argument constructor.
        // Type 1 (any entry other than null or an Images_Pojo, such as a date title) gets the
        // item_photo_date header, and type 2 (an Images_Pojo) gets a video cell from
        // item_video_grid. Type 3, which getItemViewType gives to null entries, and any other
        // value land on the default branch.
        switch (viewType) {
            case 1: {
                gridHolder = new DateViewHolder2(StringUtils.inflateLayout(parent, R.layout.item_photo_date, parent, false));
                break;
            }
            case 2: {
                gridHolder = new VideoItemViewHolder(this, StringUtils.inflateLayout(parent, R.layout.item_video_grid, parent, false));
                break;
            }
            default: {
                // throw null raises a NullPointerException, so a null entry in a grid list fails
                // when its holder is created, before bindVideoItem is called.
                throw null;
            }
        }
        return gridHolder;
    }

    /**
     * Every branch stores the same two values, so the mode acts only through the viewType field.
     * Modes 8 and 13, and any number not listed, take the default branch and behave the same here.
     * The list is stored by reference, not copied.
     */
    public FileListAdapter(Context context, ArrayList items, int viewType) {
        super();
        this.viewType = viewType;
        switch (viewType) {
            default: {
                this.items = new ArrayList();
                this.context = context;
                this.items = items;
                return;
            }
            case 12: {
                this.items = new ArrayList();
                this.context = context;
                this.items = items;
                return;
            }
            case 11: {
                this.items = new ArrayList();
                this.context = context;
                this.items = items;
                return;
            }
            case 10: {
                this.items = new ArrayList();
                this.context = context;
                this.items = items;
                return;
            }
            case 9: {
                this.items = new ArrayList();
                this.context = context;
                this.items = items;
                return;
            }
            case 7: {
                this.items = new ArrayList();
                this.context = context;
                this.items = items;
                return;
            }
            case 6: {
                this.items = new ArrayList();
                this.context = context;
                this.items = items;
                return;
            }
            case 5: {
                this.items = new ArrayList();
                this.context = context;
                this.items = items;
                return;
            }
            case 4: {
                this.items = new ArrayList();
                this.context = context;
                this.items = items;
                return;
            }
            case 3: {
                this.items = new ArrayList();
                this.context = context;
                this.items = items;
                return;
            }
            case 2: {
                this.items = new ArrayList();
                this.context = context;
                this.items = items;
                return;
            }
            case 1:
        }
        this.items = new ArrayList();
        this.context = context;
        this.items = items;
    }

    /**
     * Java picks this overload by the argument's static type. A File_Open_Zip_Activity reference
     * selects mode 8, the zip browser's file rows, while the same activity passed as a Context
     * reaches the two-argument constructor above and gets mode 13.
     */
    public FileListAdapter(File_Open_Zip_Activity context, ArrayList items) {
        this.viewType = 8;
        this.items = new ArrayList();
        this.context = context;
        this.items = items;
    }

    /**
     * Every mode returns the list size. Modes 0–12 go through an ArrayList cast, so a different
     * List implementation assigned to the public field throws ClassCastException there, while
     * higher modes accept any List. Null entries still count, which matters because
     * getItemViewType gives them a separate type.
     */
    @Override
    public final int getItemCount() {
        List items = this.items;
        switch (this.viewType) {
            case 0:
                return ((ArrayList) items).size();
            case 1:
                return ((ArrayList) items).size();
            case 2:
                return ((ArrayList) items).size();
            case 3:
                return ((ArrayList) items).size();
            case 4:
                return ((ArrayList) items).size();
            case 5:
                return ((ArrayList) items).size();
            case 6:
                return ((ArrayList) items).size();
            case 7:
                return ((ArrayList) items).size();
            case 8:
                return ((ArrayList) items).size();
            case 9:
                return ((ArrayList) items).size();
            case 10:
                return ((ArrayList) items).size();
            case 11:
                return ((ArrayList) items).size();
            case 12:
                return ((ArrayList) items).size();
            default:
                return items.size();
        }
    }

    /**
     * Grid mode 13 tells three kinds apart by the entry itself, and onCreateViewHolder and
     * bindVideoItem branch on exactly those numbers. Modes 0, 7 and 10 give 1 for a null entry and
     * 0 otherwise. Every other mode returns the base Adapter value, which is 0 for every position.
     */
    @Override
    public final int getItemViewType(int position) {
        List list = this.items;
        switch (this.viewType) {
            default: {
                return super.getItemViewType(position);
            }
            case 13: {
                // E.g. a grid list of [date title, video, video, null] maps to types 1, 2, 2, 3.
                return this.items.get(position) == null ? 3 : (this.items.get(position) instanceof Images_Pojo ? 2 : 1);
            }
            case 10: {
                return ((ArrayList) list).get(position) == null ? 1 : 0;
            }
            case 7: {
                return ((ArrayList) list).get(position) == null ? 1 : 0;
            }
            // Mode 0 falls out of the switch to the shared null test after it, the same test modes
            // 7 and 10 use.
            case 0:
        }
        return ((ArrayList) list).get(position) == null ? 1 : 0;
    }

    /**
     * Dispatches on the mode, not on the holder's class. Modes 0–2 and the storage breadcrumb (9)
     * are bound inline, the rest through the private bind routines, and any mode above 12 goes to
     * bindVideoItem. Views a failed bind does not reach keep whatever the holder's previous
     * binding left in them, because the document catches only print the exception.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context context = this.context;
        List items = this.items;
        switch (this.viewType) {
            case 0: {
                try {
                    DocumentItemViewHolder documentHolder = (DocumentItemViewHolder) holder;
                    // Every document row needs a Storage_Document_pojo with a path. A null path
                    // makes the File constructor throw NullPointerException, which the catch at
                    // the end of this case prints.
                    Storage_Document_pojo document = (Storage_Document_pojo) ((ArrayList) items).get(position);
                    File file = new File(document.getDoc_file_path());
                    // Overwrites the item's stored name with the last path segment on every bind,
                    // so the shown name always follows the path. E.g. path /a/b/Report.pdf gives
                    // Report.pdf, and a name changed only on the pojo is replaced here.
                    document.setDoc_filename(file.getName());
                    TextView fileNameText = documentHolder.fileNameText;
                    ImageView folderImage = documentHolder.folderImage;
                    fileNameText.setText(document.getDoc_filename());
                    // The extension comes from the file name on disk, not from any type stored on
                    // the item; the app type below acts only as a switch.
                    String filenameExtension = file_Utils.getFilenameExtension(file.getName());
                    // Selection has two levels. checkLayout shows the check area only while the
                    // item's select-visible flag is on, and inside it selectIcon marks the items
                    // flagged as selected. Both are set on every bind because holders are reused
                    // for other rows.
                    boolean selectVisible = ((Storage_Document_pojo) ((ArrayList) items).get(position)).isDoc_select_Visible();
                    View checkLayout = documentHolder.checkLayout;
                    if (!selectVisible) {
                        checkLayout.setVisibility(View.GONE);
                    } else {
                        checkLayout.setVisibility(View.VISIBLE);
                        boolean fileSelected = ((Storage_Document_pojo) ((ArrayList) items).get(position)).isDoc_file_Selected();
                        ImageView selectIcon = documentHolder.selectIcon;
                        if (fileSelected) {
                            selectIcon.setVisibility(View.VISIBLE);
                        } else {
                            selectIcon.setVisibility(View.GONE);
                        }
                    }
                    // Document rows show only the folder-style icon. The type card and thumbnail
                    // are set to GONE on every bind, so the layout does not depend on which row
                    // the reused holder showed before.
                    folderImage.setVisibility(View.VISIBLE);
                    documentHolder.typeCard.setVisibility(View.GONE);
                    documentHolder.thumbnailImage.setVisibility(View.GONE);
                    Drawable drawable;
                    // Extensions are lower-cased first, so "PDF" is treated as "pdf". Without an
                    // app type every document gets the xls icon regardless of its extension.
                    filenameExtension = filenameExtension.toLowerCase(Locale.ROOT);
                    // With an app type set, the chain maps the lower-cased extension as follows:
                    // pdf to the pdf icon, doc/docx to doc, xls/xlsx/xlc/xld to xls,
                    // ppt/pptx/ppsx/pptm to ppt, txt/tex/text to txt, xml to xml, and html/htm to
                    // html. Everything else, java and php included, gets the xls icon. So
                    // "Notes.TEX" shows the txt icon and "script.php" the xls icon.
                    if (document.getDoc_file_appType() != null) {
                        if (filenameExtension.equals("pdf")) {
                            drawable = context.getResources().getDrawable(R.drawable.fd_ic_pdf);
                        } else if (filenameExtension.equals("doc") || filenameExtension.equals("docx")) {
                            drawable = context.getResources().getDrawable(R.drawable.fd_ic_doc);
                        } else if (!filenameExtension.equals("xlsx") && !filenameExtension.equals("xls")
                                && !filenameExtension.equals("xlc") && !filenameExtension.equals("xld")) {
                            if (!filenameExtension.equals("ppt") && !filenameExtension.equals("pptx")
                                    && !filenameExtension.equals("ppsx") && !filenameExtension.equals("pptm")) {
                                if (!filenameExtension.equals("txt") && !filenameExtension.equals("tex")
                                        && !filenameExtension.equals("text") && !filenameExtension.equals("pptm")) {
                                    if (filenameExtension.equals("xml")) {
                                        drawable = context.getResources().getDrawable(R.drawable.fd_ic_xml);
                                    } else if (!filenameExtension.equals("html") && !filenameExtension.equals("htm")) {
                                        if (!filenameExtension.equals("java")) {
                                            filenameExtension.equals("php");
                                        }
                                        drawable = context.getResources().getDrawable(R.drawable.fd_ic_xls);
                                    } else {
                                        drawable = context.getResources().getDrawable(R.drawable.f_ic_html);
                                    }
                                } else {
                                    drawable = context.getResources().getDrawable(R.drawable.fd_ic_txt);
                                }
                            } else {
                                drawable = context.getResources().getDrawable(R.drawable.fd_ic_ppt);
                            }
                        } else {
                            drawable = context.getResources().getDrawable(R.drawable.fd_ic_xls);
                        }
                    } else {
                        drawable = context.getResources().getDrawable(R.drawable.fd_ic_xls);
                    }
                    folderImage.setImageDrawable(drawable);
                    // Size and date are read from the file on disk at bind time, not from the
                    // item. file.length() and lastModified() both return 0 for a missing file,
                    // which gives a zero size and the epoch date. The date uses the day/month/year
                    // pattern with a new formatter each bind.
                    documentHolder.fileInfoText.setText(Formatter.formatShortFileSize(context, file.length()));
                    documentHolder.dateTimeText.setText(new SimpleDateFormat("dd/MM/yyyy").format(Long.valueOf(file.lastModified())));
                    // Which of the three stars is used depends on the image showing: over
                    // folderImage the other-file star, over a thumbnail favouriteIcon. This case
                    // made folderImage visible above, so a favourite document here shows
                    // otherFavouriteIcon and hides the other two, and a non-favourite hides all
                    // three.
                    boolean favourite = ((Storage_Document_pojo) ((ArrayList) items).get(position)).isDoc_file_isFavorite();
                    ImageView otherFavouriteIcon = documentHolder.otherFavouriteIcon;
                    ImageView photoFavouriteIcon = documentHolder.photoFavouriteIcon;
                    ImageView favouriteIcon = documentHolder.favouriteIcon;
                    int otherVisibility;
                    if (favourite) {
                        if (folderImage.getVisibility() == View.VISIBLE) {
                            photoFavouriteIcon.setVisibility(View.GONE);
                            favouriteIcon.setVisibility(View.GONE);
                            otherVisibility = View.VISIBLE;
                        } else {
                            favouriteIcon.setVisibility(View.VISIBLE);
                            photoFavouriteIcon.setVisibility(View.GONE);
                            otherVisibility = View.GONE;
                        }
                    } else {
                        favouriteIcon.setVisibility(View.GONE);
                        photoFavouriteIcon.setVisibility(View.GONE);
                        otherVisibility = View.GONE;
                    }
                    otherFavouriteIcon.setVisibility(otherVisibility);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                try {
                    // Excel tab rows follow the same steps as mode 0: name from path, selection
                    // marks, icon, size, date and star. Only the icon rule and the holder's field
                    // names differ.
                    DocumentViewHolder documentHolder = (DocumentViewHolder) holder;
                    Storage_Document_pojo document = (Storage_Document_pojo) ((ArrayList) items).get(position);
                    File file = new File(document.getDoc_file_path());
                    document.setDoc_filename(file.getName());
                    TextView fileNameText = documentHolder.fileNameText;
                    ImageView folderImage = documentHolder.folderIcon;
                    fileNameText.setText(document.getDoc_filename());
                    String filenameExtension = file_Utils.getFilenameExtension(file.getName());
                    boolean selectVisible = ((Storage_Document_pojo) ((ArrayList) items).get(position)).isDoc_select_Visible();
                    View checkLayout = documentHolder.checkLayout;
                    if (!selectVisible) {
                        checkLayout.setVisibility(View.GONE);
                    } else {
                        checkLayout.setVisibility(View.VISIBLE);
                        boolean fileSelected = ((Storage_Document_pojo) ((ArrayList) items).get(position)).isDoc_file_Selected();
                        ImageView selectIcon = documentHolder.selectIcon;
                        if (fileSelected) {
                            selectIcon.setVisibility(View.VISIBLE);
                        } else {
                            selectIcon.setVisibility(View.GONE);
                        }
                    }
                    folderImage.setVisibility(View.VISIBLE);
                    documentHolder.typeCardView.setVisibility(View.GONE);
                    documentHolder.imageIcon.setVisibility(View.GONE);
                    Resources resources;
                    int drawableId;
                    // Icon outcome for this mode: xls/xlsx/xlc/xld in any case get the xls icon.
                    // Every other extension ends on the doc icon, because the drawable assigned
                    // after this chain replaces whatever the inner branches set. A missing app
                    // type gives the xml icon. E.g. "Budget.XLSX" shows xls and "notes.txt" shows
                    // doc.
                    if (document.getDoc_file_appType() != null) {
                        if (!filenameExtension.equalsIgnoreCase("xlsx")
                                && !filenameExtension.equalsIgnoreCase("xls")
                                && !filenameExtension.equalsIgnoreCase("xlc")
                                && !filenameExtension.equalsIgnoreCase("xld")) {
                            if (!filenameExtension.equalsIgnoreCase("doc")
                                    && !filenameExtension.equalsIgnoreCase("docx")) {
                                if (!filenameExtension.equalsIgnoreCase("xlsx")
                                        && !filenameExtension.equalsIgnoreCase("xls")
                                        && !filenameExtension.equalsIgnoreCase("xlc")
                                        && !filenameExtension.equalsIgnoreCase("xld")) {
                                    if (!filenameExtension.equalsIgnoreCase("ppt")
                                            && !filenameExtension.equalsIgnoreCase("pptx")
                                            && !filenameExtension.equalsIgnoreCase("ppsx")
                                            && !filenameExtension.equalsIgnoreCase("pptm")) {
                                        if (!filenameExtension.equalsIgnoreCase("txt")
                                                && !filenameExtension.equalsIgnoreCase("tex")
                                                && !filenameExtension.equalsIgnoreCase("text")
                                                && !filenameExtension.equalsIgnoreCase("pptm")) {
                                            Resources typeResources;
                                            int typeDrawableId;
                                            if (filenameExtension.equalsIgnoreCase("xml")) {
                                                typeResources = context.getResources();
                                                typeDrawableId = R.drawable.fd_ic_xml;
                                            } else {
                                                if (!filenameExtension.equalsIgnoreCase("html")
                                                        && !filenameExtension.equalsIgnoreCase("htm")) {
                                                    if (!filenameExtension.equalsIgnoreCase("java")) {
                                                        filenameExtension.equalsIgnoreCase("php");
                                                    }
                                                    folderImage.setImageDrawable(context.getResources()
                                                            .getDrawable(R.drawable.fd_ic_xml));
                                                }
                                                typeResources = context.getResources();
                                                typeDrawableId = R.drawable.f_ic_html;
                                            }
                                            folderImage.setImageDrawable(typeResources.getDrawable(typeDrawableId));
                                        }
                                        folderImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_txt));
                                    }
                                    folderImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_ppt));
                                }
                                folderImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_xls));
                            }
                            resources = context.getResources();
                            drawableId = R.drawable.fd_ic_doc;
                        } else {
                            drawableId = R.drawable.fd_ic_xls;
                            resources = context.getResources();
                        }
                    } else {
                        resources = context.getResources();
                        drawableId = R.drawable.fd_ic_xml;
                    }
                    folderImage.setImageDrawable(resources.getDrawable(drawableId));
                    documentHolder.fileItemText.setText(Formatter.formatShortFileSize(context, file.length()));
                    documentHolder.dateTimeText.setText(new SimpleDateFormat("dd/MM/yyyy").format(Long.valueOf(file.lastModified())));
                    boolean favourite = ((Storage_Document_pojo) ((ArrayList) items).get(position)).isDoc_file_isFavorite();
                    ImageView otherFavouriteIcon = documentHolder.otherFileFavIcon;
                    ImageView photoFavouriteIcon = documentHolder.photoFavIcon;
                    ImageView favouriteIcon = documentHolder.favouriteIcon;
                    int otherVisibility;
                    // folderImage is visible at this point, as in mode 0, so a favourite Excel row
                    // shows otherFileFavIcon.
                    if (favourite) {
                        if (folderImage.getVisibility() == View.VISIBLE) {
                            photoFavouriteIcon.setVisibility(View.GONE);
                            favouriteIcon.setVisibility(View.GONE);
                            otherVisibility = View.VISIBLE;
                        } else {
                            favouriteIcon.setVisibility(View.VISIBLE);
                            photoFavouriteIcon.setVisibility(View.GONE);
                            otherVisibility = View.GONE;
                        }
                    } else {
                        favouriteIcon.setVisibility(View.GONE);
                        photoFavouriteIcon.setVisibility(View.GONE);
                        otherVisibility = View.GONE;
                    }
                    otherFavouriteIcon.setVisibility(otherVisibility);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 2: {
                try {
                    // Xml tab rows follow the same flow as mode 0, with a different icon rule and
                    // a different fallback when the item has no app type.
                    TextDocumentHolder documentHolder = (TextDocumentHolder) holder;
                    Storage_Document_pojo document = (Storage_Document_pojo) ((ArrayList) items).get(position);
                    File file = new File(document.getDoc_file_path());
                    document.setDoc_filename(file.getName());
                    TextView fileNameText = documentHolder.fileNameText;
                    ImageView folderImage = documentHolder.folderImage;
                    fileNameText.setText(document.getDoc_filename());
                    String filenameExtension = file_Utils.getFilenameExtension(file.getName());
                    boolean selectVisible = ((Storage_Document_pojo) ((ArrayList) items).get(position)).isDoc_select_Visible();
                    View checkLayout = documentHolder.checkLayout;
                    if (!selectVisible) {
                        checkLayout.setVisibility(View.GONE);
                    } else {
                        checkLayout.setVisibility(View.VISIBLE);
                        boolean fileSelected = ((Storage_Document_pojo) ((ArrayList) items).get(position)).isDoc_file_Selected();
                        ImageView selectIcon = documentHolder.selectIcon;
                        if (fileSelected) {
                            selectIcon.setVisibility(View.VISIBLE);
                        } else {
                            selectIcon.setVisibility(View.GONE);
                        }
                    }
                    folderImage.setVisibility(View.VISIBLE);
                    documentHolder.typeCard.setVisibility(View.GONE);
                    documentHolder.imageIcon.setVisibility(View.GONE);
                    Resources resources;
                    int drawableId;
                    // Outcome: with an app type, "xml" in any case gives the xml icon. Every other
                    // extension ends on the doc icon once the final assignment after the chain
                    // runs. Without an app type the row shows the xls icon. E.g. "layout.XML"
                    // shows xml and "page.html" shows doc.
                    if (document.getDoc_file_appType() != null) {
                        if (filenameExtension.equalsIgnoreCase("xml")) {
                            resources = context.getResources();
                            drawableId = R.drawable.fd_ic_xml;
                        } else {
                            if (!filenameExtension.equalsIgnoreCase("doc")
                                    && !filenameExtension.equalsIgnoreCase("docx")) {
                                if (!filenameExtension.equalsIgnoreCase("xlsx")
                                        && !filenameExtension.equalsIgnoreCase("xls")
                                        && !filenameExtension.equalsIgnoreCase("xlc")
                                        && !filenameExtension.equalsIgnoreCase("xld")) {
                                    if (!filenameExtension.equalsIgnoreCase("ppt")
                                            && !filenameExtension.equalsIgnoreCase("pptx")
                                            && !filenameExtension.equalsIgnoreCase("ppsx")
                                            && !filenameExtension.equalsIgnoreCase("pptm")) {
                                        if (!filenameExtension.equalsIgnoreCase("txt")
                                                && !filenameExtension.equalsIgnoreCase("tex")
                                                && !filenameExtension.equalsIgnoreCase("text")
                                                && !filenameExtension.equalsIgnoreCase("pptm")) {
                                            Resources typeResources;
                                            int typeDrawableId;
                                            if (filenameExtension.equalsIgnoreCase("xml")) {
                                                typeResources = context.getResources();
                                                typeDrawableId = R.drawable.fd_ic_xml;
                                            } else {
                                                if (!filenameExtension.equalsIgnoreCase("html")
                                                        && !filenameExtension.equalsIgnoreCase("htm")) {
                                                    if (!filenameExtension.equalsIgnoreCase("java")) {
                                                        filenameExtension.equalsIgnoreCase("php");
                                                    }
                                                    folderImage.setImageDrawable(context.getResources()
                                                            .getDrawable(R.drawable.fd_ic_xls));
                                                }
                                                typeResources = context.getResources();
                                                typeDrawableId = R.drawable.f_ic_html;
                                            }
                                            folderImage.setImageDrawable(typeResources.getDrawable(typeDrawableId));
                                        }
                                        folderImage.setImageDrawable(context.getResources()
                                                .getDrawable(R.drawable.fd_ic_txt));
                                    }
                                    folderImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_ppt));
                                }
                                folderImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_xls));
                            }
                            resources = context.getResources();
                            drawableId = R.drawable.fd_ic_doc;
                        }
                    } else {
                        resources = context.getResources();
                        drawableId = R.drawable.fd_ic_xls;
                    }
                    folderImage.setImageDrawable(resources.getDrawable(drawableId));
                    documentHolder.fileSizeText.setText(Formatter.formatShortFileSize(context, file.length()));
                    documentHolder.dateTime.setText(new SimpleDateFormat("dd/MM/yyyy").format(Long.valueOf(file.lastModified())));
                    boolean favourite = ((Storage_Document_pojo) ((ArrayList) items).get(position)).isDoc_file_isFavorite();
                    ImageView otherFavouriteIcon = documentHolder.otherFavouriteIcon;
                    ImageView photoFavouriteIcon = documentHolder.photoFavouriteIcon;
                    ImageView favouriteIcon = documentHolder.favouriteIcon;
                    int otherVisibility;
                    // folderImage was made visible for every row above, so favourites in the Xml
                    // tab also use otherFavouriteIcon.
                    if (favourite) {
                        if (folderImage.getVisibility() == View.VISIBLE) {
                            photoFavouriteIcon.setVisibility(View.GONE);
                            favouriteIcon.setVisibility(View.GONE);
                            otherVisibility = View.VISIBLE;
                        } else {
                            favouriteIcon.setVisibility(View.VISIBLE);
                            photoFavouriteIcon.setVisibility(View.GONE);
                            otherVisibility = View.GONE;
                        }
                    } else {
                        favouriteIcon.setVisibility(View.GONE);
                        photoFavouriteIcon.setVisibility(View.GONE);
                        otherVisibility = View.GONE;
                    }
                    otherFavouriteIcon.setVisibility(otherVisibility);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Modes 3–8 each bind through a private routine of their own. Each wraps its work in a
            // try that prints and swallows failures, like the inline document cases.
            case 3:
                bindPdfDocument(holder, position);
                return;
            case 4:
                bindPresentationDocument(holder, position);
                return;
            case 5:
                bindTextDocument(holder, position);
                return;
            case 6:
                bindWordDocument(holder, position);
                return;
            case 7:
                bindZipFile(holder, position);
                return;
            case 8:
                bindStorageFile(holder, position);
                return;
            // Storage breadcrumb. The list holds path strings from the root at position 0 down to
            // the current folder. Only the first entry gets a label from the known roots and click
            // handlers; deeper entries show their last path segment with the arrow hidden. E.g.
            // root, root/DCIM, root/DCIM/Camera shows the storage label, then DCIM, then Camera.
            case 9: {
                PathHeaderHolder headerHolder = (PathHeaderHolder) holder;
                ArrayList list = (ArrayList) items;
                String path = (String) list.get(position);
                // GONE is the default, so entries after the first hide the arrow. Only the
                // Download and Favourites roots switch it to VISIBLE at the shared step at the
                // end.
                int arrowVisibility = View.GONE;
                View arrowView;
                if (position == 0) {
                    // The root is compared, ignoring case, with the absolute external-storage
                    // path. On a match the arrow and the label each get their own
                    // PathHeaderClickListener for this position, differing only in the second
                    // argument: 0 for the arrow, 1 for the text.
                    if (((String) list.get(position))
                            .equalsIgnoreCase(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                        headerHolder.pathText.setText(context.getString(R.string.lbl_storage));
                        View storageArrow = headerHolder.arrowView;
                        storageArrow.setVisibility(View.VISIBLE);
                        storageArrow.setOnClickListener(new PathHeaderClickListener(position, 0));
                        PathHeaderClickListener textClickListener = new PathHeaderClickListener(position, 1);
                        headerHolder.pathText.setOnClickListener(textClickListener);
                        return;
                    }
                    // The Download root is matched against the external-storage path plus the
                    // standard Downloads folder name. It gets a fixed English label and a visible
                    // arrow, but this branch attaches no click listener.
                    if (((String) list.get(position))
                            .equalsIgnoreCase(Environment.getExternalStorageDirectory().toString() + File.separator
                            + Environment.DIRECTORY_DOWNLOADS)) {
                        headerHolder.pathText.setText("Download");
                    } else {
                        // Any first entry that is neither the storage root, the Download folder
                        // nor the literal "Favourites" is labelled as the SD card, with second
                        // argument 2 on the text and 3 on the arrow. The match works by exclusion,
                        // so any other root path also ends up here.
                        if (!((String) list.get(position)).equalsIgnoreCase("Favourites")) {
                            headerHolder.pathText.setText("Sd card");
                            View sdCardArrow = headerHolder.arrowView;
                            sdCardArrow.setVisibility(View.VISIBLE);
                            PathHeaderClickListener textClickListener = new PathHeaderClickListener(position, 2);
                            headerHolder.pathText.setOnClickListener(textClickListener);
                            sdCardArrow.setOnClickListener(new PathHeaderClickListener(position, 3));
                            return;
                        }
                        headerHolder.pathText.setText("Favourites");
                    }
                    arrowView = headerHolder.arrowView;
                    arrowVisibility = View.VISIBLE;
                } else {
                    // File.getName() gives the last path segment, and File drops a trailing
                    // separator, so "/x/y/" shows "y".
                    headerHolder.pathText.setText(new File((String) list.get(position)).getName());
                    arrowView = headerHolder.arrowView;
                }
                arrowView.setVisibility(arrowVisibility);
                return;
            }
            case 10:
                bindApkFile(holder, position);
                return;
            case 11:
                bindStoragePath(holder, position);
                return;
            case 12:
                bindDirectoryPath(holder, position);
                return;
            default:
                bindVideoItem(holder, position);
                return;
        }
    }

    /**
     * Binds the grid used by mode 13 and any mode above 12: date headers (type 1) and video cells
     * (type 2). It asks getItemViewType per position so the holder cast matches what
     * onCreateViewHolder built. Nothing wraps these casts, so a wrong item type throws out of
     * onBindViewHolder; only the duration read has its own catch.
     */
    private void bindVideoItem(RecyclerView.ViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        List items = this.items;
        if (itemType == 1) {
            DateViewHolder2 dateHolder = (DateViewHolder2) holder;
            Image_Date_Title dateItem = (Image_Date_Title) items.get(position);
            // A header's title must be dd/MM/yyyy text in the default locale to be relabelled.
            // Today, yesterday and the day before are formatted the same way and compared as
            // strings, so a title in another pattern does not match and is shown as stored.
            DateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            String today = format.format(Calendar.getInstance().getTime());
            Calendar calendar = Calendar.getInstance();
            // Calendar.add with a negative day count rolls across month and year ends, so on the
            // first of a month yesterday is the last day of the previous month.
            calendar.add(Calendar.DATE, -1);
            calendar.getTime();
            String yesterday = format.format(calendar.getTime());
            // A second step back on the same Calendar gives the date two days before today.
            calendar.add(Calendar.DATE, -1);
            String earlierDay = format.format(calendar.getTime());
            TextView dateView;
            String label;
            if (today.equalsIgnoreCase(dateItem.getDate_title())) {
                dateView = dateHolder.dateView;
                label = "Today";
            } else if (yesterday.equalsIgnoreCase(dateItem.getDate_title())) {
                dateView = dateHolder.dateView;
                label = "Yesterday";
            } else {
                boolean isEarlierDay = earlierDay.equalsIgnoreCase(dateItem.getDate_title());
                dateView = dateHolder.dateView;
                // Titles older than two days are shown unchanged; e.g. a title from a week back
                // shows its own dd/MM/yyyy text.
                label = isEarlierDay ? "2 days ago" : dateItem.getDate_title();
            }
            dateView.setText(label);
        } else if (itemType == 2) {
            VideoItemViewHolder videoHolder = (VideoItemViewHolder) holder;
            Images_Pojo imagesItem = (Images_Pojo) items.get(position);
            imagesItem.getPhoto_time();
            Context context = this.context;
            // Glide loads a frame from the video path into the cell. DiskCacheStrategy.ALL keeps
            // both the source data and the decoded result on disk, and the video placeholder shows
            // until the load completes.
            Glide.with(context).load(imagesItem.getPhoto_Path()).placeholder(R.drawable.f_default_ic_video)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(videoHolder.photo);
            String photoTime = imagesItem.getPhoto_time();
            TextView nameView = videoHolder.nameView;
            // A stored duration text on the item is shown as it is. Only when it is null is the
            // duration read from the file's metadata.
            if (photoTime == null) {
                imagesItem.getPhoto_time();
                // If setDataSource fails, or no duration is found so that Long.parseLong
                // receives null, the exception is caught below and only printed.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(context, Uri.parse(imagesItem.getPhoto_Path()));
                    // The metadata duration is a millisecond string. The (int) cast keeps the low
                    // 32 bits before the value widens back to long, so lengths up to
                    // Integer.MAX_VALUE ms, about 24.8 days, pass through unchanged.
                    long duration = (int) Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    // E.g. 3,725,000 ms gives hours 1, minutes 62 − 60 = 2, and seconds 3,725 −
                    // 3,720 = 5, shown as 01:02:05. 125,000 ms has hours 0 and shows 02:05.
                    long hours = unit.toHours(duration);
                    // Minutes within the current hour, seconds within the current minute.
                    long minutes = unit.toMinutes(duration) - TimeUnit.HOURS.toMinutes(hours);
                    long seconds = unit.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(duration));
                    String minutesText;
                    // Values below 10 get a "0" prefix so each field has at least two digits; an
                    // hour count of 100 or more keeps all its digits.
                    if (minutes < 10L) {
                        minutesText = ConcatUtils.concatLong("0", minutes);
                    } else {
                        minutesText = String.valueOf(minutes);
                    }
                    String secondsText;
                    if (seconds < 10L) {
                        secondsText = ConcatUtils.concatLong("0", seconds);
                    } else {
                        secondsText = String.valueOf(seconds);
                    }
                    String hoursText = hours < 10L ? ConcatUtils.concatLong("0", hours) : String.valueOf(hours);
                    // The hour field is left out when it is 0, giving mm:ss instead of hh:mm:ss.
                    // The text is only shown, not stored on the item, so every bind of such a cell
                    // reads the file's metadata again.
                    nameView.setText(hours == 0L
                            ? StringUtils.concatPlainThree(minutesText, ":", secondsText)
                            : StringUtils.concatPlainFive(hoursText, ":", minutesText, ":", secondsText));
                    // release() declares IOException, so the call needs a catch. The exception is
                    // rethrown unchecked and caught below.
                    try {
                        retriever.release();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                nameView.setText(imagesItem.getPhoto_time());
            }
            // The star follows only the item's favourite flag, whatever its selection state.
            boolean photoFavourite = imagesItem.isCheck_photo_Favorite();
            ImageView favIcon = videoHolder.favIcon;
            if (photoFavourite) {
                favIcon.setVisibility(View.VISIBLE);
            } else {
                favIcon.setVisibility(View.GONE);
            }
            // In selection mode unselectIcon is shown as the base mark, and selectIcon is added
            // for items flagged as selected. Outside selection mode both are hidden.
            boolean selectVisible = imagesItem.isIs_select_Visible();
            ImageView unselectIcon = videoHolder.unselectIcon;
            ImageView selectIcon = videoHolder.selectIcon;
            if (selectVisible) {
                unselectIcon.setVisibility(View.VISIBLE);
                if (imagesItem.isPhoto_file_Selected()) {
                    selectIcon.setVisibility(View.VISIBLE);
                    return;
                }
                selectIcon.setVisibility(View.GONE);
                return;
            }
            selectIcon.setVisibility(View.GONE);
            unselectIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Mode 8 rows of the zip browser mix folders and files. One labelled block chooses the icon:
     * folders first, then the item's stored MIME type, and only when that type names no known
     * image, video, audio or archive kind does the file name's extension decide. Every break out
     * of the block lands at the shared type-card reset and the favourite step, which picks its
     * star from whichever image ended up visible.
     */
    private void bindStorageFile(RecyclerView.ViewHolder holder, int position) {
        List items = this.items;
        try {
            PhoneStorageFileHolder fileHolder = (PhoneStorageFileHolder) holder;
            phoneStorageFiles storageFile = (phoneStorageFiles) ((ArrayList) items).get(position);
            TextView fileNameText = fileHolder.fileNameText;
            ImageView thumbnailImage = fileHolder.thumbnailImage;
            // Unlike the document modes, the label comes from the item's stored name. The
            // extension below comes from the path's last segment, so the two can differ.
            fileNameText.setText(storageFile.getStorage_fileName());
            File file = new File(storageFile.getFile_storage_Path());
            String filenameExtension = file_Utils.getFilenameExtension(file.getName());
            // The thumbnail starts hidden and is shown again only by the image and video branches.
            thumbnailImage.setVisibility(View.GONE);
            boolean selectVisible = ((phoneStorageFiles) ((ArrayList) items).get(position)).isIs_select_Visible();
            View checkLayout = fileHolder.checkLayout;
            if (!selectVisible) {
                checkLayout.setVisibility(View.GONE);
            } else {
                checkLayout.setVisibility(View.VISIBLE);
                boolean fileSelected = ((phoneStorageFiles) ((ArrayList) items).get(position)).isCheck_file_Selected();
                ImageView selectIcon = fileHolder.selectIcon;
                if (fileSelected) {
                    selectIcon.setVisibility(View.VISIBLE);
                } else {
                    selectIcon.setVisibility(View.GONE);
                }
            }
            fileHolder.imageIcon.setVisibility(View.GONE);
            boolean isDirectory = storageFile.isCheck_stor_Dir();
            Context context = this.context;
            View typeCard = fileHolder.typeCard;
            ImageView folderImage = fileHolder.folderImage;
            iconSelection: {
                // A folder's size line is its direct child count. listFiles returns null when the
                // path cannot be listed, which counts as 0. E.g. a folder with 3 children shows "3
                // item".
                if (isDirectory) {
                    String path = file.getPath();
                    File[] children = new File(path).listFiles();
                    int childCount = children != null ? children.length : 0;
                    fileHolder.fileSizeText.setText(childCount + " item");
                    folderImage.setImageDrawable(context.getResources().getDrawable(R.drawable.f_ic_folder));
                    folderImage.setVisibility(View.VISIBLE);
                    break iconSelection;
                }
                // The MIME type is read from the item, not probed from the file. A null value
                // gives the xml icon and skips every extension test.
                String mimeType = storageFile.getFile_min_Type();
                if (mimeType == null) {
                    folderImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_xml));
                    folderImage.setVisibility(View.VISIBLE);
                    break iconSelection;
                }
                file.getName();
                boolean isJpeg = mimeType.equalsIgnoreCase("image/jpeg");
                DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.ALL;
                // The two nested labels act as a three-way jump. Image types break out of
                // imageThumbnail to the Glide photo load that follows it, and video types break
                // out of videoThumbnail to the Glide video load. Every other type is settled
                // inside and breaks out of iconSelection.
                imageThumbnail: {
                    videoThumbnail: {
                        if (isJpeg || mimeType.equalsIgnoreCase("image/png")
                                || mimeType.equalsIgnoreCase("image/webp")) {
                            break imageThumbnail;
                        }
                        // Only mp4 and Matroska get a frame thumbnail. video/3gpp is grouped with
                        // the audio types below and shows the audio icon.
                        if (mimeType.equalsIgnoreCase("video/mp4")
                                || mimeType.equalsIgnoreCase("video/x-matroska")) {
                            break videoThumbnail;
                        }
                        boolean isMpeg = mimeType.equalsIgnoreCase("audio/mpeg");
                        TextView extensionText = fileHolder.extensionText;
                        // Audio rows also write the extension into extensionText, as the pdf
                        // branch does; no other branch sets that text.
                        if (!isMpeg && !mimeType.equalsIgnoreCase("audio/aac")
                                && !mimeType.equalsIgnoreCase("audio/ogg")
                                && !mimeType.equalsIgnoreCase("video/3gpp")) {
                            Drawable drawable;
                            // From here the MIME type wins over the extension: a file typed
                            // application/zip shows the zip icon even when its name ends in .pdf.
                            // Each branch shows folderImage and hides the type card.
                            if (mimeType.equalsIgnoreCase("application/zip")) {
                                folderImage.setVisibility(View.VISIBLE);
                                typeCard.setVisibility(View.GONE);
                                drawable = context.getResources().getDrawable(R.drawable.f_ic_zip);
                            } else if (mimeType.equalsIgnoreCase("application/rar")) {
                                folderImage.setVisibility(View.VISIBLE);
                                typeCard.setVisibility(View.GONE);
                                drawable = context.getResources().getDrawable(R.drawable.fe_img_exit);
                            } else if (mimeType.equalsIgnoreCase("application/vnd.android.package-archive")) {
                                thumbnailImage.setVisibility(View.GONE);
                                folderImage.setVisibility(View.VISIBLE);
                                typeCard.setVisibility(View.GONE);
                                drawable = context.getResources().getDrawable(R.drawable.f_ic_apk);
                            } else if (filenameExtension.equalsIgnoreCase("pdf")) {
                                extensionText.setText(filenameExtension);
                                folderImage.setVisibility(View.VISIBLE);
                                typeCard.setVisibility(View.GONE);
                                drawable = context.getResources().getDrawable(R.drawable.fd_ic_pdf);
                            } else {
                                if (!filenameExtension.equalsIgnoreCase("doc")
                                        && !filenameExtension.equalsIgnoreCase("docx")) {
                                    if (!filenameExtension.equalsIgnoreCase("xlsx")
                                            && !filenameExtension.equalsIgnoreCase("xls")
                                            && !filenameExtension.equalsIgnoreCase("xlc")
                                            && !filenameExtension.equalsIgnoreCase("xld")) {
                                        if (!filenameExtension.equalsIgnoreCase("ppt")
                                                && !filenameExtension.equalsIgnoreCase("pptx")
                                                && !filenameExtension.equalsIgnoreCase("ppsx")
                                                && !filenameExtension.equalsIgnoreCase("pptm")) {
                                            if (!filenameExtension.equalsIgnoreCase("txt")
                                                    && !filenameExtension.equalsIgnoreCase("tex")
                                                    && !filenameExtension.equalsIgnoreCase("text")
                                                    && !filenameExtension.equalsIgnoreCase("pptm")) {
                                                Drawable typeDrawable;
                                                if (filenameExtension.equalsIgnoreCase("xml")) {
                                                    folderImage.setVisibility(View.VISIBLE);
                                                    typeCard.setVisibility(View.GONE);
                                                    typeDrawable = context.getResources()
                                                            .getDrawable(R.drawable.fd_ic_xml);
                                                } else {
                                                    if (!filenameExtension.equalsIgnoreCase("html")
                                                            && !filenameExtension.equalsIgnoreCase("htm")) {
                                                        Resources resources;
                                                        if (filenameExtension.equalsIgnoreCase("java")) {
                                                            folderImage.setVisibility(View.VISIBLE);
                                                            typeCard.setVisibility(View.GONE);
                                                            resources = context.getResources();
                                                            folderImage.setImageDrawable(resources.getDrawable(R.drawable.fd_ic_xml));
                                                        } else if (!filenameExtension.equalsIgnoreCase("php")) {
                                                            folderImage.setImageDrawable(context.getResources()
                                                                    .getDrawable(R.drawable.fd_ic_xml));
                                                            folderImage.setVisibility(View.VISIBLE);
                                                            typeCard.setVisibility(View.GONE);
                                                        } else {
                                                            folderImage.setVisibility(View.VISIBLE);
                                                            typeCard.setVisibility(View.GONE);
                                                            resources = context.getResources();
                                                            folderImage.setImageDrawable(resources.getDrawable(R.drawable.fd_ic_xml));
                                                        }
                                                        break iconSelection;
                                                    }
                                                    folderImage.setVisibility(View.VISIBLE);
                                                    typeCard.setVisibility(View.GONE);
                                                    typeDrawable = context.getResources()
                                                            .getDrawable(R.drawable.f_ic_html);
                                                }
                                                folderImage.setImageDrawable(typeDrawable);
                                                break iconSelection;
                                            }
                                            folderImage.setVisibility(View.VISIBLE);
                                            typeCard.setVisibility(View.GONE);
                                            folderImage.setImageDrawable(context.getResources()
                                                    .getDrawable(R.drawable.fd_ic_txt));
                                            break iconSelection;
                                        }
                                        folderImage.setVisibility(View.VISIBLE);
                                        typeCard.setVisibility(View.GONE);
                                        folderImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_ppt));
                                        break iconSelection;
                                    }
                                    folderImage.setVisibility(View.VISIBLE);
                                    typeCard.setVisibility(View.GONE);
                                    folderImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_xls));
                                    break iconSelection;
                                }
                                folderImage.setVisibility(View.VISIBLE);
                                typeCard.setVisibility(View.GONE);
                                drawable = context.getResources().getDrawable(R.drawable.fd_ic_doc);
                            }
                            folderImage.setImageDrawable(drawable);
                            break iconSelection;
                        }
                        extensionText.setText(filenameExtension);
                        folderImage.setVisibility(View.VISIBLE);
                        typeCard.setVisibility(View.GONE);
                        folderImage.setImageDrawable(context.getResources().getDrawable(R.drawable.f_ic_audio));
                        break iconSelection;
                    }
                    // Video branch: Glide loads by path string, and the video placeholder doubles
                    // as the error image, so a video that cannot be decoded still shows the
                    // default tile.
                    Glide.with(context).load(file.getPath()).placeholder(R.drawable.f_default_ic_video)
                            .error(R.drawable.f_default_ic_video).apply(new RequestOptions().diskCacheStrategy(diskCacheStrategy)).into(thumbnailImage);
                    thumbnailImage.setVisibility(View.VISIBLE);
                    folderImage.setVisibility(View.GONE);
                    typeCard.setVisibility(View.GONE);
                    break iconSelection;
                }
                // Image branch: loaded through a file Uri with the photo placeholder. Unlike the
                // video branch, no error drawable is given.
                Glide.with(context).load(Uri.fromFile(file)).placeholder(R.drawable.f_default_ic_photo)
                        .apply(new RequestOptions().diskCacheStrategy(diskCacheStrategy)).into(thumbnailImage);
                thumbnailImage.setVisibility(View.VISIBLE);
                folderImage.setVisibility(View.GONE);
            }
            // Every break out of the labelled block lands here, so the type card ends hidden for
            // every storage row that binds without an exception.
            typeCard.setVisibility(View.GONE);
            boolean favourite = storageFile.isFile_Favorite_storage();
            ImageView fileFavouriteIcon = fileHolder.fileFavouriteIcon;
            ImageView folderFavouriteIcon = fileHolder.folderFavouriteIcon;
            ImageView photoFavouriteIcon = fileHolder.photoFavouriteIcon;
            // The star follows the visible image. Over folderImage, a folder item gets
            // folderFavouriteIcon and a file gets fileFavouriteIcon; when a Glide thumbnail
            // replaced it, photoFavouriteIcon is used. E.g. a favourite "clip.mp4" typed video/mp4
            // shows photoFavouriteIcon, and a favourite folder shows folderFavouriteIcon.
            if (favourite) {
                if (folderImage.getVisibility() == View.VISIBLE) {
                    if (storageFile.isCheck_stor_Dir()) {
                        folderFavouriteIcon.setVisibility(View.VISIBLE);
                        photoFavouriteIcon.setVisibility(View.GONE);
                        fileFavouriteIcon.setVisibility(View.GONE);
                        return;
                    }
                    folderFavouriteIcon.setVisibility(View.GONE);
                    photoFavouriteIcon.setVisibility(View.GONE);
                    fileFavouriteIcon.setVisibility(View.VISIBLE);
                    return;
                }
                photoFavouriteIcon.setVisibility(View.VISIBLE);
                folderFavouriteIcon.setVisibility(View.GONE);
                fileFavouriteIcon.setVisibility(View.GONE);
                return;
            }
            photoFavouriteIcon.setVisibility(View.GONE);
            folderFavouriteIcon.setVisibility(View.GONE);
            fileFavouriteIcon.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode 10 APK rows. The app logo is worked out once per item and cached on it as a bitmap: a
     * stored logo drawable is rendered directly, otherwise the package archive is parsed for its
     * package name and icon. Later binds find the cached bitmap and skip that work. With a bitmap
     * the row shows it through Glide; without one it falls back to the generic APK icon.
     */
    private void bindApkFile(RecyclerView.ViewHolder holder, int position) {
        Context context = this.context;
        List items = this.items;
        try {
            // Null entries report type 1, so only rows holding an item are bound past this point.
            if (getItemViewType(position) != 0) {
                return;
            }
            FileApkViewHolder apkHolder = (FileApkViewHolder) holder;
            String apkFilePath = ((Storage_Apk_pojo) ((ArrayList) items).get(position)).getApk_file_path();
            File file = new File(apkFilePath);
            Uri.fromFile(file);
            TextView fileNameText = apkHolder.fileName;
            ImageView thumbnailImage = apkHolder.imageIcon;
            // The shown name is the item's stored APK name, while the date and size come from the
            // file at the stored path.
            fileNameText.setText(((Storage_Apk_pojo) ((ArrayList) items).get(position)).getApk_file_Name());
            String modifiedDate = new SimpleDateFormat("dd/MM/yyyy").format(Long.valueOf(file.lastModified()));
            apkHolder.dateTime.setText(modifiedDate);
            String fileSize = Formatter.formatShortFileSize(context, file.length());
            apkHolder.itemText.setText(fileSize);
            // The same two-level selection marks as the document rows, read from the APK item's
            // own flags.
            boolean selectVisible = ((Storage_Apk_pojo) ((ArrayList) items).get(position)).isApk_select_Visible();
            View checkLayout = apkHolder.checkLayout;
            if (!selectVisible) {
                checkLayout.setVisibility(View.GONE);
            } else {
                checkLayout.setVisibility(View.VISIBLE);
                boolean fileSelected = ((Storage_Apk_pojo) ((ArrayList) items).get(position)).isApk_file_Selected();
                ImageView selectIcon = apkHolder.selectIcon;
                if (fileSelected) {
                    selectIcon.setVisibility(View.VISIBLE);
                } else {
                    selectIcon.setVisibility(View.GONE);
                }
            }
            Drawable appLogo = ((Storage_Apk_pojo) ((ArrayList) items).get(position)).getApk_app_logo();
            Bitmap appLogoBitmap = ((Storage_Apk_pojo) ((ArrayList) items).get(position)).getBitmap_app_logo();
            // A null cached bitmap means the logo has not yet been rendered for this item.
            if (appLogoBitmap == null) {
                Canvas canvas;
                int width;
                int height;
                if (appLogo != null) {
                    Object apkItem;
                    // A drawable with no intrinsic size reports -1, so it gets a 1×1 bitmap, since
                    // createBitmap rejects sizes of 0 or less. E.g. a 96×96 icon renders into a
                    // 96×96 ARGB_8888 bitmap, while a colour drawable renders into 1×1.
                    if (appLogo.getIntrinsicWidth() > 0 && appLogo.getIntrinsicHeight() > 0) {
                        appLogoBitmap = Bitmap.createBitmap(appLogo.getIntrinsicWidth(),
                                appLogo.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        apkItem = ((ArrayList) items).get(position);
                    } else {
                        appLogoBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                        apkItem = ((ArrayList) items).get(position);
                    }
                    ((Storage_Apk_pojo) apkItem).setBitmap_app_logo(appLogoBitmap);
                    // The bitmap is already stored on the item. The canvas then draws the drawable
                    // stretched over the whole bitmap, filling that stored bitmap in place.
                    canvas = new Canvas(appLogoBitmap);
                    width = canvas.getWidth();
                    height = canvas.getHeight();
                    appLogo.setBounds(0, 0, width, height);
                    appLogo.draw(canvas);
                } else {
                    // With no stored drawable, the APK itself is parsed with flags 0.
                    // getPackageArchiveInfo returns null for a file it cannot parse, which leaves
                    // the logo unset and the row on the fallback icon.
                    PackageManager packageManager = context.getPackageManager();
                    PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(((Storage_Apk_pojo) ((ArrayList) items)
                            .get(position)).getApk_file_path(), 0);
                    if (packageArchiveInfo != null) {
                        // The package-name store is guarded on its own, so a failure there does
                        // not stop the icon lookup that follows.
                        try {
                            ((Storage_Apk_pojo) ((ArrayList) items).get(position))
                                    .setApk_File_packageName(packageArchiveInfo.packageName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Looking up the icon by package name succeeds only for an installed
                        // package. For an APK that is not installed it throws
                        // NameNotFoundException, and the catch falls back to reading the icon from
                        // the archive.
                        try {
                            ((Storage_Apk_pojo) ((ArrayList) items).get(position))
                                    .setApk_app_logo(context.getPackageManager()
                                    .getApplicationIcon(packageArchiveInfo.packageName));
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                // Pointing sourceDir and publicSourceDir at the archive lets
                                // ApplicationInfo.loadIcon read the icon resource from the APK
                                // file itself. If applicationInfo is missing, the inner catch
                                // prints the failure and the logo stays unset.
                                packageArchiveInfo.applicationInfo.sourceDir = packageArchiveInfo.applicationInfo.publicSourceDir = ((Storage_Apk_pojo) ((ArrayList) items).get(position)).getApk_file_path();
                                ((Storage_Apk_pojo) ((ArrayList) items).get(position))
                                        .setApk_app_logo(packageArchiveInfo.applicationInfo.loadIcon(packageManager));
                            } catch (Exception iconException) {
                                iconException.printStackTrace();
                            }
                        }
                    }
                    // Re-reads the logo that the steps above may have stored. If both lookups
                    // failed it is still null and no bitmap is made, so the fallback icon is used.
                    appLogo = ((Storage_Apk_pojo) ((ArrayList) items).get(position)).getApk_app_logo();
                    if (appLogo != null) {
                        Object apkItem;
                        if (appLogo.getIntrinsicWidth() > 0 && appLogo.getIntrinsicHeight() > 0) {
                            appLogoBitmap = Bitmap.createBitmap(appLogo.getIntrinsicWidth(),
                                    appLogo.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                            apkItem = ((ArrayList) items).get(position);
                        } else {
                            appLogoBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                            apkItem = ((ArrayList) items).get(position);
                        }
                        ((Storage_Apk_pojo) apkItem).setBitmap_app_logo(appLogoBitmap);
                        canvas = new Canvas(appLogoBitmap);
                        width = canvas.getWidth();
                        height = canvas.getHeight();
                        appLogo.setBounds(0, 0, width, height);
                        appLogo.draw(canvas);
                    }
                }
            }
            View typeCard = apkHolder.typeCard;
            ImageView folderImage = apkHolder.folderIcon;
            // A rendered logo switches the row to the thumbnail view. ApkIconLoadListener receives
            // Glide's load result for this holder, and the generic APK icon is the placeholder
            // until the bitmap arrives.
            if (appLogoBitmap != null) {
                thumbnailImage.setVisibility(View.VISIBLE);
                folderImage.setVisibility(View.GONE);
                typeCard.setVisibility(View.GONE);
                // Loading a Bitmap skips the disk cache (the bitmap is already in memory).
                RequestBuilder<Drawable> request = Glide.with(context).load(appLogoBitmap);
                RequestOptions options = new RequestOptions();
                DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.ALL;
                request.apply(options.diskCacheStrategy(diskCacheStrategy)).listener(new ApkIconLoadListener(this, apkHolder))
                        .apply(new RequestOptions().diskCacheStrategy(diskCacheStrategy)).placeholder(R.drawable.f_ic_apk).into(thumbnailImage);
            } else {
                // Without a logo bitmap the generic APK icon is shown in folderImage, and the
                // thumbnail keeps whatever visibility it had before.
                folderImage.setImageDrawable(context.getResources().getDrawable(R.drawable.f_ic_apk));
                folderImage.setVisibility(View.VISIBLE);
                typeCard.setVisibility(View.GONE);
            }
            boolean favourite = ((Storage_Apk_pojo) ((ArrayList) items).get(position)).isIs_apk_Favorite();
            ImageView otherFavouriteIcon = apkHolder.otherFavourite;
            ImageView photoFavouriteIcon = apkHolder.photoFavourite;
            ImageView favouriteIcon = apkHolder.fileFavourite;
            // Star choice: over the fallback folderImage the otherFavourite icon, over the logo
            // thumbnail fileFavourite. photoFavourite is hidden in every case of this mode.
            if (!favourite) {
                favouriteIcon.setVisibility(View.GONE);
                photoFavouriteIcon.setVisibility(View.GONE);
                otherFavouriteIcon.setVisibility(View.GONE);
                return;
            }
            if (folderImage.getVisibility() == View.VISIBLE) {
                photoFavouriteIcon.setVisibility(View.GONE);
                favouriteIcon.setVisibility(View.GONE);
                otherFavouriteIcon.setVisibility(View.VISIBLE);
                return;
            }
            favouriteIcon.setVisibility(View.VISIBLE);
            photoFavouriteIcon.setVisibility(View.GONE);
            otherFavouriteIcon.setVisibility(View.GONE);
        } catch (Exception e) {
            // Printed and dropped; the message is read but not used.
            e.printStackTrace();
            e.getMessage();
        }
    }

    /**
     * Mode 11 breadcrumb for the favourites browser. Only position 0 is labelled from string
     * resources and wired to PathClickListener; later entries show their last path segment and
     * hide the arrow. The second argument differs per root: internal storage 1 on the text and 0
     * on the arrow, Favourites 2 on the arrow only, SD card 4 on the text and 3 on the arrow.
     */
    private void bindStoragePath(RecyclerView.ViewHolder holder, int position) {
        StoragePathHolder pathHolder = (StoragePathHolder) holder;
        List items = this.items;
        if (position == 0) {
            ArrayList list = (ArrayList) items;
            boolean isInternalStorage = ((String) list.get(position))
                    .equalsIgnoreCase(Environment.getExternalStorageDirectory().getAbsolutePath());
            Context context = this.context;
            View arrowView;
            PathClickListener clickListener;
            if (isInternalStorage) {
                pathHolder.pathText.setText(context.getString(R.string.lbl_internal_storage));
                arrowView = pathHolder.arrowView;
                arrowView.setVisibility(View.VISIBLE);
                pathHolder.pathText.setOnClickListener(new PathClickListener(position, 1));
                clickListener = new PathClickListener(position, 0);
            } else {
                // The Download root returns early: it gets its label and a visible arrow but no
                // click listener.
                if (((String) list.get(position))
                        .equalsIgnoreCase(Environment.getExternalStorageDirectory().toString() + File.separator
                        + Environment.DIRECTORY_DOWNLOADS)) {
                    pathHolder.pathText.setText(context.getString(R.string.lbl_download1));
                    pathHolder.arrowView.setVisibility(View.VISIBLE);
                    return;
                }
                // The literal string "Favourites", compared ignoring case, is an accepted first
                // entry in this list, not only a path.
                if (((String) list.get(position)).equalsIgnoreCase("Favourites")) {
                    pathHolder.pathText.setText(context.getString(R.string.lbl_fav));
                    arrowView = pathHolder.arrowView;
                    arrowView.setVisibility(View.VISIBLE);
                    clickListener = new PathClickListener(position, 2);
                } else {
                    pathHolder.pathText.setText(context.getString(R.string.lbl_sd_card));
                    arrowView = pathHolder.arrowView;
                    arrowView.setVisibility(View.VISIBLE);
                    pathHolder.pathText.setOnClickListener(new PathClickListener(position, 4));
                    clickListener = new PathClickListener(position, 3);
                }
            }
            // The step shared by the three wired roots attaches the arrow listener chosen above.
            arrowView.setOnClickListener(clickListener);
        } else {
            // Deeper entries show only the last path segment and hide the arrow, so only the root
            // is clickable through this binding.
            pathHolder.pathText.setText(new File((String) ((ArrayList) items).get(position)).getName());
            pathHolder.arrowView.setVisibility(View.GONE);
        }
    }

    /**
     * Mode 12 breadcrumb for the zip browser. Unlike modes 9 and 11, the clickable element is
     * nameText rather than an arrow, and there is no Favourites case, so a first entry of
     * "Favourites" is labelled SD card. Internal storage gets DirectoryClickListener with second
     * argument 0, the SD card 1, and Download none.
     */
    private void bindDirectoryPath(RecyclerView.ViewHolder holder, int position) {
        DirectoryViewHolder dirViewHolder = (DirectoryViewHolder) holder;
        List items = this.items;
        if (position == 0) {
            ArrayList list = (ArrayList) items;
            boolean isInternalStorage = ((String) list.get(position))
                    .equalsIgnoreCase(Environment.getExternalStorageDirectory().getAbsolutePath());
            Context context = this.context;
            View nameText;
            DirectoryClickListener clickListener;
            if (isInternalStorage) {
                dirViewHolder.pathText.setText(context.getString(R.string.lbl_internal_storage));
                nameText = dirViewHolder.nameText;
                nameText.setVisibility(View.VISIBLE);
                clickListener = new DirectoryClickListener(position, 0);
            } else {
                if (((String) list.get(position))
                        .equalsIgnoreCase(Environment.getExternalStorageDirectory().toString() + File.separator
                        + Environment.DIRECTORY_DOWNLOADS)) {
                    dirViewHolder.pathText.setText(context.getString(R.string.lbl_download1));
                    dirViewHolder.nameText.setVisibility(View.VISIBLE);
                    return;
                }
                dirViewHolder.pathText.setText(context.getString(R.string.lbl_sd_card));
                nameText = dirViewHolder.nameText;
                nameText.setVisibility(View.VISIBLE);
                clickListener = new DirectoryClickListener(position, 1);
            }
            nameText.setOnClickListener(clickListener);
        } else {
            dirViewHolder.pathText.setText(new File((String) ((ArrayList) items).get(position)).getName());
            // Deeper entries hide nameText, leaving just the segment name in pathText.
            dirViewHolder.nameText.setVisibility(View.GONE);
        }
    }

    /**
     * Mode 3, the PDF tab, uses the same row steps as mode 0. Icon rule: pdf in any case gives the
     * pdf icon, every other extension the doc icon, and a missing app type the xml icon, because
     * the drawable assigned after the nested chain is the one kept. E.g. "Guide.PDF" shows pdf and
     * "a.txt" shows doc.
     */
    private void bindPdfDocument(RecyclerView.ViewHolder holder, int position) {
        List items = this.items;
        try {
            if (getItemViewType(position) != 0) {
                return;
            }
            DocumentViewHolder2 documentHolder = (DocumentViewHolder2) holder;
            Storage_Document_pojo document = (Storage_Document_pojo) ((ArrayList) items).get(position);
            File file = new File(document.getDoc_file_path());
            document.setDoc_filename(file.getName());
            TextView fileNameText = documentHolder.fileName;
            ImageView folderImage = documentHolder.folderIcon;
            fileNameText.setText(document.getDoc_filename());
            String filenameExtension = file_Utils.getFilenameExtension(file.getName());
            boolean selectVisible = ((Storage_Document_pojo) ((ArrayList) items).get(position)).isDoc_select_Visible();
            View checkLayout = documentHolder.checkLayout;
            if (!selectVisible) {
                checkLayout.setVisibility(View.GONE);
            } else {
                checkLayout.setVisibility(View.VISIBLE);
                boolean fileSelected = ((Storage_Document_pojo) ((ArrayList) items).get(position)).isDoc_file_Selected();
                ImageView selectIcon = documentHolder.selectIcon;
                if (fileSelected) {
                    selectIcon.setVisibility(View.VISIBLE);
                } else {
                    selectIcon.setVisibility(View.GONE);
                }
            }
            folderImage.setVisibility(View.VISIBLE);
            documentHolder.typeCard.setVisibility(View.GONE);
            documentHolder.imageIcon.setVisibility(View.GONE);
            // Only whether the app type is null matters; its value is never compared.
            String appType = document.getDoc_file_appType();
            Context context = this.context;
            Drawable drawable;
            if (appType != null) {
                if (filenameExtension.equalsIgnoreCase("pdf")) {
                    drawable = context.getResources().getDrawable(R.drawable.fd_ic_pdf);
                } else {
                    if (!filenameExtension.equalsIgnoreCase("doc") && !filenameExtension.equalsIgnoreCase("docx")) {
                        if (!filenameExtension.equalsIgnoreCase("xlsx")
                                && !filenameExtension.equalsIgnoreCase("xls")
                                && !filenameExtension.equalsIgnoreCase("xlc")
                                && !filenameExtension.equalsIgnoreCase("xld")) {
                            if (!filenameExtension.equalsIgnoreCase("ppt")
                                    && !filenameExtension.equalsIgnoreCase("pptx")
                                    && !filenameExtension.equalsIgnoreCase("ppsx")
                                    && !filenameExtension.equalsIgnoreCase("pptm")) {
                                if (!filenameExtension.equalsIgnoreCase("txt")
                                        && !filenameExtension.equalsIgnoreCase("tex")
                                        && !filenameExtension.equalsIgnoreCase("text")
                                        && !filenameExtension.equalsIgnoreCase("pptm")) {
                                    Drawable typeDrawable;
                                    if (filenameExtension.equalsIgnoreCase("xml")) {
                                        typeDrawable = context.getResources().getDrawable(R.drawable.fd_ic_xml);
                                    } else {
                                        if (!filenameExtension.equalsIgnoreCase("html")
                                                && !filenameExtension.equalsIgnoreCase("htm")) {
                                            folderImage.setImageDrawable(filenameExtension.equalsIgnoreCase("java")
                                                    ? context.getResources().getDrawable(R.drawable.fd_ic_xml)
                                                    : filenameExtension.equalsIgnoreCase("php")
                                                    ? context.getResources().getDrawable(R.drawable.fd_ic_xml)
                                                    : context.getResources().getDrawable(R.drawable.fd_ic_xml));
                                        }
                                        typeDrawable = context.getResources().getDrawable(R.drawable.f_ic_html);
                                    }
                                    folderImage.setImageDrawable(typeDrawable);
                                }
                                folderImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_txt));
                            }
                            folderImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_ppt));
                        }
                        folderImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_xls));
                    }
                    drawable = context.getResources().getDrawable(R.drawable.fd_ic_doc);
                }
            } else {
                drawable = context.getResources().getDrawable(R.drawable.fd_ic_xml);
            }
            folderImage.setImageDrawable(drawable);
            // formatShortFileSize turns the byte count into a short unit string, such as 1.2 MB,
            // following the context's locale.
            documentHolder.fileItemText.setText(Formatter.formatShortFileSize(context, file.length()));
            documentHolder.dateTime.setText(new SimpleDateFormat("dd/MM/yyyy").format(Long.valueOf(file.lastModified())));
            boolean favourite = ((Storage_Document_pojo) ((ArrayList) items).get(position)).isDoc_file_isFavorite();
            ImageView otherFavouriteIcon = documentHolder.otherFavouriteIcon;
            ImageView photoFavouriteIcon = documentHolder.photoFavIcon;
            ImageView favouriteIcon = documentHolder.favouriteIcon;
            // folderImage was made visible above, so a favourite PDF row ends with
            // otherFavouriteIcon shown.
            if (favourite) {
                if (folderImage.getVisibility() == View.VISIBLE) {
                    photoFavouriteIcon.setVisibility(View.GONE);
                    favouriteIcon.setVisibility(View.GONE);
                    otherFavouriteIcon.setVisibility(View.VISIBLE);
                    return;
                }
                favouriteIcon.setVisibility(View.VISIBLE);
                photoFavouriteIcon.setVisibility(View.GONE);
                otherFavouriteIcon.setVisibility(View.GONE);
                return;
            }
            favouriteIcon.setVisibility(View.GONE);
            photoFavouriteIcon.setVisibility(View.GONE);
            otherFavouriteIcon.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode 4, the PPT tab. Icon rule: ppt, pptx, ppsx or pptm in any case give the ppt icon, every
     * other extension the doc icon, and no app type the xml icon. This routine reads the extension
     * before overwriting the item's name, which makes no difference because both come from the
     * same file name.
     */
    private void bindPresentationDocument(RecyclerView.ViewHolder holder, int position) {
        List items = this.items;
        try {
            FileItemViewHolder documentHolder = (FileItemViewHolder) holder;
            Storage_Document_pojo document = (Storage_Document_pojo) ((ArrayList) items).get(position);
            File file = new File(document.getDoc_file_path());
            String filenameExtension = file_Utils.getFilenameExtension(file.getName());
            document.setDoc_filename(file.getName());
            TextView fileNameText = documentHolder.nameText;
            ImageView folderImage = documentHolder.folderIcon;
            fileNameText.setText(document.getDoc_filename());
            boolean selectVisible = ((Storage_Document_pojo) ((ArrayList) items).get(position)).isDoc_select_Visible();
            View checkLayout = documentHolder.checkLayout;
            if (!selectVisible) {
                checkLayout.setVisibility(View.GONE);
            } else {
                checkLayout.setVisibility(View.VISIBLE);
                boolean fileSelected = ((Storage_Document_pojo) ((ArrayList) items).get(position)).isDoc_file_Selected();
                ImageView selectIcon = documentHolder.selectIcon;
                if (fileSelected) {
                    selectIcon.setVisibility(View.VISIBLE);
                } else {
                    selectIcon.setVisibility(View.GONE);
                }
            }
            folderImage.setVisibility(View.VISIBLE);
            documentHolder.typeCard.setVisibility(View.GONE);
            documentHolder.imageIcon.setVisibility(View.GONE);
            String appType = document.getDoc_file_appType();
            Context context = this.context;
            Drawable drawable;
            if (appType != null) {
                // This first test ignores case, like the later checks, so "PPTX" takes this branch.
                if (!filenameExtension.equalsIgnoreCase("ppt") && !filenameExtension.equalsIgnoreCase("pptx")
                        && !filenameExtension.equalsIgnoreCase("ppsx") && !filenameExtension.equalsIgnoreCase("pptm")) {
                    if (!filenameExtension.equalsIgnoreCase("doc") && !filenameExtension.equalsIgnoreCase("docx")) {
                        if (!filenameExtension.equalsIgnoreCase("xlsx")
                                && !filenameExtension.equalsIgnoreCase("xls")
                                && !filenameExtension.equalsIgnoreCase("xlc")
                                && !filenameExtension.equalsIgnoreCase("xld")) {
                            if (!filenameExtension.equalsIgnoreCase("ppt")
                                    && !filenameExtension.equalsIgnoreCase("pptx")
                                    && !filenameExtension.equalsIgnoreCase("ppsx")
                                    && !filenameExtension.equalsIgnoreCase("pptm")) {
                                if (!filenameExtension.equalsIgnoreCase("txt")
                                        && !filenameExtension.equalsIgnoreCase("tex")
                                        && !filenameExtension.equalsIgnoreCase("text")
                                        && !filenameExtension.equalsIgnoreCase("pptm")) {
                                    Drawable typeDrawable;
                                    if (filenameExtension.equalsIgnoreCase("xml")) {
                                        typeDrawable = context.getResources().getDrawable(R.drawable.fd_ic_xml);
                                    } else {
                                        if (!filenameExtension.equalsIgnoreCase("html")
                                                && !filenameExtension.equalsIgnoreCase("htm")) {
                                            folderImage.setImageDrawable(filenameExtension.equalsIgnoreCase("java")
                                                    ? context.getResources().getDrawable(R.drawable.fd_ic_xml)
                                                    : filenameExtension.equalsIgnoreCase("php")
                                                    ? context.getResources().getDrawable(R.drawable.fd_ic_xml)
                                                    : context.getResources().getDrawable(R.drawable.fd_ic_xml));
                                        }
                                        typeDrawable = context.getResources().getDrawable(R.drawable.f_ic_html);
                                    }
                                    folderImage.setImageDrawable(typeDrawable);
                                }
                                folderImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_txt));
                            }
                            folderImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_ppt));
                        }
                        folderImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_xls));
                    }
                    drawable = context.getResources().getDrawable(R.drawable.fd_ic_doc);
                } else {
                    drawable = context.getResources().getDrawable(R.drawable.fd_ic_ppt);
                }
            } else {
                drawable = context.getResources().getDrawable(R.drawable.fd_ic_xml);
            }
            // This drawable, picked by the first test, is the one the row keeps; the inner chain's
            // assignments are replaced by it.
            folderImage.setImageDrawable(drawable);
            documentHolder.fileInfoText.setText(Formatter.formatShortFileSize(context, file.length()));
            documentHolder.dateText.setText(new SimpleDateFormat("dd/MM/yyyy").format(Long.valueOf(file.lastModified())));
            boolean favourite = ((Storage_Document_pojo) ((ArrayList) items).get(position)).isDoc_file_isFavorite();
            ImageView otherFavouriteIcon = documentHolder.otherFavIcon;
            ImageView photoFavouriteIcon = documentHolder.favIcon;
            ImageView favouriteIcon = documentHolder.favouriteIcon;
            if (favourite) {
                if (folderImage.getVisibility() == View.VISIBLE) {
                    photoFavouriteIcon.setVisibility(View.GONE);
                    favouriteIcon.setVisibility(View.GONE);
                    otherFavouriteIcon.setVisibility(View.VISIBLE);
                    return;
                }
                favouriteIcon.setVisibility(View.VISIBLE);
                photoFavouriteIcon.setVisibility(View.GONE);
                otherFavouriteIcon.setVisibility(View.GONE);
                return;
            }
            favouriteIcon.setVisibility(View.GONE);
            photoFavouriteIcon.setVisibility(View.GONE);
            otherFavouriteIcon.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode 5, the Text tab. Only the exact extension txt, in any case, gets the txt icon. tex and
     * text fall into the nested chain and end on the doc icon like every other extension, and no
     * app type gives xml.
     */
    private void bindTextDocument(RecyclerView.ViewHolder holder, int position) {
        List items = this.items;
        try {
            DocumentViewHolder3 documentHolder = (DocumentViewHolder3) holder;
            Storage_Document_pojo document = (Storage_Document_pojo) ((ArrayList) items).get(position);
            File file = new File(document.getDoc_file_path());
            document.setDoc_filename(file.getName());
            TextView fileNameText = documentHolder.fileName;
            ImageView folderImage = documentHolder.folderIcon;
            fileNameText.setText(document.getDoc_filename());
            String filenameExtension = file_Utils.getFilenameExtension(file.getName());
            boolean selectVisible = ((Storage_Document_pojo) ((ArrayList) items).get(position)).isDoc_select_Visible();
            View checkLayout = documentHolder.checkLayout;
            if (!selectVisible) {
                checkLayout.setVisibility(View.GONE);
            } else {
                checkLayout.setVisibility(View.VISIBLE);
                boolean fileSelected = ((Storage_Document_pojo) ((ArrayList) items).get(position)).isDoc_file_Selected();
                ImageView selectIcon = documentHolder.selectIcon;
                if (fileSelected) {
                    selectIcon.setVisibility(View.VISIBLE);
                } else {
                    selectIcon.setVisibility(View.GONE);
                }
            }
            folderImage.setVisibility(View.VISIBLE);
            documentHolder.typeCard.setVisibility(View.GONE);
            documentHolder.imageIcon.setVisibility(View.GONE);
            String appType = document.getDoc_file_appType();
            Context context = this.context;
            Drawable drawable;
            if (appType != null) {
                if (filenameExtension.equalsIgnoreCase("txt")) {
                    drawable = context.getResources().getDrawable(R.drawable.fd_ic_txt);
                } else {
                    if (!filenameExtension.equalsIgnoreCase("doc") && !filenameExtension.equalsIgnoreCase("docx")) {
                        if (!filenameExtension.equalsIgnoreCase("xlsx")
                                && !filenameExtension.equalsIgnoreCase("xls")
                                && !filenameExtension.equalsIgnoreCase("xlc")
                                && !filenameExtension.equalsIgnoreCase("xld")) {
                            if (!filenameExtension.equalsIgnoreCase("ppt")
                                    && !filenameExtension.equalsIgnoreCase("pptx")
                                    && !filenameExtension.equalsIgnoreCase("ppsx")
                                    && !filenameExtension.equalsIgnoreCase("pptm")) {
                                if (!filenameExtension.equalsIgnoreCase("txt")
                                        && !filenameExtension.equalsIgnoreCase("tex")
                                        && !filenameExtension.equalsIgnoreCase("text")
                                        && !filenameExtension.equalsIgnoreCase("pptm")) {
                                    Drawable typeDrawable;
                                    if (filenameExtension.equalsIgnoreCase("xml")) {
                                        typeDrawable = context.getResources().getDrawable(R.drawable.fd_ic_xml);
                                    } else {
                                        if (!filenameExtension.equalsIgnoreCase("html")
                                                && !filenameExtension.equalsIgnoreCase("htm")) {
                                            folderImage.setImageDrawable(filenameExtension.equalsIgnoreCase("java")
                                                    ? context.getResources().getDrawable(R.drawable.fd_ic_xml)
                                                    : filenameExtension.equalsIgnoreCase("php")
                                                    ? context.getResources().getDrawable(R.drawable.fd_ic_xml)
                                                    : context.getResources().getDrawable(R.drawable.fd_ic_xml));
                                        }
                                        typeDrawable = context.getResources().getDrawable(R.drawable.f_ic_html);
                                    }
                                    folderImage.setImageDrawable(typeDrawable);
                                }
                                folderImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_txt));
                            }
                            folderImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_ppt));
                        }
                        folderImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_xls));
                    }
                    drawable = context.getResources().getDrawable(R.drawable.fd_ic_doc);
                }
            } else {
                drawable = context.getResources().getDrawable(R.drawable.fd_ic_xml);
            }
            folderImage.setImageDrawable(drawable);
            // Size and date come from the file on disk, so a renamed or deleted file shows 0 bytes
            // and the epoch date until the list is rebuilt.
            documentHolder.fileSizeText.setText(Formatter.formatShortFileSize(context, file.length()));
            documentHolder.dateTime.setText(new SimpleDateFormat("dd/MM/yyyy").format(Long.valueOf(file.lastModified())));
            boolean favourite = ((Storage_Document_pojo) ((ArrayList) items).get(position)).isDoc_file_isFavorite();
            ImageView otherFavouriteIcon = documentHolder.otherFavouriteIcon;
            ImageView photoFavouriteIcon = documentHolder.photoFavIcon;
            ImageView favouriteIcon = documentHolder.favouriteIcon;
            if (favourite) {
                if (folderImage.getVisibility() == View.VISIBLE) {
                    photoFavouriteIcon.setVisibility(View.GONE);
                    favouriteIcon.setVisibility(View.GONE);
                    otherFavouriteIcon.setVisibility(View.VISIBLE);
                    return;
                }
                favouriteIcon.setVisibility(View.VISIBLE);
                photoFavouriteIcon.setVisibility(View.GONE);
                otherFavouriteIcon.setVisibility(View.GONE);
                return;
            }
            favouriteIcon.setVisibility(View.GONE);
            photoFavouriteIcon.setVisibility(View.GONE);
            otherFavouriteIcon.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode 6, the Word tab. Both outcomes of the doc/docx test assign the doc icon, so with an app
     * type every extension shows fd_ic_doc, and without one the row shows fd_ic_xml.
     */
    private void bindWordDocument(RecyclerView.ViewHolder holder, int position) {
        List items = this.items;
        try {
            FileViewHolder documentHolder = (FileViewHolder) holder;
            Storage_Document_pojo document = (Storage_Document_pojo) ((ArrayList) items).get(position);
            File file = new File(document.getDoc_file_path());
            document.setDoc_filename(file.getName());
            TextView fileNameText = documentHolder.nameText;
            ImageView folderImage = documentHolder.folderIcon;
            fileNameText.setText(document.getDoc_filename());
            String filenameExtension = file_Utils.getFilenameExtension(file.getName());
            boolean selectVisible = ((Storage_Document_pojo) ((ArrayList) items).get(position)).isDoc_select_Visible();
            View checkLayout = documentHolder.checkLayout;
            if (!selectVisible) {
                checkLayout.setVisibility(View.GONE);
            } else {
                checkLayout.setVisibility(View.VISIBLE);
                boolean fileSelected = ((Storage_Document_pojo) ((ArrayList) items).get(position)).isDoc_file_Selected();
                ImageView selectIcon = documentHolder.selectIcon;
                if (fileSelected) {
                    selectIcon.setVisibility(View.VISIBLE);
                } else {
                    selectIcon.setVisibility(View.GONE);
                }
            }
            folderImage.setVisibility(View.VISIBLE);
            documentHolder.typeCard.setVisibility(View.GONE);
            documentHolder.imageIcon.setVisibility(View.GONE);
            String appType = document.getDoc_file_appType();
            Context context = this.context;
            Drawable drawable;
            if (appType != null) {
                if (!filenameExtension.equalsIgnoreCase("doc") && !filenameExtension.equalsIgnoreCase("docx")) {
                    if (!filenameExtension.equalsIgnoreCase("doc") && !filenameExtension.equalsIgnoreCase("docx")) {
                        if (!filenameExtension.equalsIgnoreCase("xlsx")
                                && !filenameExtension.equalsIgnoreCase("xls")
                                && !filenameExtension.equalsIgnoreCase("xlc")
                                && !filenameExtension.equalsIgnoreCase("xld")) {
                            if (!filenameExtension.equalsIgnoreCase("ppt")
                                    && !filenameExtension.equalsIgnoreCase("pptx")
                                    && !filenameExtension.equalsIgnoreCase("ppsx")
                                    && !filenameExtension.equalsIgnoreCase("pptm")) {
                                if (!filenameExtension.equalsIgnoreCase("txt")
                                        && !filenameExtension.equalsIgnoreCase("tex")
                                        && !filenameExtension.equalsIgnoreCase("text")
                                        && !filenameExtension.equalsIgnoreCase("pptm")) {
                                    Drawable typeDrawable;
                                    if (filenameExtension.equalsIgnoreCase("xml")) {
                                        typeDrawable = context.getResources().getDrawable(R.drawable.fd_ic_xml);
                                    } else {
                                        if (!filenameExtension.equalsIgnoreCase("html")
                                                && !filenameExtension.equalsIgnoreCase("htm")) {
                                            folderImage.setImageDrawable(filenameExtension.equalsIgnoreCase("java")
                                                    ? context.getResources().getDrawable(R.drawable.fd_ic_xml)
                                                    : filenameExtension.equalsIgnoreCase("php")
                                                    ? context.getResources().getDrawable(R.drawable.fd_ic_xml)
                                                    : context.getResources().getDrawable(R.drawable.fd_ic_xml));
                                        }
                                        typeDrawable = context.getResources().getDrawable(R.drawable.f_ic_html);
                                    }
                                    folderImage.setImageDrawable(typeDrawable);
                                }
                                folderImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_txt));
                            }
                            folderImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_ppt));
                        }
                        folderImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fd_ic_xls));
                    }
                    drawable = context.getResources().getDrawable(R.drawable.fd_ic_doc);
                } else {
                    drawable = context.getResources().getDrawable(R.drawable.fd_ic_doc);
                }
            } else {
                drawable = context.getResources().getDrawable(R.drawable.fd_ic_xml);
            }
            folderImage.setImageDrawable(drawable);
            documentHolder.fileText.setText(Formatter.formatShortFileSize(context, file.length()));
            documentHolder.dateText.setText(new SimpleDateFormat("dd/MM/yyyy").format(Long.valueOf(file.lastModified())));
            boolean favourite = ((Storage_Document_pojo) ((ArrayList) items).get(position)).isDoc_file_isFavorite();
            ImageView otherFavouriteIcon = documentHolder.otherFavIcon;
            ImageView photoFavouriteIcon = documentHolder.favPhotoIcon;
            ImageView favouriteIcon = documentHolder.favIcon;
            // folderImage is visible for every Word row, so favourites show otherFavIcon and hide
            // the other two.
            if (favourite) {
                if (folderImage.getVisibility() == View.VISIBLE) {
                    photoFavouriteIcon.setVisibility(View.GONE);
                    favouriteIcon.setVisibility(View.GONE);
                    otherFavouriteIcon.setVisibility(View.VISIBLE);
                    return;
                }
                favouriteIcon.setVisibility(View.VISIBLE);
                photoFavouriteIcon.setVisibility(View.GONE);
                otherFavouriteIcon.setVisibility(View.GONE);
                return;
            }
            favouriteIcon.setVisibility(View.GONE);
            photoFavouriteIcon.setVisibility(View.GONE);
            otherFavouriteIcon.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode 7 rows. Every entry gets the zip icon whatever its name or type; the name comes from
     * the item, and the date and size from the file at the stored path. A null entry reports type
     * 1, but mode 7 builds the same holder for any type, so binding it throws at the first item
     * access and is only printed.
     */
    private void bindZipFile(RecyclerView.ViewHolder holder, int position) {
        Context context = this.context;
        List items = this.items;
        try {
            FileViewHolder2 zipHolder = (FileViewHolder2) holder;
            // The stored path is used only for the date and size; the shown name is read from the
            // item further down.
            File file = new File(((phoneStorageFiles) ((ArrayList) items).get(position)).getFile_storage_Path());
            if (!((phoneStorageFiles) ((ArrayList) items).get(position)).isIs_select_Visible()) {
                zipHolder.checkLayout.setVisibility(View.GONE);
            } else {
                zipHolder.checkLayout.setVisibility(View.VISIBLE);
                boolean fileSelected = ((phoneStorageFiles) ((ArrayList) items).get(position)).isCheck_file_Selected();
                ImageView selectIcon = zipHolder.selectIcon;
                if (fileSelected) {
                    selectIcon.setVisibility(View.VISIBLE);
                } else {
                    selectIcon.setVisibility(View.GONE);
                }
            }
            ImageView folderImage = zipHolder.storageFolderIcon;
            // Both locals name the same view, storageFolderIcon, so it is made visible just below.
            // The favourite test therefore always takes its first branch, and a favourite row
            // shows otherFileFavourite.
            ImageView zipIcon = zipHolder.storageFolderIcon;
            folderImage.setImageDrawable(context.getResources().getDrawable(R.drawable.f_ic_zip));
            zipIcon.setVisibility(View.VISIBLE);
            zipHolder.typeCard.setVisibility(View.GONE);
            zipHolder.fileName.setText(((phoneStorageFiles) ((ArrayList) items).get(position)).getStorage_fileName());
            zipHolder.dateTime.setText(new SimpleDateFormat("dd/MM/yyyy").format(Long.valueOf(file.lastModified())));
            zipHolder.fileItemText.setText(Formatter.formatShortFileSize(context, file.length()));
            boolean favourite = ((phoneStorageFiles) ((ArrayList) items).get(position)).isFile_Favorite_storage();
            ImageView otherFavouriteIcon = zipHolder.otherFileFavourite;
            ImageView photoFavouriteIcon = zipHolder.photoFavourite;
            ImageView favouriteIcon = zipHolder.fileFavourite;
            if (favourite) {
                if (zipIcon.getVisibility() == View.VISIBLE) {
                    photoFavouriteIcon.setVisibility(View.GONE);
                    favouriteIcon.setVisibility(View.GONE);
                    otherFavouriteIcon.setVisibility(View.VISIBLE);
                    return;
                }
                favouriteIcon.setVisibility(View.VISIBLE);
                photoFavouriteIcon.setVisibility(View.GONE);
                otherFavouriteIcon.setVisibility(View.GONE);
                return;
            }
            favouriteIcon.setVisibility(View.GONE);
            photoFavouriteIcon.setVisibility(View.GONE);
            otherFavouriteIcon.setVisibility(View.GONE);
        } catch (Exception e) {
            // Printed and swallowed like the other bind routines, leaving the row partly updated.
            e.printStackTrace();
        }
    }
}
