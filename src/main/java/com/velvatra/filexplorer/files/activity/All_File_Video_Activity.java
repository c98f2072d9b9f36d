/*
 * Shows the device's video files in a three-column grid under date headers, and lets the user
 * select entries to favourite, share, copy, move, compress, rename or delete. onCreate builds the
 * views and the banner ad, starts a background ActivityTask and subscribes to bus events.
 * rebuildList or rebuildListDescending flattens dateGroups (date title to entries) into items, the
 * one list that show_items hands to FileListAdapter. Selection lives in each Images_Pojo's flags,
 * and t_update_Select recounts them to drive the bars, selectedCount and currentIndex. removeItems
 * drops paths from items and then calls removeFromGroups so dateGroups matches.
 */
package com.velvatra.filexplorer.files.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.FileManagerApp;
import com.velvatra.filexplorer.files.R;
import com.velvatra.filexplorer.files.ActionHost;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.ads.fm_Google_inter_ads;
import com.velvatra.filexplorer.files.VideoDialogButtonListener;
import com.velvatra.filexplorer.files.FileList;
import com.velvatra.filexplorer.files.ZipNameClickListener;
import com.velvatra.filexplorer.files.DeleteEvent;
import com.velvatra.filexplorer.files.class_utillls.File_RxBus;
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.class_utillls.File_Sort_Dialog;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;
import com.velvatra.filexplorer.files.class_utillls.file_Custome;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;
import com.velvatra.filexplorer.files.FileListAdapter;
import com.velvatra.filexplorer.files.SpanSizeLookup;
import com.velvatra.filexplorer.files.AppConstants;
import com.velvatra.filexplorer.files.FileRenamedEvent;
import com.velvatra.filexplorer.files.FileNameUtils;
import com.velvatra.filexplorer.files.CopyMoveDialog;
import com.velvatra.filexplorer.files.SortOptionListener;
import com.velvatra.filexplorer.files.StringUtils;
import com.velvatra.filexplorer.files.AdCallbackListener;
import com.velvatra.filexplorer.files.MenuItemClickListener;
import com.velvatra.filexplorer.files.SortComparator;
import com.velvatra.filexplorer.files.ColorUtils;
import com.velvatra.filexplorer.files.VideoCancelListener;
import com.velvatra.filexplorer.files.ActivityTask;
import com.velvatra.filexplorer.files.MediaScanSilentListenerB;
import com.velvatra.filexplorer.files.VideoActionHandler;
import com.velvatra.filexplorer.files.pojo_class.Image_Date_Title;
import com.velvatra.filexplorer.files.pojo_class.Images_Pojo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

/**
 * ============================================================
 *  FileVideoActivity
 * ============================================================
 *
 * Displays all video files on the device grouped by date.
 *
 * Features:
 *   - Display videos grouped by date
 *   - Multi-select with favourite/add/extra options
 *   - Copy, move, delete, share, rename, compress operations
 *   - Storage permission & SD card URI handling
 *   - Adaptive banner ad
 */
