/*
 * Shows APK entries held in apkList as a selectable list and runs file actions on the current
 * selection: share, copy, move, delete, compress, rename, favourite and sort. onCreate builds the
 * layout and banner ad, starts FileOperationTask mode 0 on a new thread and subscribes to FileList
 * events on the RxBus; setupRecyclerView then binds the list or shows the empty view. Every
 * selection change goes through updateBottomBar, which counts the selected rows, records
 * selectedIndex and hasSdCardSelected, and enables or disables the action rows. The static
 * isAllSelected, selectAllIcon and the file_Custome and AppSettings fields are shared with other
 * classes, and pendingAction ties an SD card permission result back to a delete or compress.
 */
package com.velvatra.filexplorer.files.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.ApkComparator;
import com.velvatra.filexplorer.files.AdCallbackListener;
import com.velvatra.filexplorer.files.ApkScanResultHandler;
import com.velvatra.filexplorer.files.BaseActivity;
import com.velvatra.filexplorer.files.CopyMoveDialog;
import com.velvatra.filexplorer.files.DialogCancelListener8;
import com.velvatra.filexplorer.files.DialogClickListener9;
import com.velvatra.filexplorer.files.FileListAdapter;
import com.velvatra.filexplorer.files.FileManagerApp;
import com.velvatra.filexplorer.files.FileList;
import com.velvatra.filexplorer.files.FileOperationTask;
import com.velvatra.filexplorer.files.FileRenamedEvent;
import com.velvatra.filexplorer.files.MediaScanSilentListenerC;
import com.velvatra.filexplorer.files.MenuItemClickListener;
import com.velvatra.filexplorer.files.R;
import com.velvatra.filexplorer.files.SortComparator;
import com.velvatra.filexplorer.files.SortOptionListener;
import com.velvatra.filexplorer.files.StringConcat;
import com.velvatra.filexplorer.files.AppSettings;
import com.velvatra.filexplorer.files.StringUtils;
import com.velvatra.filexplorer.files.ColorUtils;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.ads.fm_Google_inter_ads;
import com.velvatra.filexplorer.files.class_utillls.File_RxBus;
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.class_utillls.File_Sort_Dialog;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;
import com.velvatra.filexplorer.files.class_utillls.file_Custome;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;
import com.velvatra.filexplorer.files.pojo_class.Storage_Apk_pojo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

/**
 * Acts as its own click listener for every toolbar and bottom-bar control, and as the
 * SortOptionListener that File_Sort_Dialog receives in onClick.
 */
public class File_Apk_Activity extends BaseActivity implements SortOptionListener, View.OnClickListener {
    /**
     * Static, so it outlives this instance; the check-all row toggles it and clearSelection and
     * the favourite actions reset it to false.
     */
    public static boolean isAllSelected;
    /**
     * Static view reference that other code can reach; onDestroy nulls it only when it still
     * belongs to this activity, so a newer instance keeps its own icon.
     */
    public static ImageView selectAllIcon;
    public AdView adView;
    public FileListAdapter adapter;
    public LinearLayout bannerLayout;
    public TextView bannerText;
    public ImageView backIcon;
    /**
     * Backing list for the adapter; selection, favourite and visibility flags are kept on each
     * Storage_Apk_pojo and read back by scanning this list.
     */
    public ArrayList<Storage_Apk_pojo> apkList = new ArrayList<>();
    public LinearLayout bottomView;
    public ImageView closeIcon;
    /**
     * Path of the compress folder that onCreate creates under the app folder on external storage.
     */
    public String compressPath;
    public TextView compressText;
    public ImageView copyIcon;
    public LinearLayout copyLayout;
    public TextView copyText;
    public ImageView deleteIcon;
    public LinearLayout deleteLayout;
    public TextView deleteText;
    public LinearLayout emptyView;
    public ImageView favSelectIcon;
    public RelativeLayout favouriteLayout;
    public ImageView favUnselectIcon;
    /**
     * True when at least one selected path contains storagePath; launchCopyMove copies it into
     * file_Custome.check_file_SdCard.
     */
    public boolean hasSdCardSelected = false;
    public FrameLayout inlineAdContainer;
    public ImageView moreIcon;
    public LinearLayout moreLayout;
    public TextView moreText;
    public ImageView moveIcon;
    public LinearLayout moveLayout;
    public TextView moveText;
    public ProgressBar loader;
    public TextView selectText;
    public RecyclerView recyclerView;
    public ProgressDialog progressDialog;
    public RelativeLayout selectedLayout;
    /**
     * Number of selected rows from the last updateBottomBar run; the favourite action returns
     * early when it is zero and the more menu offers rename and details only when it is one.
     */
    public int selectedCount = 0;
    /**
     * Index of the last selected row found by updateBottomBar; renameFile writes the new path and
     * name back into this row.
     */
    public int selectedIndex = 0;
    /**
     * External storage root from file_Utils; an empty or null value turns off the storage-helper
     * rename path and the SD card flag.
     */
    public String storagePath;
    public ImageView unselectItemIcon;
    /**
     * Set elsewhere before an SD card permission request; onActivityResult resumes a delete when
     * it is 1 and a compress when it is 3.
     */
    public int pendingAction = 0;
    public ImageView compressIcon;
    public LinearLayout compressLayout;
    public RelativeLayout toolbar;
    public LinearLayout sendLayout;
    public TextView sendText;
    public ImageView sendIcon;
    public RelativeLayout checkAllLayout;