public class All_File_Video_Activity extends ActionHost implements
        View.OnClickListener, SortOptionListener {

    // ── Ad references ──────────────────────────────────────────────────────────
    public AdView adView;
    /**
     * Container for the banner; onCreate empties it before adding the AdView, so it holds only
     * that one ad view.
     */
    public LinearLayout bannerLayout;
    public TextView bannerText;

    // ── Inline ad container ────────────────────────────────────────────────────
    public FrameLayout inlineAdFrame;

    // ── Toolbar icons ──────────────────────────────────────────────────────────
    public ImageView compressIcon, copyIcon, deleteIcon, moreIcon,
            moveIcon, sendIcon, itemUnselectIcon;
    public ImageView backIcon, closeIcon;
    public ImageView selectAllIcon, favSelectIcon, favUnselectIcon;

    // ── Bottom bar views ───────────────────────────────────────────────────────
    public LinearLayout bottomView, emptyView, copyLayout, deleteLayout,
            moreLayout, moveLayout, sendLayout,
            extractLayout, compressLayout;
    /**
     * Selection bar; onBackPressed checks whether it is visible to choose between clearing the
     * selection and leaving the screen.
     */
    public RelativeLayout selectedView, checkAllLayout;
    /**
     * Normal toolbar; updateSelectionBar hides it while the selection bar is shown and shows it
     * again when the selection ends.
     */
    public RelativeLayout toolbarLayout, favouriteLayout;

    // ── Common views ───────────────────────────────────────────────────────────
    public ProgressBar loader;
    /**
     * Gets its GridLayoutManager and adapter only in show_items, so it stays empty until the
     * loaded data reaches that method.
     */
    public RecyclerView recyclerView;

    // ── Text labels ────────────────────────────────────────────────────────────
    public TextView selectText, compressText, copyText, deleteText,
            moreText, moveText, sendText;

    // ── Adapter & data ─────────────────────────────────────────────────────────
    public FileListAdapter adapter;
    /**
     * One non-cancelable dialog built in onCreate and reused by both startDelete and
     * t_startCompress, which set its message before showing it.
     */
    public ProgressDialog progressDialog;
    /**
     * Position in items of the last selected entry that t_update_Select found; renameFile writes
     * the new name into this row, which is why rename is only offered when exactly one entry is
     * selected.
     */
    public int currentIndex = 0;
    /**
     * Flat adapter list in which each Image_Date_Title header is followed by its group's
     * Images_Pojo entries. It is final and is cleared and refilled in place, so the adapter built
     * in show_items keeps seeing the same list object.
     */
    public final ArrayList items = new ArrayList();

    // ── Selection state ────────────────────────────────────────────────────────
    public int selectedCount = 0;
    /**
     * True after the check-all control selected every entry; reset by t_unselect_item, the
     * favourite actions and a second check-all tap.
     */
    public boolean allSelected = false;

    // ── Paths ──────────────────────────────────────────────────────────────────
    public String compressPath, lastPath, storagePath;

    /**
     * Maps a date title to the ArrayList of Images_Pojo entries for that date. LinkedHashMap keeps
     * insertion order, and that order becomes the header order in items; after a rebuild the same
     * group lists are also referenced from items and the headers.
     */
    public LinkedHashMap dateGroups = new LinkedHashMap();

    // ══════════════════════════════════════════════════════════════════════════
    //  LIFECYCLE
    // ══════════════════════════════════════════════════════════════════════════

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Sets up the window, banner ad, views, app folders, progress dialog, bus subscriptions
        // and click listeners, then starts the background load while the loader spinner is shown.
        super.onCreate(savedInstanceState);

        // Every API level except 26 locks the screen to portrait; on API 26 the orientation is
        // left as declared.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Runs before setContentView, so any locale it applies is already in place when the layout
        // is inflated.
        FileManagerApp.applySavedLanguage(this);
        setContentView(R.layout.act_video);

        // setSystemUiVisibility replaces all system UI flags with this single one, which asks for
        // dark status bar icons over the themed bar colour set next.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ColorUtils.getColor(this, R.color.theme_color));

        // ── Ad setup ───────────────────────────────────────────────────────────
        bannerLayout = findViewById(R.id.ll_banner);
        bannerText = findViewById(R.id.banner_txt);
        inlineAdFrame = findViewById(R.id.frma_inline);

        String adUnitId = AppConstants.videoBannerAdId;
        adView = new AdView(this);
        adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE))
                .getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        // Converts the screen width from pixels to density-independent pixels for the adaptive
        // banner; for example 1080 px at density 2.75 gives 392 dp after the int cast drops the
        // fraction.
        int adWidth = (int) (metrics.widthPixels / metrics.density);

        // Requests an inline adaptive banner that fills the full screen width with a maximum
        // height of 70 dp.
        AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, 70);
        adView.setAdSize(adSize);
        adView.setAdUnitId(adUnitId);

        // Clearing the container first means a recreated activity never stacks a second ad view
        // next to an earlier one.
        bannerLayout.removeAllViews();
        bannerLayout.addView(adView);

        AdRequest fmAdReq = new AdRequest.Builder().build();
        adView.loadAd(fmAdReq);

        adView.setAdListener(new AdCallbackListener(this, 3));

        // ── Toolbar icons ──────────────────────────────────────────────────────
        compressIcon = findViewById(R.id.iv_compress);
        copyIcon = findViewById(R.id.iv_copy);
        deleteIcon = findViewById(R.id.iv_delete);
        moreIcon = findViewById(R.id.iv_more);
        moveIcon = findViewById(R.id.iv_move);
        sendIcon = findViewById(R.id.img_send);

        selectAllIcon = findViewById(R.id.img_select_all);
        favSelectIcon = findViewById(R.id.img_fav_select);
        favUnselectIcon = findViewById(R.id.img_fav_unselect);
        itemUnselectIcon = findViewById(R.id.img_item_unselect);

        // ── Bottom bar views ───────────────────────────────────────────────────
        bottomView = findViewById(R.id.lin_bottom_view);
        emptyView = findViewById(R.id.lin_view_empty);
        favouriteLayout = findViewById(R.id.rel_favourite);
        compressLayout = findViewById(R.id.lin_compress);
        copyLayout = findViewById(R.id.lin_copy);
        deleteLayout = findViewById(R.id.lin_delete);
        moreLayout = findViewById(R.id.lin_more);
        moveLayout = findViewById(R.id.lin_move);
        selectedView = findViewById(R.id.lin_selected);
        sendLayout = findViewById(R.id.lin_send);
        toolbarLayout = findViewById(R.id.rel_toolbar);
        loader = findViewById(R.id.pb_loader);
        recyclerView = findViewById(R.id.rev_data);

        // ── Text labels ────────────────────────────────────────────────────────
        selectText = findViewById(R.id.tv_select);
        compressText = findViewById(R.id.tv_compress);
        copyText = findViewById(R.id.tv_copy);
        deleteText = findViewById(R.id.tv_delete);
        moreText = findViewById(R.id.tv_more);
        moveText = findViewById(R.id.tv_move);
        sendText = findViewById(R.id.send_txt);

        // ── Extra layouts ──────────────────────────────────────────────────────
        extractLayout = findViewById(R.id.lin_extract);
        checkAllLayout = findViewById(R.id.rel_check_all);
        backIcon = findViewById(R.id.iv_back);
        closeIcon = findViewById(R.id.img_close);
        moreIcon = findViewById(R.id.iv_more);

        // The spinner stays visible until show_items runs, or until a rebuild finds an adapter and
        // hides it.
        loader.setVisibility(View.VISIBLE);

        // ── Load files on background thread ────────────────────────────────────
        new Thread(new ActivityTask(this, 3)).start();

        itemUnselectIcon.setImageDrawable(
                getResources().getDrawable(R.drawable.f_ic_unselect));
        selectAllIcon.setImageDrawable(
                getResources().getDrawable(R.drawable.fm_ic_select));
        favSelectIcon.setImageDrawable(
                getResources().getDrawable(R.drawable.fd_ic_favourites_black));
        favUnselectIcon.setImageDrawable(
                getResources().getDrawable(R.drawable.fd_ic_add_favourites_black));

        // Create app folder structure on storage
        File rootDir = new File(
                Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/" + getString(R.string.app_name));
        // Creates the app's folder under the external storage root, named after the app_name
        // string; mkdirs also creates any missing parents.
        if (!rootDir.exists()) rootDir.mkdirs();
        rootDir.getPath();

        // Compress and extract folders are created inside that app folder; only the compress path
        // is kept, in compressPath.
        File compressDir = new File(rootDir.getPath()
                + "/" + getString(R.string.lbl_file_compress));
        if (!compressDir.exists()) compressDir.mkdirs();

        File xyDir = new File(rootDir.getPath()
                + "/" + getString(R.string.lbl_file_extract));
        if (!xyDir.exists()) xyDir.mkdirs();

        compressPath = compressDir.getPath();
        xyDir.getPath();

        // storagePath is the value file_Utils.StoragePath returns for "ExternalStorage".
        // renameFile, t_update_Select and startCopyMove treat a non-null, non-empty value as a
        // path fragment and test file paths against it with contains().
        storagePath = file_Utils.StoragePath(this, "ExternalStorage");

        // Not cancelable by the back key or by touching outside, so once shown it stays until code
        // dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.lbl_delet_file));
        progressDialog.setCanceledOnTouchOutside(false);

        // ── RxBus event subscriptions ──────────────────────────────────────────
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this,
                StringUtils.applyDefaults(File_RxBus.getRxbus_Instance()
                                .Rxbus_Observable(FileList.class)
                                .g(Schedulers.io()))
                        .f(new VideoActionHandler(this, 0), new VideoActionHandler(this, 1)));

        // Same pattern as the FileList subscription above, for DeleteEvent. Both subscriptions are
        // registered under this activity, and onDestroy removes them with Rxbus_unregister.
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this,
                StringUtils.applyDefaults(File_RxBus.getRxbus_Instance()
                                .Rxbus_Observable(DeleteEvent.class)
                                .g(Schedulers.io()))
                        .f(new VideoActionHandler(this, 2), new VideoActionHandler(this, 3)));

        // ── Click listeners ────────────────────────────────────────────────────
        moreIcon.setOnClickListener(this);
        // Every view registered here goes to onClick, which picks the action by view id.
        closeIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        checkAllLayout.setOnClickListener(this);
        favouriteLayout.setOnClickListener(this);
        compressLayout.setOnClickListener(this);
        copyLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        extractLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        moveLayout.setOnClickListener(this);
        sendLayout.setOnClickListener(this);

        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "File_video_Act_onCreate");
    }

    /**
     * On return to the screen, finishes the share round-trip started by shareSelected and rebuilds
     * the list once if refreshList was set.
     */
    @Override
    public final void onResume() {
        super.onResume();
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "File_video_Act_onResume");

        // shareSelected sets externalActivityState to 1 and is_showing to true before opening the
        // chooser; coming back resets the state to -1 and clears is_showing, so this runs once per
        // share.
        if (AppConstants.externalActivityState == 1) {
            AppConstants.externalActivityState = -1;
            fm_AppOpenAds.is_showing = false;
        }

        // refreshList is a static flag; the rebuild uses descending group order, and the flag is
        // cleared afterwards so later resumes skip the rebuild until something sets it again.
        if (AppConstants.refreshList) {
            rebuildListDescending();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                loader.setVisibility(View.GONE);
            }
            AppConstants.refreshList = false;
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  ITEM UNSELECT
    // ══════════════════════════════════════════════════════════════════════════

    public final void t_unselect_item() {
        // Leaves selection mode: clears the checkbox visibility and the selected flag on every
        // video entry (headers are skipped), refreshes the grid, zeroes the counters and shows the
        // toolbar with the bars hidden.
        for (int t_pos = 0; t_pos < items.size(); t_pos++) {
            if (items.get(t_pos) != null && items.get(t_pos) instanceof Images_Pojo) {
                Images_Pojo pojo_list = (Images_Pojo) items.get(t_pos);
                pojo_list.setIs_select_Visible(false);
                pojo_list.setPhoto_file_Selected(false);
            }
        }

        if (adapter != null) adapter.notifyDataSetChanged();

        selectedCount = 0;
        allSelected = false;
        // Count 0, toolbar shown, selection and bottom bars hidden.
        updateSelectionBar(0, true, false);
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  REBUILD LIST — ASCENDING
    // ══════════════════════════════════════════════════════════════════════════

    public final void rebuildList() {
        // Sort value saved by onSortSelected; it picks how each date group is ordered before the
        // group is copied into items.
        int value = File_Share_Pref_Manag.get_value_sort(this);

        // Keys are copied into a list so they can be walked by index; their order is the insertion
        // order of dateGroups, which becomes the header order on screen.
        Set keys = dateGroups.keySet();
        ArrayList totalKeys = new ArrayList();
        totalKeys.addAll(keys);
        // items is emptied first and refilled below; the adapter only learns of the change through
        // the notify at the end, and only if it already exists.
        items.clear();

        for (int i = 0; i < totalKeys.size(); i++) {
            String dateTitle = (String) totalKeys.get(i);

            ArrayList imageList = (ArrayList) dateGroups.get(dateTitle);
            // Null or empty groups get no header, so the grid never shows a date title with
            // nothing under it.
            if (imageList == null || imageList.size() == 0) continue;

            Image_Date_Title titleItem = new Image_Date_Title();
            titleItem.setDate_title(dateTitle);

            ArrayList itemList = new ArrayList();

            // itemList is the same list object that dateGroups holds, so sorting here reorders the
            // stored group in place. A stored sort value outside 1–6 keeps the stored order.
            switch (value) {
                // Values 1 to 4 go to StringUtils.sortByIndex; note that 3 passes index 3 and 4
                // passes index 2. Values 5 and 6 use sortList with isNewer true and false.
                case 1:
                    itemList = imageList;
                    StringUtils.sortByIndex(0, itemList);
                    break;
                case 2:
                    itemList = imageList;
                    StringUtils.sortByIndex(1, itemList);
                    break;
                case 3:
                    itemList = imageList;
                    StringUtils.sortByIndex(3, itemList);
                    break;
                case 4:
                    itemList = imageList;
                    StringUtils.sortByIndex(2, itemList);
                    break;
                case 5:
                    itemList = imageList;
                    sortList(true, itemList);
                    break;
                case 6:
                    itemList = imageList;
                    sortList(false, itemList);
                    break;
                default:
                    itemList = imageList;
                    break;
            }

            if (itemList.size() == 0) continue;

            // The header keeps a reference to the same group list whose entries follow it in
            // items; for example a group of 3 adds 4 rows: the header, then the 3 entries.
            titleItem.setImage_list(itemList);
            items.add(titleItem);
            items.addAll(itemList);
        }

        // Before show_items has created the adapter, only items is filled here, and show_items
        // later builds the adapter over it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            loader.setVisibility(View.GONE);
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  REBUILD LIST — DESCENDING
    // ══════════════════════════════════════════════════════════════════════════

    public final void rebuildListDescending() {
        // Same flattening as rebuildList, except that each group is reversed after sorting, so
        // entries within a date appear in the opposite order; the header order still follows
        // dateGroups.
        int value = File_Share_Pref_Manag.get_value_sort(this);

        Set keys = dateGroups.keySet();
        ArrayList totalKeys = new ArrayList();
        totalKeys.addAll(keys);
        items.clear();

        for (int i = 0; i < totalKeys.size(); i++) {
            String dateTitle = (String) totalKeys.get(i);

            ArrayList imageList = (ArrayList) dateGroups.get(dateTitle);
            if (imageList == null || imageList.size() == 0) continue;

            Image_Date_Title titleItem = new Image_Date_Title();
            titleItem.setDate_title(dateTitle);

            ArrayList itemList = new ArrayList();

            switch (value) {
                case 1:
                    itemList = imageList;
                    StringUtils.sortByIndex(0, itemList);
                    break;
                case 2:
                    itemList = imageList;
                    StringUtils.sortByIndex(1, itemList);
                    break;
                case 3:
                    itemList = imageList;
                    StringUtils.sortByIndex(3, itemList);
                    break;
                case 4:
                    itemList = imageList;
                    StringUtils.sortByIndex(2, itemList);
                    break;
                case 5:
                    itemList = imageList;
                    sortList(true, itemList);
                    break;
                case 6:
                    itemList = imageList;
                    sortList(false, itemList);
                    break;
                default:
                    itemList = imageList;
                    break;
            }

            if (itemList.size() == 0) continue;

            titleItem.setImage_list(itemList);
            // The reverse acts on the list stored in dateGroups and held by the header. For sort
            // values 1 to 6 each call re-sorts first, so repeated calls give the same result; for
            // any other value nothing re-sorts, and each call flips the stored order again.
            Collections.reverse(itemList);
            items.add(titleItem);
            items.addAll(itemList);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
            loader.setVisibility(View.GONE);
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  RENAME FILE
    // ══════════════════════════════════════════════════════════════════════════

    public final void renameFile(File oldFile, String newName) {
        // The target sits in the same folder as the old file, for example /x/a.mp4 with "b.mp4"
        // gives /x/b.mp4; nothing appends an extension, so newName must carry its own.
        File newFile = new File(oldFile.getParent() + "/" + newName);

        oldFile.getPath();
        newFile.getPath();

        // An existing target shows the already-exists dialog and returns without touching either
        // file.
        if (newFile.exists()) {
            Dialog dialog = new Dialog(this, R.style.all_Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_alreday_exist);
            dialog.setCanceledOnTouchOutside(true);

            // setupDialogWindow prepares the dialog's window, and its return value is used as the
            // OK button view, lin_alredy_ok.
            LinearLayout lin_alredy_ok = (LinearLayout) StringUtils.setupDialogWindow(0, dialog.getWindow(), dialog, 17, R.id.lin_alredy_ok);
            lin_alredy_ok.setOnClickListener(new VideoDialogButtonListener(this, dialog, 3));

            fm_AppOpenAds.is_showing = true;
            dialog.show();
            return;
        }

        boolean is_send = false;

        // Files whose path contains storagePath are renamed through
        // File_Storage_fun.storage_renameFile; every other file, and every file when storagePath
        // is null or empty, goes through File.renameTo. A false result skips all the updates
        // below, with no message.
        if (storagePath != null && !storagePath.equalsIgnoreCase("")) {
            if (oldFile.getPath().contains(storagePath)) {
                is_send = File_Storage_fun.storage_renameFile(oldFile, newName, this);
            } else {
                is_send = oldFile.renameTo(newFile);
            }
        } else {
            is_send = oldFile.renameTo(newFile);
        }

        if (is_send) {
            // Asks the media scanner to index the new path so other apps querying media see the
            // renamed file.
            MediaScannerConnection.scanFile(
                    this,
                    new String[]{newFile.getPath()},
                    null,
                    new MediaScanSilentListenerB(1)
            );

            // currentIndex was set by the last t_update_Select, so it points at the one selected
            // entry; only an Images_Pojo row gets its path and name updated in memory.
            if (items.get(currentIndex) instanceof Images_Pojo) {
                Images_Pojo pojo = (Images_Pojo) items.get(currentIndex);
                pojo.setPhoto_Path(newFile.getPath());
                pojo.setPhoto_fileName(newFile.getName());
            }

            // Assumes the adapter exists, which holds once show_items has built it over a
            // non-empty list.
            adapter.notifyItemChanged(currentIndex);
            Toast.makeText(this, getResources().getString(R.string.lbl_rename_sucess), Toast.LENGTH_SHORT).show();

            // Posts the old and new File on the bus so other subscribers can update their own
            // copies of this file.
            File_RxBus.getRxbus_Instance().file_Rxbus_post(new FileRenamedEvent(oldFile, newFile));
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  ON BACK PRESSED
    // ══════════════════════════════════════════════════════════════════════════

    @Override
    public final void onBackPressed() {
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "File_video_Act_onBack");

        // While the selection bar is visible, back only clears the selection and stays on the
        // screen; otherwise it tries to show an interstitial, then lets the activity close.
        if (selectedView.getVisibility() == View.VISIBLE) {
            t_unselect_item();
        } else {
            fm_Google_inter_ads.googleinter_show(this, "File_video_Act_onBack");
            super.onBackPressed();
            finish();
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  CLICK LISTENER
    // ══════════════════════════════════════════════════════════════════════════

    @Override
    public void onClick(View view) {
        // Every click listener registered in onCreate lands here, and the view id picks the
        // action.
        switch (view.getId()) {

            case R.id.img_close:
                t_unselect_item();
                break;

            // The sort dialog is given this activity, which implements SortOptionListener; the
            // chosen option arrives in onSortSelected.
            case R.id.iv_more:
                fm_AppOpenAds.is_showing = true;
                File_Sort_Dialog sort_dialog = new File_Sort_Dialog(this);
                sort_dialog.show(getSupportFragmentManager(), sort_dialog.getTag());
                break;

            case R.id.iv_back:
                onBackPressed();
                break;

            // A second tap deselects everything, hides the selection bar and restores the toolbar;
            // the first tap selects every entry, and selectAll(true) then refreshes the bars
            // through t_update_Select.
            case R.id.rel_check_all:
                if (allSelected) {
                    allSelected = false;
                    selectAll(false);
                    selectAllIcon.setVisibility(View.GONE);
                    selectedView.setVisibility(View.GONE);
                    toolbarLayout.setVisibility(View.VISIBLE);
                } else {
                    allSelected = true;
                    selectAll(true);
                    selectAllIcon.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.rel_favourite:
                // With nothing selected the favourite control does nothing.
                if (selectedCount == 0) return;

                // favSelectIcon is visible only when t_update_Select found every selected entry
                // already a favourite, so this branch removes favourites; the else branch adds
                // them.
                if (favSelectIcon.getVisibility() == View.VISIBLE) {
                    allSelected = false;
                    selectAllIcon.setVisibility(View.GONE);

                    ArrayList fav_list = File_Share_Pref_Manag.Fav_list_get(this);
                    if (fav_list == null) fav_list = new ArrayList();

                    int top = 0;
                    for (int t_pos = 0; t_pos < items.size(); t_pos++) {
                        if (items.get(t_pos) != null && items.get(t_pos) instanceof Images_Pojo) {
                            Images_Pojo pojo_list = (Images_Pojo) items.get(t_pos);

                            // Only entries that are both selected and favourite are unmarked and
                            // removed by path from the stored list; top counts them for the toast.
                            // Selection is cleared on every entry either way.
                            if (pojo_list.isPhoto_file_Selected() && pojo_list.isCheck_photo_Favorite()) {
                                pojo_list.setCheck_photo_Favorite(false);
                                top = top + 1;
                                if (fav_list.contains(pojo_list.getPhoto_Path()))
                                    fav_list.remove(pojo_list.getPhoto_Path());
                            }

                            pojo_list.setIs_select_Visible(false);
                            pojo_list.setPhoto_file_Selected(false);
                        }
                    }

                    if (adapter != null) adapter.notifyDataSetChanged();
                    selectedCount = 0;
                    allSelected = false;
                    selectAllIcon.setVisibility(View.GONE);
                    updateSelectionBar(0, true, false);

                    // The message is the count followed by the string resource text, for example 3
                    // with the remove text.
                    Toast.makeText(this,
                            top + getString(R.string.toast_remove_fav),
                            Toast.LENGTH_SHORT).show();

                    // The stored favourites list is written back only after the in-memory flags
                    // and the bars are updated.
                    File_Share_Pref_Manag.Fav_List_set(this, fav_list);

                } else {
                    allSelected = false;
                    selectAllIcon.setVisibility(View.GONE);

                    ArrayList fav_list = File_Share_Pref_Manag.Fav_list_get(this);
                    if (fav_list == null) fav_list = new ArrayList();

                    int top = 0;
                    for (int t_pos = 0; t_pos < items.size(); t_pos++) {
                        if (items.get(t_pos) != null && items.get(t_pos) instanceof Images_Pojo) {
                            Images_Pojo pojo_list = (Images_Pojo) items.get(t_pos);

                            // Only selected entries that are not yet favourites are inserted, at
                            // index 0, so this loop adds no duplicate paths. Selecting B and C in
                            // that order leaves C first, then B; top is 2.
                            if (pojo_list.isPhoto_file_Selected()) {
                                if (!pojo_list.isCheck_photo_Favorite()) {
                                    fav_list.add(0, pojo_list.getPhoto_Path());
                                    top = top + 1;
                                }
                                pojo_list.setCheck_photo_Favorite(true);
                            }

                            pojo_list.setIs_select_Visible(false);
                            pojo_list.setPhoto_file_Selected(false);
                        }
                    }

                    if (adapter != null) adapter.notifyDataSetChanged();
                    selectedCount = 0;
                    allSelected = false;
                    selectAllIcon.setVisibility(View.GONE);
                    updateSelectionBar(0, true, false);

                    Toast.makeText(this,
                            top + getString(R.string.toast_add_fav),
                            Toast.LENGTH_SHORT).show();

                    File_Share_Pref_Manag.Fav_List_set(this, fav_list);
                }
                break;

            case R.id.lin_compress:
                // Opens the archive-name dialog; the name typed into edt_cname is read by
                // ZipNameClickListener when OK is tapped, and the cancel button and cancel
                // listener close it.
                fm_AppOpenAds.is_showing = true;

                Dialog compress_dialog = new Dialog(this, R.style.all_Dialog);
                compress_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                compress_dialog.setCancelable(true);
                compress_dialog.setContentView(R.layout.dialog_comp);
                compress_dialog.setCanceledOnTouchOutside(true);

                // setupDialogWindow prepares the window, and its return value is used as the
                // edt_cname input.
                AppCompatEditText edit_name = (AppCompatEditText)
                        StringUtils.setupDialogWindow(0, compress_dialog.getWindow(), compress_dialog, 17, R.id.edt_cname);

                LinearLayout lin_com_ok = (LinearLayout) compress_dialog.findViewById(R.id.lin_ok);
                lin_com_ok.setOnClickListener(
                        new ZipNameClickListener(this, edit_name, compress_dialog, 1));

                compress_dialog.setOnCancelListener(new VideoCancelListener(2));

                LinearLayout lin_com_cancel = (LinearLayout) compress_dialog.findViewById(R.id.lin_cancel);
                lin_com_cancel.setOnClickListener(new VideoDialogButtonListener(this, compress_dialog, 4));

                compress_dialog.show();
                break;

            case R.id.lin_copy:
                // The shared file_CopyData flag tells copy (true) from move (false); the dialog's
                // listener is VideoActionHandler with mode 0 here and mode 1 for move.
                file_Custome.file_CopyData = true;

                fm_AppOpenAds.is_showing = true;
                CopyMoveDialog copy_dialog1 = new CopyMoveDialog();
                copy_dialog1.listener = new VideoActionHandler(this, 0);
                copy_dialog1.show(getSupportFragmentManager(), "copy move dialog");
                break;

            case R.id.lin_delete:
                // Confirmation dialog; the buttons are found and wired after show(), which works
                // because setContentView already inflated them.
                fm_AppOpenAds.is_showing = true;

                Dialog dialog = new Dialog(this, R.style.all_Dialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_delete);
                dialog.setCanceledOnTouchOutside(true);

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();

                LinearLayout lin_cancel2 = dialog.findViewById(R.id.lin_cancel);
                LinearLayout lin_delete2 = dialog.findViewById(R.id.lin_delete);

                lin_cancel2.setOnClickListener(new VideoDialogButtonListener(this, dialog, 5));
                lin_delete2.setOnClickListener(new VideoDialogButtonListener(this, dialog, 6));

                dialog.setOnCancelListener(new VideoCancelListener(0));
                break;

            case R.id.lin_more:
                fm_AppOpenAds.is_showing = true;

                PopupMenu popup = new PopupMenu(this, moreLayout);
                popup.getMenuInflater().inflate(R.menu.extra_menu_storage, popup.getMenu());

                // Rename and details are shown only for a single selection, since renameFile acts
                // on the single row at currentIndex.
                if (selectedCount == 1) {
                    StringUtils.setMenuItemsVisible(popup, R.id.item_rename, true, R.id.item_details, true);
                } else {
                    StringUtils.setMenuItemsVisible(popup, R.id.item_rename, false, R.id.item_details, false);
                }

                popup.setOnMenuItemClickListener(new MenuItemClickListener(this, 2));
                popup.show();
                break;

            case R.id.lin_move:
                fm_AppOpenAds.is_showing = true;
                file_Custome.file_CopyData = false;

                CopyMoveDialog copy_dialog = new CopyMoveDialog();
                copy_dialog.listener = new VideoActionHandler(this, 1);
                copy_dialog.show(getSupportFragmentManager(), "copy move dialog");
                break;

            case R.id.lin_send:
                shareSelected();
                break;
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  UTILITY — disable / enable bottom bar option
    // ══════════════════════════════════════════════════════════════════════════

    public final void t_disable(LinearLayout lin, ImageView img, TextView txt) {
        // Greys out a bottom-bar action and stops it taking clicks; t_enable reverses both,
        // tinting the icon and text black.
        lin.setClickable(false);
        lin.setEnabled(false);
        img.setColorFilter(ColorUtils.getColor(this, R.color.invisible_color), PorterDuff.Mode.SRC_IN);
        txt.setTextColor(getResources().getColor(R.color.invisible_color));
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  UTILITY — enable bottom bar option
    // ══════════════════════════════════════════════════════════════════════════

    public final void t_enable(LinearLayout lin, ImageView img, TextView txt) {
        lin.setClickable(true);
        lin.setEnabled(true);
        img.setColorFilter(ColorUtils.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
        txt.setTextColor(getResources().getColor(R.color.black));
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  UTILITY — update bars for the current selection
    // ══════════════════════════════════════════════════════════════════════════

    public final void t_update_Select() {
        // Recounts the selection over all entries and sets up the bars: it updates currentIndex
        // and selectedCount, enables or disables the six actions, picks the favourite icon and
        // toggles the select-all icon.
        ArrayList favorite = new ArrayList();
        ArrayList unFavorite = new ArrayList();
        int top = 0;
        int total = 0;
        boolean is_insdimatic = false;

        for (int t_pos = 0; t_pos < items.size(); t_pos++) {
            if (items.get(t_pos) != null && items.get(t_pos) instanceof Images_Pojo) {
                Images_Pojo pojo_list = (Images_Pojo) items.get(t_pos);
                // total counts entries only; headers are not counted, so top == total below means
                // every video is selected.
                total = total + 1;

                if (pojo_list.isPhoto_file_Selected()) {
                    top = top + 1;
                    // Later matches overwrite earlier ones, so currentIndex ends at the last
                    // selected row in list order.
                    currentIndex = t_pos;

                    if (pojo_list.isCheck_photo_Favorite()) {
                        // Only the sizes of these two lists are read, as counts of selected
                        // favourites and selected non-favourites.
                        favorite.add(1);
                    } else {
                        unFavorite.add(0);
                    }

                    if (!is_insdimatic) {
                        if (storagePath != null && !storagePath.equalsIgnoreCase("")) {
                            if (pojo_list.getPhoto_Path().contains(storagePath))
                                is_insdimatic = true;
                        }
                    }
                }
            }
        }

        boolean is_delet_view = false;
        boolean is_fav_icon = false;

        // The favourite control appears only when the selection is all favourites (remove icon) or
        // all non-favourites (add icon); a mix, for example 2 favourites and 1 non-favourite,
        // hides it.
        if (unFavorite.size() == 0 && favorite.size() != 0) {
            is_delet_view = true;
            is_fav_icon = true;
        } else if (unFavorite.size() != 0 && favorite.size() == 0) {
            is_delet_view = true;
        }

        // With nothing selected every bottom-bar action is disabled.
        if (top == 0) {
            t_disable(sendLayout, sendIcon, sendText);
            t_disable(moveLayout, moveIcon, moveText);
            t_disable(deleteLayout, deleteIcon, deleteText);
            t_disable(copyLayout, copyIcon, copyText);
            t_disable(moreLayout, moreIcon, moreText);
            t_disable(compressLayout, compressIcon, compressText);

            if (unFavorite.size() != 0 || favorite.size() == 0) {
                favouriteLayout.setVisibility(View.GONE);
            } else {
                favouriteLayout.setVisibility(View.GONE);
            }
        } else {
            t_enable(sendLayout, sendIcon, sendText);
            t_enable(moveLayout, moveIcon, moveText);
            t_enable(deleteLayout, deleteIcon, deleteText);
            t_enable(copyLayout, copyIcon, copyText);
            t_enable(compressLayout, compressIcon, compressText);
            t_enable(moreLayout, moreIcon, moreText);

            if (!is_delet_view) {
                favouriteLayout.setVisibility(View.GONE);
            } else {
                favouriteLayout.setVisibility(View.VISIBLE);
                if (is_fav_icon) {
                    favSelectIcon.setVisibility(View.VISIBLE);
                    favUnselectIcon.setVisibility(View.GONE);
                } else {
                    favSelectIcon.setVisibility(View.GONE);
                    favUnselectIcon.setVisibility(View.VISIBLE);
                }
            }
        }

        // An empty selection also runs t_unselect_item, which leaves selection mode; otherwise the
        // selection bar shows the count.
        if (top == 0) {
            updateSelectionBar(top, true, false);
            t_unselect_item();
        } else {
            updateSelectionBar(top, false, true);
        }

        selectedCount = top;

        // The select-all indicator is shown only while every entry is selected.
        if (top == total) {
            selectAllIcon.setVisibility(View.VISIBLE);
        } else {
            selectAllIcon.setVisibility(View.GONE);
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  START COMPRESS
    // ══════════════════════════════════════════════════════════════════════════

    public final void t_startCompress() {
        // Shows the shared progress dialog with the compress message unless it is already showing,
        // then starts ActivityTask mode 5 on a new thread.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage(getString(R.string.lbl_compress_msg));
            progressDialog.show();
        }
        new Thread(new ActivityTask(this, 5)).start();
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  SHARE SELECTED
    // ══════════════════════════════════════════════════════════════════════════

    public final void shareSelected() {
        // externalActivityState 1 is what onResume checks on return to clear is_showing again.
        AppConstants.externalActivityState = 1;
        fm_AppOpenAds.is_showing = true;

        ArrayList imageUris = new ArrayList();
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);

        for (int t_pos = 0; t_pos < items.size(); t_pos++) {
            if (items.get(t_pos) != null && items.get(t_pos) instanceof Images_Pojo) {
                Images_Pojo pojo_list = (Images_Pojo) items.get(t_pos);

                if (pojo_list.isPhoto_file_Selected()) {
                    // FileProvider.getUriForFile throws IllegalArgumentException unless a provider
                    // with the authority packageName + ".provider" is declared and covers the
                    // file's folder.
                    String authority = getPackageName() + ".provider";
                    File photoFile = new File(pojo_list.getPhoto_Path());
                    imageUris.add(FileProvider.getUriForFile(this, authority, photoFile));
                }
            }
        }

        // A wildcard type lets any app that accepts multiple streams appear in the chooser; the
        // read-grant flag lets the chosen app open the content URIs.
        shareIntent.setType("*/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share with..."));
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  SORT SELECTED CALLBACK
    // ══════════════════════════════════════════════════════════════════════════

    @Override
    public final void onSortSelected(int sortType) {
        // Saves the choice, runs ActivityTask mode 4 through runOnUiThread, then rebuilds in
        // ascending group order. On the UI thread, runOnUiThread runs the task at once, so it
        // finishes before rebuildList.
        File_Share_Pref_Manag.save_Sort_value(this, sortType);
        runOnUiThread(new ActivityTask(this, 4));
        rebuildList();
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  START COPY / MOVE — open storage chooser
    // ══════════════════════════════════════════════════════════════════════════

    public final void startCopyMove(String type) {
        // Copies the selected files that still exist into the shared file_Custome.arrayList_past,
        // replacing any earlier list, and resets check_file_SdCard; missing files are left out.
        if (items != null) {
            file_Custome.check_file_SdCard = false;
            file_Custome.arrayList_past = new ArrayList();
            boolean is_insta_Matic = false;

            for (int r_post = 0; r_post < items.size(); r_post++) {
                if (items.get(r_post) != null && items.get(r_post) instanceof Images_Pojo) {
                    Images_Pojo pojo_list = (Images_Pojo) items.get(r_post);

                    if (pojo_list.isPhoto_file_Selected()) {
                        File photoFile = new File(pojo_list.getPhoto_Path());

                        if (photoFile.exists()) {
                            file_Custome.arrayList_past.add(photoFile);

                            if (!is_insta_Matic) {
                                if (storagePath != null && !storagePath.equalsIgnoreCase("")) {
                                    if (photoFile.getPath().contains(storagePath))
                                        is_insta_Matic = true;
                                }
                            }
                        }
                    }
                }
            }

            // Must come after the loop, because it clears the selected flags that the loop reads.
            t_unselect_item();

            // Hands off to the storage screen with type "CopyMove" and the requested storage type;
            // the files to paste travel through the shared list, not the intent.
            Intent intent = new Intent(this, All_File_Storage_Activity.class);
            intent.putExtra("type", "CopyMove");
            intent.putExtra("storageType", type);
            startActivity(intent);
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  UPDATE SELECTION BAR
    // ══════════════════════════════════════════════════════════════════════════

    public final void updateSelectionBar(int count, boolean showToolbar, boolean showBottom) {
        // Selection bar and bottom bar are always shown or hidden together; the toolbar is set on
        // its own.
        if (showToolbar) {
            toolbarLayout.setVisibility(View.VISIBLE);
        } else {
            toolbarLayout.setVisibility(View.GONE);
        }

        if (showBottom) {
            selectedView.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
        } else {
            selectedView.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
        }

        selectText.setText(count + " selected");
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  REMOVE FROM GROUPS
    // ══════════════════════════════════════════════════════════════════════════

    public final void removeFromGroups(ArrayList selectedPaths, ArrayList imageTypes) {

        // This branch runs when selectedPaths or imageTypes is empty, which is the case when
        // removeItems passes an empty imageTypes; then every group is searched for each path.
        if (selectedPaths == null || selectedPaths.size() == 0 || imageTypes.size() == 0) {

            Set keys = dateGroups.keySet();
            // Keys are copied before the loop so groups can be removed from the map while looping;
            // a key removed earlier returns null from get and is skipped.
            ArrayList getImages = new ArrayList();
            getImages.addAll(keys);

            for (int i = 0; i < selectedPaths.size(); i++) {
                for (int v_pos = 0; v_pos < getImages.size(); v_pos++) {

                    ArrayList get_Images = (ArrayList) dateGroups.get(getImages.get(v_pos));
                    String picutres_title = (String) getImages.get(v_pos);

                    if (get_Images != null && get_Images.size() != 0) {
                        for (int l_pos = 0; l_pos < get_Images.size(); l_pos++) {
                            Images_Pojo list_List = (Images_Pojo) get_Images.get(l_pos);

                            if (list_List.getPhoto_Path().equalsIgnoreCase(
                                    (String) selectedPaths.get(i))) {
                                // Only the first entry whose path matches (ignoring case) is
                                // removed from each group per path.
                                get_Images.remove(l_pos);
                                break;
                            }
                        }

                        // put on an existing key keeps that key's position in the LinkedHashMap,
                        // so header order is unchanged; a group left empty is removed.
                        if (get_Images.size() != 0) {
                            dateGroups.put(picutres_title, get_Images);
                        } else {
                            dateGroups.remove(picutres_title);
                        }
                    }
                }
            }

        } else {

            // Here imageTypes runs parallel to selectedPaths: the group named at index i is
            // searched only for the path at index i, for example ["Today"] with ["/a.mp4"].
            for (int i = 0; i < imageTypes.size(); i++) {
                String deletedType = (String) imageTypes.get(i);

                if (deletedType != null && !deletedType.equalsIgnoreCase("") &&
                        dateGroups.containsKey(deletedType)) {

                    ArrayList getImages = (ArrayList) dateGroups.get(deletedType);
                    if (getImages == null) getImages = new ArrayList();

                    for (int p_pos = 0; p_pos < getImages.size(); p_pos++) {
                        Images_Pojo pojoList1 = (Images_Pojo) getImages.get(p_pos);

                        if (pojoList1.getPhoto_Path().equalsIgnoreCase(
                                (String) selectedPaths.get(i))) {
                            getImages.remove(p_pos);
                            break;
                        }
                    }

                    if (getImages.size() != 0) {
                        dateGroups.put(deletedType, getImages);
                    } else {
                        dateGroups.remove(deletedType);
                    }
                }
            }
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  REMOVE ITEMS
    // ══════════════════════════════════════════════════════════════════════════

    public final void removeItems(ArrayList selectedPaths) {
        // Removes each path's entry from items, together with its date header when that header
        // would be left with no entries, then refreshes the grid and the empty state and updates
        // dateGroups.
        if (items != null && items.size() != 0) {

            for (int r_pos = 0; r_pos < selectedPaths.size(); r_pos++) {
                for (int i1 = 0; i1 < items.size(); i1++) {

                    if (items.get(i1) instanceof Images_Pojo) {
                        Images_Pojo list_item = (Images_Pojo) items.get(i1);

                        if (list_item.getPhoto_Path().equalsIgnoreCase(
                                (String) selectedPaths.get(r_pos))) {

                            boolean itemRemoved = false;
                            boolean nextItemRemoved = false;

                            // itemRemoved means the row above is a header; nextItemRemoved means
                            // the row below is a header, and that is only checked while i1 < size
                            // - 2.
                            if (i1 != 0) {
                                if (items.get(i1 - 1) instanceof Image_Date_Title) {
                                    itemRemoved = true;
                                }
                            }

                            if (i1 < items.size() - 2) {
                                if (items.get(i1 + 1) instanceof Image_Date_Title) {
                                    nextItemRemoved = true;
                                }
                            }

                            // Drop the date header too when this was its only item
                            if (itemRemoved && nextItemRemoved) {
                                // Entry alone between two headers: the entry is removed first, so
                                // the header at i1 - 1 is still in place. In [H1, A, H2, B],
                                // removing A leaves [H2, B].
                                items.remove(i1);
                                items.remove(i1 - 1);

                            } else if (i1 != items.size() - 1) {
                                items.remove(i1);

                            } else if (itemRemoved) {
                                // Last row directly under a header: both go. In [H1, A, H2, B],
                                // removing B leaves [H1, A].
                                items.remove(i1);
                                items.remove(i1 - 1);

                            } else {
                                items.remove(i1);
                            }

                            // Steps the index back so the loop's increment re-checks the row that
                            // moved into this position.
                            if (i1 != 0) {
                                i1 = i1 - 1;
                            }

                            // For every path but the last, the scan carries on after a match, so
                            // later rows with the same path are removed too; for the last path it
                            // stops at the first match.
                            if (r_pos == selectedPaths.size() - 1) {
                                break;
                            }
                        }
                    }
                }
            }

            if (adapter != null) adapter.notifyDataSetChanged();

            if (items.size() != 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                inlineAdFrame.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                inlineAdFrame.setVisibility(View.GONE);
            }

            // An empty imageTypes sends removeFromGroups into its branch that searches every group
            // for each path.
            ArrayList imageTypes = new ArrayList();
            removeFromGroups(selectedPaths, imageTypes);
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  START DELETE — show progress dialog and delete
    // ══════════════════════════════════════════════════════════════════════════

    public final void startDelete() {
        // Shows the shared progress dialog with the delete message unless it is already showing,
        // then starts ActivityTask mode 0 on a new thread.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage(getString(R.string.lbl_delet_file));
            progressDialog.show();
        }
        new Thread(new ActivityTask(this, 0)).start();
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  ACTIVITY RESULT
    // ══════════════════════════════════════════════════════════════════════════

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 300, a RESULT_OK result saves the returned URI as the SD card URI and
        // takes a persistable permission on it.
        if (requestCode == 300) {
            String savedSdUri = File_Share_Pref_Manag.get_file_SDCard_Uri(this);
            Uri treeUri = null;
            Uri sdUri = savedSdUri != null ? Uri.parse(savedSdUri) : null;

            if (resultCode == RESULT_OK) {
                treeUri = data.getData();
                if (treeUri != null) {
                    File_Share_Pref_Manag.set_file_SDCard_Uri(this, treeUri.toString());
                }
            }

            if (resultCode == RESULT_OK) {
                try {
                    int takeFlags = data.getFlags();
                    // Keeps only the read and write grant bits from the result's flags;
                    // takePersistableUriPermission accepts nothing else, and it throws
                    // SecurityException when no persistable grant was offered, which the catch
                    // prints.
                    takeFlags &= (Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (treeUri != null) {
                File_Share_Pref_Manag.set_file_SDCard_Uri(this, sdUri.toString());
            }
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  SELECT ALL / DESELECT ALL
    // ══════════════════════════════════════════════════════════════════════════

    public final void selectAll(boolean isSelectAll) {
        // Selecting sets only the selected flag and then recalculates the bars with
        // t_update_Select; deselecting clears both flags, hides the bottom bar and zeroes
        // selectedCount. Both paths require the adapter that show_items creates.
        if (isSelectAll) {
            for (int t_pos = 0; t_pos < items.size(); t_pos++) {
                if (items.get(t_pos) != null && items.get(t_pos) instanceof Images_Pojo) {
                    Images_Pojo pojo_list = (Images_Pojo) items.get(t_pos);
                    pojo_list.setPhoto_file_Selected(true);
                }
            }
            adapter.notifyDataSetChanged();
            t_update_Select();
        } else {
            for (int t_pos = 0; t_pos < items.size(); t_pos++) {
                if (items.get(t_pos) != null && items.get(t_pos) instanceof Images_Pojo) {
                    Images_Pojo pojo_list = (Images_Pojo) items.get(t_pos);
                    pojo_list.setPhoto_file_Selected(false);
                    pojo_list.setIs_select_Visible(false);
                }
            }
            adapter.notifyDataSetChanged();
            bottomView.setVisibility(View.GONE);
            selectedCount = 0;
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  SHOW ITEMS — render the RecyclerView after data loads
    // ══════════════════════════════════════════════════════════════════════════

    public final void show_items() {
        // Hides the loader and either shows the empty view (with the inline ad hidden) or builds a
        // fresh three-column grid adapter over items.
        loader.setVisibility(View.GONE);

        if (items == null || items.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            inlineAdFrame.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            inlineAdFrame.setVisibility(View.VISIBLE);

            RecyclerView.LayoutManager manager = new GridLayoutManager(this, 3);
            recyclerView.setLayoutManager(manager);

            // A new adapter is created on each call, but it always wraps the same items list that
            // the rebuild methods fill.
            adapter = new FileListAdapter(this, items);
            recyclerView.setAdapter(adapter);

            ((GridLayoutManager) manager).setSpanSizeLookup(new SpanSizeLookup(this, 1));

            // These are static adapter fields, so the handlers set by the most recent show_items
            // are shared by every FileListAdapter instance.
            FileListAdapter.glideTransition = new VideoActionHandler(this, 4);
            FileListAdapter.sharedTransition = new VideoActionHandler(this, 5);
        }
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  SORT LIST
    // ══════════════════════════════════════════════════════════════════════════

    public final void sortList(boolean isNewer, ArrayList imageTypes) {
        // Sorts the given group in place; isNewer is true for sort value 5 and false for 6 in the
        // rebuild methods.
        Collections.sort(imageTypes, new SortComparator(this, isNewer, 3));
    }

    // ══════════════════════════════════════════════════════════════════════════
    //  FORMAT DURATION (static utility)
    // ══════════════════════════════════════════════════════════════════════════

    public static String formatDuration(int duration) {
        // Splits milliseconds into parts: minutes drop whole hours and seconds drop whole minutes.
        // For example 3,725,000 ms gives hours 1, minutes 62 − 60 = 2, seconds 3,725 − 3,720 = 5.
        long hours = TimeUnit.MILLISECONDS.toHours(duration);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(duration)
                - TimeUnit.HOURS.toMinutes(hours);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(duration)
                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration));

        String mnt = null, sec = null, hrs = null;

        // Each part below 10 goes through FileNameUtils.concatLong with "0"; hours of 10 or more,
        // for example 596 from the largest int (2,147,483,647 ms), keep all their digits.
        if (minutes < 10) {
            mnt = FileNameUtils.concatLong("0", minutes);
        } else {
            mnt = String.valueOf(minutes);
        }

        if (seconds < 10) {
            sec = FileNameUtils.concatLong("0", seconds);
        } else {
            sec = String.valueOf(seconds);
        }

        if (hours < 10) {
            hrs = FileNameUtils.concatLong("0", hours);
        } else {
            hrs = String.valueOf(hours);
        }

        // With zero hours the result joins only minutes and seconds with ":"; otherwise hours,
        // minutes and seconds are joined.
        if (hours == 0) {
            return StringUtils.concatPlainThree(mnt, ":", sec);
        } else {
            return StringUtils.concatPlainFive(hrs, ":", mnt, ":", sec);
        }
    }

    /**
     * Destroys the banner ad and drops the bus subscriptions made in onCreate before the activity
     * is torn down, so no bus event reaches this destroyed activity.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        File_RxBus.getRxbus_Instance().Rxbus_unregister(this);
        super.onDestroy();
    }
}