    // Formats a millisecond duration as mm:ss, or hh:mm:ss when it reaches an hour.
    public static String formatDuration(int millis) {
        // Splits the total into whole hours, minutes left over after the hours, and seconds left
        // over after the whole minutes; 3,725,000 ms gives 1 h, 62 - 60 = 2 min and 3725 - 3720 =
        // 5 s, so "01:02:05", while 65,000 ms gives "01:05".
        long duration = millis;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        long hours = unit.toHours(duration);
        long minutes = unit.toMinutes(duration) - TimeUnit.HOURS.toMinutes(hours);
        long seconds = unit.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(duration));
        String minuteText;
        if (minutes < 10L) {
            minuteText = StringConcat.concat("0", minutes);
        } else {
            minuteText = String.valueOf(minutes);
        }
        String secondText;
        if (seconds < 10L) {
            secondText = StringConcat.concat("0", seconds);
        } else {
            secondText = String.valueOf(seconds);
        }
        // Pads single digits only; 100 hours or more is printed at its full width.
        String hourText = hours < 10L ? StringConcat.concat("0", hours) : String.valueOf(hours);
        // The hours field is dropped entirely for durations under one hour.
        if (hours == 0L) {
            return StringUtils.concatThree(minuteText, ":", secondText);
        }
        return StringUtils.concatPlainFive(hourText, ":", minuteText, ":", secondText);
    }

    /**
     * Builds the target as a sibling of the file in the same parent folder, so newName must be a
     * bare name rather than a path.
     */
    public final void renameFile(File file, String newName) {
        File renamed = new File(file.getParent() + "/" + newName);
        file.getPath();
        renamed.getPath();
        // A name clash shows the already-exists dialog and returns, so the existing file is never
        // overwritten and the list stays unchanged.
        if (renamed.exists()) {
            Dialog existDialog = new Dialog(this, R.style.all_Dialog);
            existDialog.requestWindowFeature(1);
            existDialog.setCancelable(true);
            existDialog.setContentView(R.layout.dialog_alreday_exist);
            existDialog.setCanceledOnTouchOutside(true);
            ((LinearLayout) StringUtils.setupDialogWindow(0, existDialog.getWindow(), existDialog, 17, R.id.lin_alredy_ok))
                    .setOnClickListener(new DialogClickListener9(this, existDialog, 3));
            existDialog.show();
            return;
        }
        // Files on the external storage path are renamed through the storage helper.
        boolean renamedOk = this.storagePath != null && !this.storagePath.equalsIgnoreCase("") && file.getPath().contains(this.storagePath)
                ? File_Storage_fun.storage_renameFile(file, newName, this)
                : file.renameTo(renamed);
        // A failed rename does nothing further, with no toast, list update or event.
        if (renamedOk) {
            // Registers the new path with the media scanner so other apps see the renamed file.
            MediaScannerConnection.scanFile(this, new String[]{renamed.getPath()}, null, new MediaScanSilentListenerC(0));
            // Relies on selectedIndex pointing at the renamed row, which holds because the more
            // menu offers rename only when exactly one row is selected.
            this.apkList.get(this.selectedIndex).setApk_file_path(renamed.getPath());
            this.apkList.get(this.selectedIndex).setApk_file_Name(renamed.getName());
            this.adapter.notifyItemChanged(this.selectedIndex);
            Toast.makeText(this, getResources().getString(R.string.lbl_rename_sucess), Toast.LENGTH_SHORT).show();
            // Broadcasts the old and new File so other subscribers can update their own lists.
            File_RxBus.getRxbus_Instance().file_Rxbus_post(new FileRenamedEvent(file, renamed));
        }
    }

    /**
     * Order matters: the saved language is applied before the layout is inflated, views are looked
     * up before the loading thread starts, and the folders and storagePath are set before any
     * click listener can fire.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileManagerApp.applySavedLanguage(this);
        setContentView(R.layout.act_apk);
        fm_Google_inter_ads.googleinter_show(File_Apk_Activity.this, "File_Apk_Act_onCreate");

        getWindow().getDecorView().setSystemUiVisibility(8192);
        getWindow().setStatusBarColor(ColorUtils.getColor(this, R.color.theme_color));
        this.bannerLayout = (LinearLayout) findViewById(R.id.ll_banner);
        this.bannerText = (TextView) findViewById(R.id.banner_txt);
        this.inlineAdContainer = (FrameLayout) findViewById(R.id.frma_inline);
        // The banner is built by hand into ll_banner instead of being declared in the layout, and
        // any views already there are removed first.
        String bannerAdId = AppSettings.apkBannerAdId;
        this.adView = new AdView(this);
        this.adView.setLayerType(1, null);

        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts the screen width from pixels to density-independent units for the adaptive
        // size; a 1080 px wide screen at density 2.75 gives 392.
        int adWidth = (int) (widthPixels / density);
        // Requests an inline adaptive banner that is as wide as the screen and at most 70 units
        // tall.
        this.adView.setAdSize(AdSize.getInlineAdaptiveBannerAdSize(adWidth, 70));
        this.adView.setAdUnitId(bannerAdId);
        this.bannerLayout.removeAllViews();
        this.bannerLayout.addView(adView);
        AdRequest build = new AdRequest.Builder().build();
        this.adView.loadAd(build);
        // AdCallbackListener with mode 6 receives the banner load callbacks.
        this.adView.setAdListener(new AdCallbackListener(File_Apk_Activity.this, 6));
        this.backIcon = (ImageView) findViewById(R.id.iv_back);
        this.closeIcon = (ImageView) findViewById(R.id.img_close);
        this.compressLayout = (LinearLayout) findViewById(R.id.lin_compress);
        this.compressIcon = (ImageView) findViewById(R.id.iv_compress);
        this.copyIcon = (ImageView) findViewById(R.id.iv_copy);
        this.deleteIcon = (ImageView) findViewById(R.id.iv_delete);
        this.moreIcon = (ImageView) findViewById(R.id.iv_more);
        this.moveIcon = (ImageView) findViewById(R.id.iv_move);
        this.sendIcon = (ImageView) findViewById(R.id.img_send);
        selectAllIcon = (ImageView) findViewById(R.id.img_select_all);
        this.favSelectIcon = (ImageView) findViewById(R.id.img_fav_select);
        this.favUnselectIcon = (ImageView) findViewById(R.id.img_fav_unselect);
        this.unselectItemIcon = (ImageView) findViewById(R.id.img_item_unselect);
        this.bottomView = (LinearLayout) findViewById(R.id.lin_bottom_view);
        this.emptyView = (LinearLayout) findViewById(R.id.lin_view_empty);
        this.favouriteLayout = (RelativeLayout) findViewById(R.id.rel_favourite);
        this.copyLayout = (LinearLayout) findViewById(R.id.lin_copy);
        this.deleteLayout = (LinearLayout) findViewById(R.id.lin_delete);
        this.moreLayout = (LinearLayout) findViewById(R.id.lin_more);
        this.moveLayout = (LinearLayout) findViewById(R.id.lin_move);
        this.selectedLayout = (RelativeLayout) findViewById(R.id.lin_selected);
        this.sendLayout = (LinearLayout) findViewById(R.id.lin_send);
        this.toolbar = (RelativeLayout) findViewById(R.id.rel_toolbar);
        this.loader = (ProgressBar) findViewById(R.id.pb_loader);
        this.recyclerView = (RecyclerView) findViewById(R.id.rev_data);
        this.selectText = (TextView) findViewById(R.id.tv_select);
        this.compressText = (TextView) findViewById(R.id.tv_compress);
        this.copyText = (TextView) findViewById(R.id.tv_copy);
        this.deleteText = (TextView) findViewById(R.id.tv_delete);
        this.moreText = (TextView) findViewById(R.id.tv_more);
        this.moveText = (TextView) findViewById(R.id.tv_move);
        this.sendText = (TextView) findViewById(R.id.send_txt);
        this.checkAllLayout = (RelativeLayout) findViewById(R.id.rel_check_all);
        // The loader stays visible until setupRecyclerView hides it.
        this.loader.setVisibility(View.VISIBLE);
        // FileOperationTask runs mode 0 here, mode 1 in compressSelected and mode 2 in
        // deleteSelected, each on its own plain Thread.
        new Thread(new FileOperationTask(this, 0)).start();
        this.unselectItemIcon.setImageDrawable(getResources().getDrawable(R.drawable.f_ic_unselect));
        selectAllIcon.setImageDrawable(getResources().getDrawable(R.drawable.fm_ic_select));
        this.favSelectIcon.setImageDrawable(getResources().getDrawable(R.drawable.fd_ic_favourites_black));
        this.favUnselectIcon.setImageDrawable(getResources().getDrawable(R.drawable.fd_ic_add_favourites_black));
        this.moreIcon.setImageDrawable(getResources().getDrawable(R.drawable.f_ic_more));
        // Creates the app folder and its compress and extract subfolders on external storage when
        // they are absent.
        File storageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name));
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        storageDir.getPath();
        File compressDir = new File(storageDir.getPath() + "/" + getString(R.string.lbl_file_compress));
        if (!compressDir.exists()) {
            compressDir.mkdirs();
        }
        File extractDir = new File(storageDir.getPath() + "/" + getString(R.string.lbl_file_extract));
        if (!extractDir.exists()) {
            extractDir.mkdirs();
        }
        this.compressPath = compressDir.getPath();
        extractDir.getPath();
        // Looked up once here; renameFile and updateBottomBar compare file paths against it with a
        // plain substring check.
        this.storagePath = file_Utils.StoragePath(this, "ExternalStorage");
        // A single progress dialog is reused by delete and compress; it cannot be cancelled by
        // back or by an outside touch, and each action swaps in its own message before showing it.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.requestWindowFeature(1);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage(getString(R.string.lbl_delet_file));
        this.progressDialog.setCanceledOnTouchOutside(false);
        // Subscribes to FileList events observed on the io scheduler, with ApkScanResultHandler
        // modes 0 and 1 as the two callbacks; onDestroy removes the subscription.
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(
                File_Apk_Activity.this,
                StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(FileList.class).g(Schedulers.io()))
                        .f(new ApkScanResultHandler(File_Apk_Activity.this, 0), new ApkScanResultHandler(File_Apk_Activity.this, 1)));
        this.backIcon.setOnClickListener(this);
        this.closeIcon.setOnClickListener(this);
        this.moreIcon.setOnClickListener(this);
        this.checkAllLayout.setOnClickListener(this);
        this.favouriteLayout.setOnClickListener(this);
        this.compressLayout.setOnClickListener(this);
        this.copyLayout.setOnClickListener(this);
        this.deleteLayout.setOnClickListener(this);
        this.moreLayout.setOnClickListener(this);
        this.moveLayout.setOnClickListener(this);
        this.sendLayout.setOnClickListener(this);
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "File_Apk_Act_onCreate");

    }

    /**
     * Clears the share flags that shareSelected set once the user comes back from the share
     * chooser.
     */
    @Override
    public final void onResume() {
        super.onResume();
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "File_apk_Act_onResume");
        // Either flag triggers the reset, so arriving here after a share always leaves the
        // app-open ad flag and both share flags cleared.
        if (AppSettings.returningFromShare || AppSettings.pendingShareState == 1) {
            AppSettings.pendingShareState = -1;
            fm_AppOpenAds.is_showing = false;
            AppSettings.returningFromShare = false;
            AppSettings.shareInProgress = false;
        }
    }

    @Override
    public void onDestroy() {
        // Drop the static icon only if it still belongs to this instance.
        if (selectAllIcon != null && selectAllIcon.getContext() == this) {
            selectAllIcon = null;
        }
        // Destroying the banner releases the ad view created in onCreate.
        if (adView != null) {
            adView.destroy();
        }
        // Unregisters this activity from the RxBus, matching the subscription that onCreate added.
        File_RxBus.getRxbus_Instance().Rxbus_unregister(this);
        super.onDestroy();
    }

    /**
     * The adapter is created only for a non-empty list, so after an empty load adapter stays null
     * and the empty view replaces the list and the inline ad.
     */
    public final void setupRecyclerView() {
        this.loader.setVisibility(View.GONE);
        if (this.apkList != null && this.apkList.size() != 0) {
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            this.adapter = new FileListAdapter(this, this.apkList, 10);
            this.recyclerView.setAdapter(this.adapter);
            // Static hooks on FileListAdapter point back to this activity through
            // ApkScanResultHandler modes 2 and 3, so the last bound activity owns them.
            FileListAdapter.thumbnailAdapter = new ApkScanResultHandler(this, 2);
            FileListAdapter.sharedThumbnail = new ApkScanResultHandler(this, 3);
            return;
        }
        this.recyclerView.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.VISIBLE);
        this.inlineAdContainer.setVisibility(View.GONE);
    }

    /**
     * Greys out a bottom-bar action and makes it unclickable; updateBottomBar calls it for all six
     * actions when nothing is selected.
     */
    public final void disableRow(LinearLayout linearLayout, ImageView imageView, TextView textView) {
        linearLayout.setClickable(false);
        linearLayout.setEnabled(false);
        imageView.setColorFilter(ColorUtils.getColor(this, R.color.invisible_color), PorterDuff.Mode.SRC_IN);
        textView.setTextColor(getResources().getColor(R.color.invisible_color));
    }

    /**
     * Reverses disableRow, restoring black tint and text and making the row clickable.
     */
    public final void enableRow(LinearLayout linearLayout, ImageView imageView, TextView textView) {
        linearLayout.setClickable(true);
        linearLayout.setEnabled(true);
        imageView.setColorFilter(ColorUtils.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
        textView.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * With closeSelectionMode true the normal toolbar is shown, and showBars drives the selection
     * header and bottom bar together; for example (3, false, true) hides the toolbar, shows both
     * bars and reads "3 selected".
     */
    public final void updateSelectionUi(int count, boolean closeSelectionMode, boolean showBars) {
        if (closeSelectionMode) {
            this.toolbar.setVisibility(View.VISIBLE);
        } else {
            this.toolbar.setVisibility(View.GONE);
        }
        RelativeLayout relativeLayout = this.selectedLayout;
        int i = 8;
        // The header and the bottom bar always receive the same visibility value.
        relativeLayout.setVisibility(showBars ? 0 : 8);
        LinearLayout linearLayout = this.bottomView;
        if (showBars) {
            i = 0;
        }
        linearLayout.setVisibility(i);
        this.selectText.setText(count + " selected");
    }

    /**
     * Selecting all marks every row and lets updateBottomBar recount; it assumes the adapter
     * exists, which holds only after a non-empty load.
     */
    public final void selectAll(boolean selectAll) {
        if (selectAll) {
            for (int i = 0; i < this.apkList.size(); i++) {
                this.apkList.get(i).setApk_file_Selected(true);
                this.apkList.size();
            }
            this.adapter.notifyDataSetChanged();
            updateBottomBar();
            return;
        }
        // Deselecting also hides each row's selection marker but leaves the toolbar and header to
        // the caller, which the check-all branch in onClick handles.
        for (int i2 = 0; i2 < this.apkList.size(); i2++) {
            this.apkList.get(i2).setApk_file_Selected(false);
            this.apkList.get(i2).setApk_select_Visible(false);
        }
        this.adapter.notifyDataSetChanged();
        this.bottomView.setVisibility(View.GONE);
        this.selectedCount = 0;
    }

    /**
     * Single pass over apkList that rebuilds the selection state; every selection change should
     * end here so the counts, flags and bar states stay consistent.
     */
    public final void updateBottomBar() {
        ArrayList<Integer> selectedFav = new ArrayList<>();
        ArrayList<Integer> selectedUnFav = new ArrayList<>();
        int selectedCount2 = 0;
        boolean onSdCard = false;
        for (int i = 0; i < this.apkList.size(); i++) {
            if (this.apkList.get(i).isApk_file_Selected()) {
                selectedCount2++;
                // Overwritten on each match, so it ends as the highest selected index; with one
                // row selected that is the row itself.
                this.selectedIndex = i;

                // Only the sizes of these two lists are used, to tell whether the selection is all
                // favourites, none, or mixed.
                if (this.apkList.get(i).isIs_apk_Favorite()) {
                    selectedFav.add(1);
                } else {
                    selectedUnFav.add(0);
                }
                // Stops checking once one selected path contains storagePath.
                if (!onSdCard && this.storagePath != null && !this.storagePath.equalsIgnoreCase("") && this.apkList.get(i).getApk_file_path().contains(this.storagePath)) {
                    onSdCard = true;
                }
            }
        }
        // The favourite toggle is shown only when the selection is all favourites or all non-favourites.
        boolean showFavourite;
        boolean allFavourite;
        // Two favourites and no non-favourites show the toggle with the filled icon; three
        // non-favourites show the add icon; one of each hides the toggle.
        if (selectedUnFav.size() == 0 && selectedFav.size() != 0) {
            showFavourite = true;
            allFavourite = true;
        } else {
            showFavourite = selectedUnFav.size() != 0 && selectedFav.size() == 0;
            allFavourite = false;
        }
        this.hasSdCardSelected = onSdCard;
        // An empty selection returns to the normal toolbar and clears every row marker through
        // clearSelection.
        if (selectedCount2 == 0) {
            updateSelectionUi(selectedCount2, true, false);
            clearSelection();
        } else {
            updateSelectionUi(selectedCount2, false, true);
        }
        this.selectedCount = selectedCount2;
        // The select-all icon reflects whether the count equals the list size.
        if (selectedCount2 == this.apkList.size()) {
            selectAllIcon.setVisibility(View.VISIBLE);
        } else {
            selectAllIcon.setVisibility(View.GONE);
        }
        // With nothing selected all six actions are disabled and the favourite toggle is hidden,
        // then the method returns.
        if (selectedCount2 == 0) {
            disableRow(this.sendLayout, this.sendIcon, this.sendText);
            disableRow(this.moveLayout, this.moveIcon, this.moveText);
            disableRow(this.deleteLayout, this.deleteIcon, this.deleteText);
            disableRow(this.copyLayout, this.copyIcon, this.copyText);
            disableRow(this.moreLayout, this.moreIcon, this.moreText);
            disableRow(this.compressLayout, this.compressIcon, this.compressText);
            this.favUnselectIcon.setVisibility(View.GONE);
            this.favSelectIcon.setVisibility(View.GONE);
            this.favouriteLayout.setVisibility(View.GONE);
            return;
        }
        enableRow(this.sendLayout, this.sendIcon, this.sendText);
        enableRow(this.moveLayout, this.moveIcon, this.moveText);
        enableRow(this.deleteLayout, this.deleteIcon, this.deleteText);
        enableRow(this.copyLayout, this.copyIcon, this.copyText);
        enableRow(this.moreLayout, this.moreIcon, this.moreText);
        enableRow(this.compressLayout, this.compressIcon, this.compressText);
        // When shown, exactly one of the two favourite icons is visible; onClick reads which one
        // to decide between removing and adding.
        if (showFavourite) {
            this.favouriteLayout.setVisibility(View.VISIBLE);
            if (allFavourite) {
                this.favSelectIcon.setVisibility(View.VISIBLE);
                this.favUnselectIcon.setVisibility(View.GONE);
                return;
            }
            this.favSelectIcon.setVisibility(View.GONE);
            this.favUnselectIcon.setVisibility(View.VISIBLE);
            return;
        }
        this.favouriteLayout.setVisibility(View.GONE);
    }

    /**
     * Options 1 and 2 use ApkComparator modes 0 and 1, option 3 uses mode 3, option 4 uses mode 2,
     * and options 5 and 6 use SortComparator mode 4 with true and false; the chosen option is
     * saved only after a sort.
     */
    @Override
    public final void onSortSelected(int i) {
        switch (i) {
            case 1:
                // A null or empty list returns without sorting or saving, which also avoids
                // touching the adapter that setupRecyclerView never created.
                if (this.apkList != null && this.apkList.size() != 0) {
                    Collections.sort(this.apkList, new ApkComparator(0));
                    this.adapter.notifyDataSetChanged();
                    File_Share_Pref_Manag.save_Sort_value(this, 1);
                    return;
                }
                return;
            case 2:
                if (this.apkList != null && this.apkList.size() != 0) {
                    Collections.sort(this.apkList, new ApkComparator(1));
                    this.adapter.notifyDataSetChanged();
                    File_Share_Pref_Manag.save_Sort_value(this, 2);
                    return;
                }
                return;
            case 3:
                if (this.apkList != null && this.apkList.size() != 0) {
                    Collections.sort(this.apkList, new ApkComparator(3));
                    this.adapter.notifyDataSetChanged();
                    File_Share_Pref_Manag.save_Sort_value(this, 3);
                    return;
                }
                return;
            case 4:
                if (this.apkList != null && this.apkList.size() != 0) {
                    Collections.sort(this.apkList, new ApkComparator(2));
                    this.adapter.notifyDataSetChanged();
                    File_Share_Pref_Manag.save_Sort_value(this, 4);
                    return;
                }
                return;
            case 5:
                if (this.apkList != null && this.apkList.size() != 0) {
                    Collections.sort(this.apkList, new SortComparator(this, true, 4));
                    this.adapter.notifyDataSetChanged();
                    File_Share_Pref_Manag.save_Sort_value(this, 5);
                    return;
                }
                return;
            case 6:
                if (this.apkList != null && this.apkList.size() != 0) {
                    Collections.sort(this.apkList, new SortComparator(this, false, 4));
                    this.adapter.notifyDataSetChanged();
                    File_Share_Pref_Manag.save_Sort_value(this, 6);
                    return;
                }
                return;
            // Unknown option numbers are ignored.
            default:
                return;
        }
    }

    /**
     * Unlike selectAll(false), this also restores the toolbar and hides the header, and it
     * null-checks the adapter so it is harmless before the list is bound; selectedCount is left
     * unchanged.
     */
    public final void clearSelection() {
        isAllSelected = false;
        selectAllIcon.setVisibility(View.GONE);
        for (int i = 0; i < this.apkList.size(); i++) {
            this.apkList.get(i).setApk_file_Selected(false);
            this.apkList.get(i).setApk_select_Visible(false);
        }
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        this.bottomView.setVisibility(View.GONE);
        this.selectedLayout.setVisibility(View.GONE);
        this.toolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the share flags that onResume clears on return, then sends every selected file in one
     * multiple-item share.
     */
    public final void shareSelected() {
        AppSettings.pendingShareState = 1;
        AppSettings.shareInProgress = true;
        fm_AppOpenAds.is_showing = true;
        ArrayList<Uri> shareUris = new ArrayList<>();
        // The authority must match a FileProvider registered for this package name plus
        // ".provider", or getUriForFile throws.
        String authority = getPackageName() + ".provider";
        Intent shareIntent;
        shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // An empty selection still opens the chooser, with an empty stream list.
        for (int i = 0; i < this.apkList.size(); i++) {
            if (this.apkList.get(i).isApk_file_Selected()) {
                shareUris.add(FileProvider.getUriForFile(this, authority, new File(this.apkList.get(i).getApk_file_path())));
            }
        }
        shareIntent.setType("*/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareUris);
        shareIntent.addFlags(1);
        // A chooser is always shown, so the user picks the target app each time.
        startActivity(Intent.createChooser(shareIntent, "Share with..."));
    }

    /**
     * Hands the selection to All_File_Storage_Activity through the static file_Custome fields
     * rather than through intent extras.
     */
    public final void launchCopyMove(String selectStorageText) {
        file_Custome.check_file_SdCard = this.hasSdCardSelected;
        // A fresh list replaces any previous paste list, so an older copy or move batch is
        // discarded.
        file_Custome.arrayList_past = new ArrayList<>();
        for (int i = 0; i < this.apkList.size(); i++) {
            if (this.apkList.get(i).isApk_file_Selected()) {
                File temp = new File(this.apkList.get(i).getApk_file_path());
                // Selected rows whose files no longer exist are silently left out.
                if (temp.exists()) {
                    file_Custome.arrayList_past.add(temp);
                }
            }
        }
        // The selection is cleared before the next screen opens, so the rows come back unselected.
        clearSelection();
        Intent intent = new Intent(File_Apk_Activity.this, All_File_Storage_Activity.class);
        intent.putExtra("type", "CopyMove");
        intent.putExtra("storageType", selectStorageText);
        startActivity(intent);
    }

    /**
     * Shows the progress dialog only if it is not already visible, then starts FileOperationTask
     * mode 2; onActivityResult calls this again after SD card access is granted.
     */
    public final void deleteSelected() {
        if (this.progressDialog != null && !this.progressDialog.isShowing()) {
            this.progressDialog.setMessage(getString(R.string.lbl_delet_file));
            this.progressDialog.show();
        }
        new Thread(new FileOperationTask(this, 2)).start();
    }

    /**
     * Same pattern as deleteSelected, with the compress message and FileOperationTask mode 1.
     */
    public final void compressSelected() {
        if (this.progressDialog != null && !this.progressDialog.isShowing()) {
            this.progressDialog.setMessage(getString(R.string.lbl_compress_msg));
            this.progressDialog.show();
        }
        new Thread(new FileOperationTask(this, 1)).start();
    }

    /**
     * Back first leaves selection mode; only when the selection header is hidden does it show an
     * interstitial and close the screen.
     */
    @Override
    public final void onBackPressed() {
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "File_Apk_Act_onBack");
        if (this.selectedLayout.getVisibility() == View.VISIBLE) {
            clearSelection();
        } else {
            fm_Google_inter_ads.googleinter_show(File_Apk_Activity.this, "apk_Act_onBack");
            finish();
        }
    }

    /**
     * Every branch below returns after handling one view id, except the check-all branch that
     * selects everything.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.iv_back) {
            onBackPressed();
            return;
        } else if (id == R.id.img_close) {
            clearSelection();
            return;
        } else if (id == R.id.iv_more) {
            // fm_AppOpenAds.is_showing is set before each dialog, popup or share this handler
            // opens.
            fm_AppOpenAds.is_showing = true;
            File_Sort_Dialog sortAppDialog = new File_Sort_Dialog(this);
            sortAppDialog.show(getSupportFragmentManager(), sortAppDialog.getTag());
            return;
        } else if (id == R.id.rel_check_all) {
            // The static isAllSelected flag decides the toggle direction, not the current count.
            if (isAllSelected) {
                isAllSelected = false;
                selectAll(false);
                selectAllIcon.setVisibility(View.GONE);
                this.selectedLayout.setVisibility(View.GONE);
                this.toolbar.setVisibility(View.VISIBLE);
                return;
            }
            isAllSelected = true;
            selectAll(true);
            selectAllIcon.setVisibility(View.VISIBLE);
        } else if (id == R.id.rel_favourite) {
            // Nothing happens while no row is selected.
            if (this.selectedCount == 0) {
                return;
            }
            // The visible filled icon means every selected row is already a favourite, so this
            // branch removes them.
            if (this.favSelectIcon.getVisibility() == View.VISIBLE) {
                isAllSelected = false;
                selectAllIcon.setVisibility(View.GONE);
                ArrayList<String> favList = File_Share_Pref_Manag.Fav_list_get(this);
                if (favList == null) {
                    favList = new ArrayList<>();
                }
                int count = 0;
                // Every row, selected or not, ends deselected with its marker hidden; the count
                // includes only rows that were favourites and selected.
                for (int i = 0; i < this.apkList.size(); i++) {
                    if (this.apkList.get(i).isApk_file_Selected()) {
                        if (this.apkList.get(i).isIs_apk_Favorite()) {
                            this.apkList.get(i).setIs_apk_Favorite(false);
                            count++;
                            // Removes the path from the stored favourites list only when it is
                            // present.
                            if (favList.contains(this.apkList.get(i).getApk_file_path())) {
                                favList.remove(this.apkList.get(i).getApk_file_path());
                            }
                        }
                    }
                    this.apkList.get(i).setApk_file_Selected(false);
                    this.apkList.get(i).setApk_select_Visible(false);
                }
                this.adapter.notifyDataSetChanged();
                this.bottomView.setVisibility(View.GONE);
                this.selectedLayout.setVisibility(View.GONE);
                this.toolbar.setVisibility(View.VISIBLE);
                // The count is joined directly to the string resource, so the resource text
                // carries any leading space.
                Toast.makeText(this, count + getString(R.string.toast_remove_fav), Toast.LENGTH_SHORT).show();
                File_Share_Pref_Manag.Fav_List_set(this, favList);
                return;
            }
            // Otherwise the selection is all non-favourites, so every selected row is added to the
            // favourites.
            isAllSelected = false;
            selectAllIcon.setVisibility(View.GONE);
            ArrayList<String> favList2 = File_Share_Pref_Manag.Fav_list_get(this);
            if (favList2 == null) {
                favList2 = new ArrayList<>();
            }
            int count2 = 0;
            // Newly added paths go to the front of the stored list, and rows that were already
            // favourites are not added twice or counted.
            for (int i2 = 0; i2 < this.apkList.size(); i2++) {
                if (this.apkList.get(i2).isApk_file_Selected()) {
                    if (!this.apkList.get(i2).isIs_apk_Favorite()) {
                        favList2.add(0, this.apkList.get(i2).getApk_file_path());
                        count2++;
                    }
                    this.apkList.get(i2).setIs_apk_Favorite(true);
                }
                this.apkList.get(i2).setApk_file_Selected(false);
                this.apkList.get(i2).setApk_select_Visible(false);
            }
            this.adapter.notifyDataSetChanged();
            this.bottomView.setVisibility(View.GONE);
            this.selectedLayout.setVisibility(View.GONE);
            this.toolbar.setVisibility(View.VISIBLE);
            Toast.makeText(this, count2 + getString(R.string.toast_add_fav), Toast.LENGTH_SHORT).show();
            File_Share_Pref_Manag.Fav_List_set(this, favList2);
            return;
        } else if (id == R.id.lin_copy) {
            // Copy and move share CopyMoveDialog and differ only in file_CopyData and the handler
            // mode, 0 for copy and 1 for move.
            fm_AppOpenAds.is_showing = true;
            file_Custome.file_CopyData = true;
            CopyMoveDialog copyMoveDialog = new CopyMoveDialog();
            copyMoveDialog.listener = new ApkScanResultHandler(this, 0);
            copyMoveDialog.show(getSupportFragmentManager(), "copy move dialog");
            return;
        } else if (id == R.id.lin_delete) {
            fm_AppOpenAds.is_showing = true;
            // Confirmation dialog; its cancel and delete buttons are wired to DialogClickListener9
            // modes 4 and 5 after show, once the content view can be found.
            Dialog deleteDialog = new Dialog(this, R.style.all_Dialog);
            deleteDialog.requestWindowFeature(1);
            deleteDialog.setCancelable(true);
            deleteDialog.setContentView(R.layout.dialog_delete);
            deleteDialog.setCanceledOnTouchOutside(true);
            deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            deleteDialog.getWindow().setGravity(17);
            deleteDialog.show();
            LinearLayout cancelBtn = (LinearLayout) deleteDialog.findViewById(R.id.lin_cancel);
            LinearLayout deleteBtn = (LinearLayout) deleteDialog.findViewById(R.id.lin_delete);
            cancelBtn.setOnClickListener(new DialogClickListener9(this, deleteDialog, 4));
            deleteBtn.setOnClickListener(new DialogClickListener9(this, deleteDialog, 5));
            // DialogCancelListener8 mode 2 handles a cancel by back or by an outside touch.
            deleteDialog.setOnCancelListener(new DialogCancelListener8(2));
            return;
        } else if (id == R.id.lin_more) {
            fm_AppOpenAds.is_showing = true;
            PopupMenu popup = new PopupMenu(this, this.moreLayout);
            popup.getMenuInflater().inflate(R.menu.extra_menu_storage, popup.getMenu());
            // Rename and details are offered only for a single selection, which renameFile relies
            // on through selectedIndex.
            if (this.selectedCount == 1) {
                StringUtils.setMenuItemsVisible(popup, R.id.item_rename, true, R.id.item_details, true);
            } else {
                StringUtils.setMenuItemsVisible(popup, R.id.item_rename, false, R.id.item_details, false);
            }
            // MenuItemClickListener mode 3 handles the chosen popup item.
            popup.setOnMenuItemClickListener(new MenuItemClickListener(this, 3));
            popup.show();
            return;
        } else if (id == R.id.lin_move) {
            fm_AppOpenAds.is_showing = true;
            file_Custome.file_CopyData = false;
            CopyMoveDialog moveDialog = new CopyMoveDialog();
            moveDialog.listener = new ApkScanResultHandler(this, 1);
            moveDialog.show(getSupportFragmentManager(), "copy move dialog");
            return;
        } else if (id == R.id.lin_send) {
            fm_AppOpenAds.is_showing = true;
            shareSelected();
            return;
        } else {
            return;
        }

    }

    // Request 300 returns the SD card tree uri, after which the pending delete or compress resumes.
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        // Only request 300 is handled; other request codes reach just the superclass.
        super.onActivityResult(requestCode, resultCode, resultData);
        if (requestCode == 300) {
            // Reads the SD card uri saved by an earlier grant; it stays null if none was stored.
            String uriString = File_Share_Pref_Manag.get_file_SDCard_Uri(this);
            Uri subCurrentUri = null;
            if (uriString != null) {
                subCurrentUri = Uri.parse(uriString);
            }
            Uri subOldUri = subCurrentUri;
            Uri subOldUri2 = null;
            // On a result code of -1 with a returned uri, the new uri is saved first and then the
            // pending delete or compress resumes.
            if (resultCode == -1) {
                subOldUri2 = resultData.getData();
                if (subOldUri2 != null) {
                    File_Share_Pref_Manag.set_file_SDCard_Uri(this, subOldUri2.toString());
                    if (this.pendingAction == 1) {
                        deleteSelected();
                    } else if (this.pendingAction == 3) {
                        compressSelected();
                    }
                }
            }
            if (resultCode == -1) {
                try {
                    // Keeps only the lowest two bits of the result intent's flags as the
                    // permission mode; any exception, including a null returned uri, is only
                    // printed.
                    int takeFlags = resultData.getFlags() & 3;
                    getContentResolver().takePersistableUriPermission(subOldUri2, takeFlags);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (subOldUri2 != null) {
                File_Share_Pref_Manag.set_file_SDCard_Uri(this, subOldUri.toString());
                if (this.pendingAction == 1) {
                    deleteSelected();
                } else if (this.pendingAction == 3) {
                    compressSelected();
                }
            }
        }
    }
}
