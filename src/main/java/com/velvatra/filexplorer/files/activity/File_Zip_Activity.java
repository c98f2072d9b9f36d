/*
 * An Android screen that lists files from storage and lets the user select them and act on them:
 * extract, copy, move, delete, share, rename, favourite and sort. onCreate sets up the ad banner,
 * views, working folders and progress dialog, then starts a ZipFileTask thread while the loader
 * spins; showFileList later binds fileList to a FileListAdapter. Selection is stored as flags on
 * each phoneStorageFiles item, and updateSelectionState recomputes the count, selectedIndex,
 * sdCardFlag and the button states from those flags. Delete, extract and compress run as
 * ZipFileTask threads behind the shared progressDialog, and an SD-card folder grant (request 300)
 * resumes whichever of them pendingAction names.
 */
package com.velvatra.filexplorer.files.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.AdCallbackListener;
import com.velvatra.filexplorer.files.AppSettings;
import com.velvatra.filexplorer.files.StringUtils;
import com.velvatra.filexplorer.files.BaseActivity;
import com.velvatra.filexplorer.files.FileNameUtils;
import com.velvatra.filexplorer.files.ColorUtils;
import com.velvatra.filexplorer.files.CopyMoveDialog;
import com.velvatra.filexplorer.files.DialogCancelListener4;
import com.velvatra.filexplorer.files.ExtractClickListener;
import com.velvatra.filexplorer.files.FileActionCallback2;
import com.velvatra.filexplorer.files.FileList;
import com.velvatra.filexplorer.files.FileListAdapter;
import com.velvatra.filexplorer.files.FileManagerApp;
import com.velvatra.filexplorer.files.FileRenamedEvent;
import com.velvatra.filexplorer.files.FileSortComparator;
import com.velvatra.filexplorer.files.MediaScanListener6;
import com.velvatra.filexplorer.files.MenuItemClickListener;
import com.velvatra.filexplorer.files.R;
import com.velvatra.filexplorer.files.SortComparator;
import com.velvatra.filexplorer.files.SortOptionListener;
import com.velvatra.filexplorer.files.ZipDialogClickListener;
import com.velvatra.filexplorer.files.ZipFileTask;
import com.velvatra.filexplorer.files.ZipNameClickListener;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.ads.fm_Google_inter_ads;
import com.velvatra.filexplorer.files.class_utillls.File_RxBus;
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.class_utillls.File_Sort_Dialog;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;
import com.velvatra.filexplorer.files.class_utillls.file_Custome;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;
import com.velvatra.filexplorer.files.pojo_class.phoneStorageFiles;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import rx.schedulers.Schedulers;

/**
 * Handles its own view clicks and sort choices. Most actions read the selection flags on fileList
 * items instead of keeping a separate list of selected files.
 */
public class File_Zip_Activity extends BaseActivity implements SortOptionListener, View.OnClickListener {
    /**
     * Recreated on every showFileList call, so it is null until the list has been shown once;
     * clearSelection checks for that, but the sort and favourite paths do not.
     */
    public FileListAdapter adapter;
    /**
     * Index of the last selected item found by updateSelectionState. Extract and rename read it as
     * "the" selected file, which is only meaningful when exactly one item is selected; extract is
     * enabled, and rename offered, only in that case.
     */
    public int selectedIndex = 0;
    /**
     * Backing list for the adapter; sorting happens in place on this same list, followed by a
     * notifyDataSetChanged.
     */
    public ArrayList<phoneStorageFiles> fileList = new ArrayList<>();
    /**
     * Number of selected items as of the last updateSelectionState or selectAll(false); the more
     * menu uses it to decide whether rename and details are offered.
     */
    public int selectedCount = 0;
    /**
     * compressPath and extractPath start as the app folder's compress and extract subfolders; the
     * extract dialog overwrites extractPath each time it opens.
     */
    public String compressPath, extractPath, lastPath;
    /**
     * appFolderPath is the app folder under the primary external storage root; externalStoragePath
     * comes from file_Utils.StoragePath and may be null or empty, so every use checks both before
     * calling contains.
     */
    public String appFolderPath, externalStoragePath, pendingPath;
    /**
     * allSelected records whether the check-all toggle is on; sdCardFlag is true when at least one
     * selected file lies under externalStoragePath, and is passed on to the copy/move screen.
     */
    public boolean allSelected = false, sdCardFlag = false;
    public AdView adView;
    /**
     * One non-cancelable dialog shared by delete, extract and compress. Each start method changes
     * its message and shows it only if it is not already visible.
     */
    public ProgressDialog progressDialog;
    public LinearLayout bannerLayout;
    public TextView bannerText;
    public FrameLayout inlineAdContainer;
    public ImageView compressIcon, copyIcon, deleteIcon, extractIcon, moreIcon, moveIcon, sendIcon;
    public ImageView selectAllIcon, favSelectIcon, favUnselectIcon, unselectIcon, backIcon, closeIcon;
    public LinearLayout bottomView, emptyView, compressLayout, copyLayout, deleteLayout, extractLayout, moreLayout, moveLayout, sendLayout;
    public RelativeLayout favouriteLayout, checkAllLayout, selectedLayout, toolbarLayout;
    public TextView compressText, copyText, deleteText, extractText, moreText, moveText, sendText, selectCountText;
    public RecyclerView recyclerView;
    public ProgressBar loader;
    /**
     * Action to resume after the SD-card folder grant returns with request code 300: 1 runs
     * startDelete, 3 startCompress and 4 startExtract; any other value resumes nothing.
     */
    public int pendingAction = 0;

    /**
     * Hides the loader and shows either the empty view (also hiding the inline ad container) or
     * the list. Each call builds a new adapter, so every call resets the scroll position and
     * adapter state.
     */
    public final void showFileList() {
        loader.setVisibility(View.GONE);
        ArrayList data = fileList;
        // A null or empty list shows the empty state; the adapter is not created in that case.
        if (data == null || data.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            inlineAdContainer.setVisibility(View.GONE);
        } else {
            // The layout manager and adapter are replaced on each call, so calling this again
            // after a reload rebinds the full list.
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new FileListAdapter(this, fileList, 7);
            recyclerView.setAdapter(adapter);
            FileListAdapter adapter = this.adapter;
            // The click and long-click callbacks are static fields on FileListAdapter, so they are
            // shared by every adapter instance and the last screen to set them receives the
            // events. Mode 0 handles clicks and mode 1 long clicks.
            FileActionCallback2 callback2 = new FileActionCallback2(this, 0);
            adapter.getClass();
            FileListAdapter.clickCallback = callback2;
            FileListAdapter adapter2 = this.adapter;
            FileActionCallback2 callback3 = new FileActionCallback2(this, 1);
            adapter2.getClass();
            FileListAdapter.longClickCallback = callback3;

        }
    }


    /**
     * Sorts fileList in place for the option chosen in the sort dialog and saves that option. An
     * empty or null list leaves both the order and the saved value unchanged.
     */
    @Override
    public final void onSortSelected(int sortOption) {
        // Options map as follows: 1 to FileSortComparator(0), 2 to key 1, 3 to key 3, 4 to key 2,
        // 5 to modified order with descending true, and 6 to descending false. The number saved is
        // the option itself, not the comparator key.
        switch (sortOption) {
            case 1:
                ArrayList data = fileList;
                if (!(data == null || data.size() == 0)) {
                    Collections.sort(fileList, new FileSortComparator(0));
                    adapter.notifyDataSetChanged();
                    File_Share_Pref_Manag.save_Sort_value(this, 1);
                }
                break;
            case 2:
                ArrayList data1 = fileList;
                if (!(data1 == null || data1.size() == 0)) {
                    Collections.sort(data1, new FileSortComparator(1));
                    adapter.notifyDataSetChanged();
                    File_Share_Pref_Manag.save_Sort_value(this, 2);
                }
                break;
            // Option 3 uses comparator key 3 and option 4 uses key 2, so the option numbers and
            // comparator keys do not line up one to one.
            case 3:
                ArrayList data2 = fileList;
                if (!(data2 == null || data2.size() == 0)) {
                    Collections.sort(data2, new FileSortComparator(3));
                    adapter.notifyDataSetChanged();
                    File_Share_Pref_Manag.save_Sort_value(this, 3);
                }
                break;
            case 4:
                ArrayList data3 = fileList;
                if (!(data3 == null || data3.size() == 0)) {
                    Collections.sort(data3, new FileSortComparator(2));
                    adapter.notifyDataSetChanged();
                    File_Share_Pref_Manag.save_Sort_value(this, 4);
                }
                break;
            // Options 5 and 6 go through sortByModified, which uses SortComparator mode 5 with
            // opposite directions.
            case 5:
                ArrayList data4 = fileList;
                if (!(data4 == null || data4.size() == 0)) {
                    sortByModified(true);
                    adapter.notifyDataSetChanged();
                    File_Share_Pref_Manag.save_Sort_value(this, 5);
                }
                break;
            case 6:
                ArrayList data5 = fileList;
                if (!(data5 == null || data5.size() == 0)) {
                    sortByModified(false);
                    adapter.notifyDataSetChanged();
                    File_Share_Pref_Manag.save_Sort_value(this, 6);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Back first leaves selection mode and keeps the screen open. Only when no selection bar is
     * visible does it show the interstitial and close.
     */
    @Override
    public final void onBackPressed() {
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "File_zip_Act_onBack");
        // The selection bar being visible is the test for selection mode; clearSelection hides
        // that bar, so a second back press exits.
        if (this.selectedLayout.getVisibility() == View.VISIBLE) {
            clearSelection();
            return;
        }
        // Called before super.onBackPressed and finish, so the ad request is made while the
        // activity is still running.
        fm_Google_inter_ads.googleinter_show(this, "File_zip_Act_onBack");
        super.onBackPressed();
        finish();
    }

    /**
     * Single click handler for the toolbar, selection bar and bottom action bar, dispatched by
     * view id. Most branches set fm_AppOpenAds.is_showing to true before opening a dialog, menu or
     * other screen.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.img_close) {
            clearSelection();
        } else if (id == R.id.iv_more) {
            // The iv_more id opens the sort dialog; its choice comes back through onSortSelected.
            fm_AppOpenAds.is_showing = true;
            File_Sort_Dialog file_dialog = new File_Sort_Dialog(this);
            file_dialog.show(getSupportFragmentManager(), file_dialog.getTag());
        } else if (id == R.id.rel_check_all) {
            if (this.allSelected) {
                this.allSelected = false;
                selectAll(false);
                this.selectAllIcon.setVisibility(View.GONE);
                this.selectedLayout.setVisibility(View.GONE);
                this.toolbarLayout.setVisibility(View.VISIBLE);
            } else {
                this.allSelected = true;
                selectAll(true);
                this.selectAllIcon.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.lin_compress) {
            fm_AppOpenAds.is_showing = true;
            final Dialog dialog = new Dialog(this, R.style.all_Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_comp);
            dialog.setCanceledOnTouchOutside(true);
            // The edit field is returned by StringUtils.setupDialogWindow, which also receives the
            // dialog window and gravity 17 (Gravity.CENTER).
            final AppCompatEditText edt_cname = (AppCompatEditText) StringUtils.setupDialogWindow(0, dialog.getWindow(), dialog, 17, R.id.edt_cname);
            ((LinearLayout) dialog.findViewById(R.id.lin_ok)).setOnClickListener(new ZipNameClickListener(this, edt_cname, dialog, 3));
            ((LinearLayout) dialog.findViewById(R.id.lin_cancel)).setOnClickListener(new ZipDialogClickListener(this, dialog, 4));
            dialog.setOnCancelListener(new DialogCancelListener4(2));
            dialog.show();
        } else if (id == R.id.rel_favourite) {
            if (this.selectedCount != 0) {
                // favSelectIcon is visible only when every selected item is already a favourite,
                // so this branch removes favourites; otherwise the next branch adds them.
                if (this.favSelectIcon.getVisibility() == View.VISIBLE) {
                    this.allSelected = false;
                    this.selectAllIcon.setVisibility(View.GONE);
                    // The stored favourites are a list of paths; a null result is treated as an
                    // empty list so the loops below can add to or remove from it.
                    ArrayList<String> fav_list = File_Share_Pref_Manag.Fav_list_get(this);
                    if (fav_list == null) {
                        fav_list = new ArrayList<>();
                    }
                    int myfav_count = 0;
                    for (int a = 0; a < fileList.size(); a++) {
                        // Only items that are both selected and favourite are counted and removed.
                        // Every item, selected or not, has its check and select-visible flags
                        // cleared, which ends selection mode.
                        if (((phoneStorageFiles) fileList.get(a)).isCheck_file_Selected() && ((phoneStorageFiles) fileList.get(a)).isFile_Favorite_storage()) {
                            ((phoneStorageFiles) fileList.get(a)).setFile_Favorite_storage(false);
                            myfav_count += 1;
                            // Removes only the first matching path, so a path stored twice would
                            // stay in the list once.
                            if (fav_list.contains(((phoneStorageFiles) fileList.get(a)).getFile_storage_Path())) {
                                fav_list.remove(((phoneStorageFiles) fileList.get(a)).getFile_storage_Path());
                            }
                        }
                        ((phoneStorageFiles) fileList.get(a)).setCheck_file_Selected(false);
                        ((phoneStorageFiles) fileList.get(a)).setIs_select_Visible(false);
                    }
                    adapter.notifyDataSetChanged();
                    bottomView.setVisibility(View.GONE);
                    selectedLayout.setVisibility(View.GONE);
                    toolbarLayout.setVisibility(View.VISIBLE);
                    // The toast shows the count followed by a resource string. For example,
                    // removing 2 favourites shows "2" followed by the toast_remove_fav text.
                    Toast.makeText(this, String.valueOf(myfav_count) + getString(R.string.toast_remove_fav), Toast.LENGTH_SHORT).show();
                    File_Share_Pref_Manag.Fav_List_set(this, fav_list);
                } else {
                    this.allSelected = false;
                    this.selectAllIcon.setVisibility(View.GONE);
                    ArrayList<String> fav_list2 = File_Share_Pref_Manag.Fav_list_get(this);
                    if (fav_list2 == null) {
                        fav_list2 = new ArrayList<>();
                    }
                    int myfav_count2 = 0;
                    for (int i = 0; i < fileList.size(); i++) {
                        if (((phoneStorageFiles) fileList.get(i)).isCheck_file_Selected()) {
                            if (!((phoneStorageFiles) fileList.get(i)).isFile_Favorite_storage()) {
                                // New paths go to the front of the stored list, so the most
                                // recently added favourites come first.
                                fav_list2.add(0, ((phoneStorageFiles) fileList.get(i)).getFile_storage_Path());
                                myfav_count2 += 1;
                            }
                            ((phoneStorageFiles) fileList.get(i)).setFile_Favorite_storage(true);
                        }
                        ((phoneStorageFiles) fileList.get(i)).setCheck_file_Selected(false);
                        ((phoneStorageFiles) fileList.get(i)).setIs_select_Visible(false);
                    }
                    this.adapter.notifyDataSetChanged();
                    bottomView.setVisibility(View.GONE);
                    selectedLayout.setVisibility(View.GONE);
                    toolbarLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(this, String.valueOf(myfav_count2) + getString(R.string.toast_add_fav), Toast.LENGTH_SHORT).show();
                    File_Share_Pref_Manag.Fav_List_set(this, fav_list2);
                }
            }
        } else if (id == R.id.lin_copy) {
            fm_AppOpenAds.is_showing = true;
            file_Custome.file_CopyData = true;
            final CopyMoveDialog video_Copy_Move_Dialog_Fragment = new CopyMoveDialog();
            // Copy passes a FileActionCallback2 in mode 0 and move passes mode 1.
            video_Copy_Move_Dialog_Fragment.callback = new FileActionCallback2(this, 0);
            video_Copy_Move_Dialog_Fragment.show(getSupportFragmentManager(), "copy move dialog");
        } else if (id == R.id.lin_delete) {
            fm_AppOpenAds.is_showing = true;
            final Dialog dialog2 = new Dialog(this, R.style.all_Dialog);
            dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog2.setCancelable(true);
            dialog2.setContentView(R.layout.dialog_delete);
            dialog2.setCanceledOnTouchOutside(true);
            // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows
            // around the dialog.
            dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog2.getWindow().setGravity(Gravity.CENTER);
            dialog2.show();
            LinearLayout lin_cancel = (LinearLayout) dialog2.findViewById(R.id.lin_cancel);
            LinearLayout lin_delete = (LinearLayout) dialog2.findViewById(R.id.lin_delete);
            lin_cancel.setOnClickListener(new ZipDialogClickListener(this, dialog2, 6));
            lin_delete.setOnClickListener(new ZipDialogClickListener(this, dialog2, 7));
            dialog2.setOnCancelListener(new DialogCancelListener4(4));
        } else if (id == R.id.lin_extract) {
            fm_AppOpenAds.is_showing = true;
            final Dialog dialog3 = new Dialog(this, R.style.all_Dialog);
            dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog3.setCancelable(true);
            dialog3.setContentView(R.layout.dialog_comp);
            dialog3.setCanceledOnTouchOutside(true);
            final AppCompatEditText edt_cname2 = (AppCompatEditText) StringUtils.setupDialogWindow(0, dialog3.getWindow(), dialog3, 17, R.id.edt_cname);
            LinearLayout lin_cancel2 = (LinearLayout) dialog3.findViewById(R.id.lin_cancel);
            LinearLayout lin_ok = (LinearLayout) dialog3.findViewById(R.id.lin_ok);
            ((TextView) dialog3.findViewById(R.id.tv_title)).setText(getString(R.string.lbl_extract_file));
            edt_cname2.setHint(getString(R.string.lbl_extract_hint));
            // Starts from the selected file's own path, then switches to the app's extract folder
            // below when the app folder lies under externalStoragePath.
            this.extractPath = ((phoneStorageFiles) fileList.get(selectedIndex)).getFile_storage_Path();
            String str = this.externalStoragePath;
            // Requires externalStoragePath to be non-empty and contained in appFolderPath; in that
            // case the app folder and its extract subfolder are created if missing and become the
            // target.
            if (!(str == null || str.equalsIgnoreCase("")) && this.appFolderPath.contains(this.externalStoragePath)) {
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name));
                if (!file.exists()) {
                    file.mkdirs();
                }
                File file2 = new File(file.getPath() + "/" + getString(R.string.lbl_file_extract));
                if (!file2.exists()) {
                    file2.mkdirs();
                }
                this.extractPath = file2.getPath();
            }
            final File file3 = new File(this.extractPath);
            // The target is fixed as a File when the dialog opens, so later changes to extractPath
            // do not affect this dialog.
            lin_ok.setOnClickListener(new ExtractClickListener(this, edt_cname2, file3, dialog3));
            lin_cancel2.setOnClickListener(new ZipDialogClickListener(this, dialog3, 5));
            dialog3.setOnCancelListener(new DialogCancelListener4(3));
            dialog3.show();
        } else if (id == R.id.lin_more) {
            fm_AppOpenAds.is_showing = true;
            PopupMenu menu_Storage_popup = new PopupMenu(this, this.moreLayout);
            menu_Storage_popup.getMenuInflater().inflate(R.menu.extra_menu_storage, menu_Storage_popup.getMenu());
            if (this.selectedCount == 1) {
                StringUtils.setMenuItemsVisible(menu_Storage_popup, R.id.item_rename, true, R.id.item_details, true);
            } else {
                StringUtils.setMenuItemsVisible(menu_Storage_popup, R.id.item_rename, false, R.id.item_details, false);
            }
            menu_Storage_popup.setOnMenuItemClickListener(new MenuItemClickListener(this, 5));
            menu_Storage_popup.show();
        } else if (id == R.id.lin_move) {
            fm_AppOpenAds.is_showing = true;
            file_Custome.file_CopyData = false;
            final CopyMoveDialog video_Copy_Move_Dialog_Fragment2 = new CopyMoveDialog();
            video_Copy_Move_Dialog_Fragment2.callback = new FileActionCallback2(this, 1);
            video_Copy_Move_Dialog_Fragment2.show(getSupportFragmentManager(), "copy move dialog");
        } else if (id == R.id.lin_send) {
            fm_AppOpenAds.is_showing = true;
            shareSelectedFiles();
        }
    }

    /**
     * Setup order: language and layout, interstitial, status bar, adaptive banner, view lookups
     * and click wiring, loader and list task, icons, working folders, progress dialog, then the
     * event-bus subscription.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileManagerApp.applySavedLanguage(this);
        setContentView(R.layout.act_archive);
        fm_Google_inter_ads.googleinter_show(this, "File_zip_Act_onCreate");
        View decorView = getWindow().getDecorView();
        // 8192 is View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which asks for dark status-bar icons over
        // the theme-coloured bar set next.
        decorView.setSystemUiVisibility(8192);
        getWindow().setStatusBarColor(ColorUtils.getColor(this, R.color.theme_color));
        bannerLayout = (LinearLayout) findViewById(R.id.ll_banner);
        bannerText = (TextView) findViewById(R.id.banner_txt);
        inlineAdContainer = (FrameLayout) findViewById(R.id.frma_inline);
        // The banner's ad unit id is read from AppSettings.zipBannerAdId.
        String unitId = AppSettings.zipBannerAdId;

        AdView adView = new AdView(this);
        this.adView = adView;
        adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        Display display = ((WindowManager) getSystemService("window")).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts the screen width from pixels to dp for the adaptive banner. For example, 1080
        // px at density 3.0 gives 360 dp; the cast truncates any fraction.
        int adWidth = (int) (widthPixels / density);
        // The inline adaptive size uses the full width in dp and a maximum height of 110 dp.
        AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, 110);
        adView.setAdSize(adSize);
        adView.setAdUnitId(unitId);
        bannerLayout.removeAllViews();
        bannerLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The listener is attached after loadAd is called; result handling is in
        // AdCallbackListener mode 9.
        adView.setAdListener(new AdCallbackListener(this, 9));

        this.compressIcon = (ImageView) findViewById(R.id.iv_compress);
        this.copyIcon = (ImageView) findViewById(R.id.iv_copy);
        this.deleteIcon = (ImageView) findViewById(R.id.iv_delete);
        this.extractIcon = (ImageView) findViewById(R.id.iv_extract);
        this.moreIcon = (ImageView) findViewById(R.id.iv_more);
        this.moveIcon = (ImageView) findViewById(R.id.iv_move);
        this.sendIcon = (ImageView) findViewById(R.id.img_send);
        this.selectAllIcon = (ImageView) findViewById(R.id.img_select_all);
        this.favSelectIcon = (ImageView) findViewById(R.id.img_fav_select);
        this.favUnselectIcon = (ImageView) findViewById(R.id.img_fav_unselect);
        this.unselectIcon = (ImageView) findViewById(R.id.img_item_unselect);
        this.bottomView = (LinearLayout) findViewById(R.id.lin_bottom_view);
        this.emptyView = (LinearLayout) findViewById(R.id.lin_view_empty);
        this.favouriteLayout = (RelativeLayout) findViewById(R.id.rel_favourite);
        this.compressLayout = (LinearLayout) findViewById(R.id.lin_compress);
        this.copyLayout = (LinearLayout) findViewById(R.id.lin_copy);
        this.deleteLayout = (LinearLayout) findViewById(R.id.lin_delete);
        this.moreLayout = (LinearLayout) findViewById(R.id.lin_more);
        this.moveLayout = (LinearLayout) findViewById(R.id.lin_move);
        this.selectedLayout = (RelativeLayout) findViewById(R.id.lin_selected);
        this.sendLayout = (LinearLayout) findViewById(R.id.lin_send);
        this.toolbarLayout = (RelativeLayout) findViewById(R.id.rel_toolbar);
        this.loader = (ProgressBar) findViewById(R.id.pb_loader);
        this.recyclerView = (RecyclerView) findViewById(R.id.rev_data);
        this.selectCountText = (TextView) findViewById(R.id.tv_select);
        TextView toolbarTitle = (TextView) findViewById(R.id.txt_header_title);
        this.compressText = (TextView) findViewById(R.id.tv_compress);
        this.copyText = (TextView) findViewById(R.id.tv_copy);
        this.deleteText = (TextView) findViewById(R.id.tv_delete);
        this.extractText = (TextView) findViewById(R.id.tv_extract);
        this.moreText = (TextView) findViewById(R.id.tv_more);
        this.moveText = (TextView) findViewById(R.id.tv_move);
        this.sendText = (TextView) findViewById(R.id.send_txt);
        this.extractLayout = (LinearLayout) findViewById(R.id.lin_extract);
        this.checkAllLayout = (RelativeLayout) findViewById(R.id.rel_check_all);
        this.closeIcon = (ImageView) findViewById(R.id.img_close);
        this.moreIcon = (ImageView) findViewById(R.id.iv_more);
        ImageView imageView = (ImageView) findViewById(R.id.iv_back);
        this.backIcon = imageView;
        imageView.setOnClickListener(this);
        this.moreIcon.setOnClickListener(this);
        this.closeIcon.setOnClickListener(this);
        this.checkAllLayout.setOnClickListener(this);
        this.favouriteLayout.setOnClickListener(this);
        this.compressLayout.setOnClickListener(this);
        this.copyLayout.setOnClickListener(this);
        this.deleteLayout.setOnClickListener(this);
        this.extractLayout.setOnClickListener(this);
        this.moreLayout.setOnClickListener(this);
        this.moveLayout.setOnClickListener(this);
        this.sendLayout.setOnClickListener(this);
        // The loader stays visible until showFileList hides it.
        this.loader.setVisibility(View.VISIBLE);
        // The compress action starts hidden and extract starts shown, although
        // updateSelectionState still enables or disables both.
        this.compressLayout.setVisibility(View.GONE);
        this.extractLayout.setVisibility(View.VISIBLE);
        // The list work runs on a plain background thread (ZipFileTask mode 1), started while the
        // fields below are still being set up.
        new Thread(new ZipFileTask(this, 1)).start();
        this.unselectIcon.setImageDrawable(getResources().getDrawable(R.drawable.f_ic_unselect));
        this.selectAllIcon.setImageDrawable(getResources().getDrawable(R.drawable.fm_ic_select));
        this.favSelectIcon.setImageDrawable(getResources().getDrawable(R.drawable.fd_ic_favourites_black));
        this.favUnselectIcon.setImageDrawable(getResources().getDrawable(R.drawable.fd_ic_add_favourites_black));
        // Ensures the app folder under the external storage root exists, together with its
        // compress and extract subfolders, and records their paths in the fields.
        File file2 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name));
        if (!file2.exists()) {
            file2.mkdirs();
        }
        this.appFolderPath = file2.getPath();
        File file3 = new File(file2.getPath() + "/" + getString(R.string.lbl_file_compress));
        if (!file3.exists()) {
            file3.mkdirs();
        }
        File file4 = new File(file2.getPath() + "/" + getString(R.string.lbl_file_extract));
        if (!file4.exists()) {
            file4.mkdirs();
        }
        this.compressPath = file3.getPath();
        this.extractPath = file4.getPath();
        // Unlike the folders above, this value is not guaranteed to be set; it may come back null
        // or empty.
        this.externalStoragePath = file_Utils.StoragePath(this, "ExternalStorage");
        ProgressDialog progressDialog = new ProgressDialog(this);
        this.progressDialog = progressDialog;
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage(getString(R.string.lbl_delet_file));
        this.progressDialog.setCanceledOnTouchOutside(false);
        // Subscribes this activity to FileList events from the shared bus on the io scheduler,
        // with FileActionCallback2 modes 2 and 3 as the two handlers. onDestroy unregisters the
        // subscription.
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this,
                StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(FileList.class).g(Schedulers.io()))
                        .f(new FileActionCallback2(this, 2), new FileActionCallback2(this, 3)));
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "File_zip_Act_onCreate");
    }

    /**
     * Formats a millisecond count as mm:ss, or hh:mm:ss once it reaches an hour. Parts below 10 go
     * through FileNameUtils.concatLong with "0".
     */
    public final String formatTime(int mTime) {
        long k = mTime;
        long zi = 0, hh, mm, ss;
        // Integer division truncates. For example, 3,725,000 ms gives 62 total minutes, ss 5, hh 1
        // and mm 2, which selects the five-part form; 65,000 ms gives hh 0, which selects the
        // three-part mm:ss form.
        zi = (k / 1000) / 60;
        ss = (k / 1000) % 60;
        hh = zi / 60;
        mm = zi % 60;
        String omm = "", oss = "", ohh = "";
        if (mm < 10) omm = FileNameUtils.concatLong("0", mm);
        else omm = String.valueOf(mm);
        if (ss < 10) oss = FileNameUtils.concatLong("0", ss);
        else oss = String.valueOf(ss);
        if (hh < 10) ohh = FileNameUtils.concatLong("0", hh);
        else ohh = String.valueOf(hh);
        // An hour part of 0 drops the hour field entirely instead of printing "00:".
        if (hh == 0) return StringUtils.concatPlainThree(omm, ":", oss);
        return StringUtils.concatPlainFive(ohh, ":", omm, ":", oss);
    }

    /**
     * Renames the file in its own folder. If the target name already exists it shows a notice and
     * changes nothing. Otherwise it renames, updates the item at selectedIndex and broadcasts the
     * change, so selectedIndex must point at selectedFile.
     */
    public final void renameFile(File selectedFile, String newFilename) {
        File newFile = new File(selectedFile.getParent() + "/" + newFilename);
        String oldPath = selectedFile.getPath();
        String newPath = newFile.getPath();
        // An existing target stops the rename; the notice's OK button is handled by
        // ZipDialogClickListener mode 3.
        if (newFile.exists()) {
            Dialog dialog = new Dialog(this, R.style.all_Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_alreday_exist);
            dialog.setCanceledOnTouchOutside(true);
            ((LinearLayout) StringUtils.setupDialogWindow(0, dialog.getWindow(), dialog, 17, R.id.lin_alredy_ok)).setOnClickListener(new ZipDialogClickListener(this, dialog, 3));
            dialog.show();
            return;
        }
        boolean isSuccess = false;
        String str = this.externalStoragePath;
        // Files outside externalStoragePath, or any file when that path is unknown, use
        // File.renameTo. Files on that storage go through File_Storage_fun.storage_renameFile,
        // which receives this activity.
        if (str == null || str.equalsIgnoreCase("") || !selectedFile.getPath().contains(this.externalStoragePath)) {
            if (selectedFile.renameTo(newFile)) {
                isSuccess = true;
            }
        } else {
            isSuccess = File_Storage_fun.storage_renameFile(selectedFile, newFilename, this);
        }
        // A failed rename leaves the list unchanged and shows no message.
        if (isSuccess) {
            MediaScannerConnection.scanFile(this, new String[]{newFile.getPath()}, null, new MediaScanListener6(0));
            ((phoneStorageFiles) fileList.get(selectedIndex)).setFile_storage_Path(newFile.getPath());
            ((phoneStorageFiles) fileList.get(selectedIndex)).setStorage_fileName(newFile.getName());
            adapter.notifyItemChanged(selectedIndex);
            Toast.makeText(this, getString(R.string.lbl_rename_sucess), Toast.LENGTH_SHORT).show();
            // Posts the old and new File on the shared bus so other screens can update their own
            // copies.
            File_RxBus.getRxbus_Instance().file_Rxbus_post(new FileRenamedEvent(selectedFile, newFile));
        }
    }

    /**
     * Collects the selected files that still exist into the static file_Custome.arrayList_past and
     * opens the destination picker with request code 1002. Selected files that have vanished are
     * dropped without notice.
     */
    public final void openCopyMoveScreen(String type) {
        // Passes on the SD-card flag computed by the last updateSelectionState call.
        file_Custome.check_file_SdCard = this.sdCardFlag;
        file_Custome.arrayList_past = new ArrayList<>();
        for (int q = 0; q < fileList.size(); q++) {
            if (((phoneStorageFiles) fileList.get(q)).isCheck_file_Selected()) {
                File files = new File(((phoneStorageFiles) fileList.get(q)).getFile_storage_Path());
                if (files.exists()) file_Custome.arrayList_past.add(files);
            }
        }
        // Selection is cleared before the picker opens, because the list of files to paste has
        // already been captured in arrayList_past.
        clearSelection();
        Intent myint = new Intent(this, All_File_Storage_Activity.class);
        myint.putExtra("type", "CopyMove");
        myint.putExtra("storageType", type);
        startActivityForResult(myint, 1002);
    }

    /**
     * Shows the shared progress dialog with the delete message and runs ZipFileTask mode 4 on a
     * new thread. The dialog is not dismissed here.
     */
    public final void startDelete() {
        ProgressDialog progressDialog = this.progressDialog;
        // Skips reconfiguring a dialog that is already showing, so the message of an operation
        // already in progress is kept.
        if (progressDialog != null && !progressDialog.isShowing()) {
            this.progressDialog.setMessage(getString(R.string.lbl_delet_file));
            this.progressDialog.show();
        }
        new Thread(new ZipFileTask(this, 4)).start();
    }

    /**
     * Same pattern as startDelete, with the extract message and ZipFileTask mode 3.
     */
    public final void startExtract() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null && !progressDialog.isShowing()) {
            this.progressDialog.setMessage(getString(R.string.lbl_extract_file));
            this.progressDialog.show();
        }
        new Thread(new ZipFileTask(this, 3)).start();
    }

    /**
     * Greys out an action: it stops taking clicks and its icon and label are tinted with
     * invisible_color.
     */
    public final void disableButton(LinearLayout layout, ImageView icon, TextView text) {
        layout.setClickable(false);
        layout.setEnabled(false);
        icon.setColorFilter(ColorUtils.getColor(this, R.color.invisible_color), PorterDuff.Mode.SRC_IN);
        text.setTextColor(getResources().getColor(R.color.invisible_color));
    }

    /**
     * Recomputes selection state from the item flags: it counts selected items, records the last
     * selected index, detects selection on external storage, then updates the bars, action buttons
     * and favourite toggle.
     */
    public final void updateSelectionState() {
        ArrayList<Integer> fav_list = new ArrayList<>();
        ArrayList<Integer> unfav_list = new ArrayList<>();
        int selectCount = 0;
        boolean checkSDCard = false;

        for (int m = 0; m < fileList.size(); m++) {
            if (((phoneStorageFiles) fileList.get(m)).isCheck_file_Selected()) {
                selectCount += 1;
                // Overwritten on each selected item, so with several selected items it ends at the
                // highest selected index.
                selectedIndex = m;
                if (((phoneStorageFiles) fileList.get(m)).isFile_Favorite_storage()) {
                    fav_list.add(Integer.valueOf(1));
                } else {
                    unfav_list.add(0);
                }
                // Sets the flag if any selected path contains externalStoragePath; a null or empty
                // storage path never sets it.
                if (!checkSDCard && (externalStoragePath != null && !externalStoragePath.equalsIgnoreCase("") && ((phoneStorageFiles) fileList.get(m)).getFile_storage_Path().contains(externalStoragePath))) {
                    checkSDCard = true;
                }
            }
        }
        boolean result1 = false;
        boolean result2 = false;
        // The two lists serve only as counters. With only favourites selected, both results are
        // true and the remove icon is shown; with only non-favourites, result1 alone is true and
        // the add icon is shown; with a mix, both stay false and the toggle is hidden.
        if (unfav_list.size() == 0 && fav_list.size() != 0) {
            result1 = true;
            result2 = true;
        } else if (unfav_list.size() != 0 && fav_list.size() == 0) {
            result1 = true;
        }
        sdCardFlag = checkSDCard;
        // With no selection the toolbar comes back and clearSelection resets every item's flags.
        if (selectCount == 0) {
            updateSelectionUi(selectCount, true, false);
            clearSelection();
        } else {
            updateSelectionUi(selectCount, false, true);

        }
        selectedCount = selectCount;
        // The select-all tick appears only when every item is selected. For example, 5 of 5 shows
        // it and 4 of 5 hides it.
        if (selectCount == fileList.size()) {
            selectAllIcon.setVisibility(View.VISIBLE);
        } else {
            selectAllIcon.setVisibility(View.GONE);
        }
        // With nothing selected every action, including extract, is disabled and the favourite
        // toggle is hidden; the method returns early.
        if (selectCount == 0) {
            disableButton(sendLayout, sendIcon, sendText);
            disableButton(moveLayout, moveIcon, moveText);
            disableButton(deleteLayout, deleteIcon, deleteText);
            disableButton(copyLayout, copyIcon, copyText);
            disableButton(moreLayout, moreIcon, moreText);
            disableButton(compressLayout, compressIcon, compressText);
            disableButton(extractLayout, extractIcon, extractText);
            this.favUnselectIcon.setVisibility(View.GONE);
            this.favSelectIcon.setVisibility(View.GONE);
            this.favouriteLayout.setVisibility(View.GONE);
            return;
        }
        enableButton(sendLayout, sendIcon, sendText);
        enableButton(moveLayout, moveIcon, moveText);
        enableButton(deleteLayout, deleteIcon, deleteText);
        enableButton(copyLayout, copyIcon, copyText);
        enableButton(moreLayout, moreIcon, moreText);
        enableButton(compressLayout, compressIcon, compressText);
        // Extract needs a single target because it reads selectedIndex, so it is enabled only for
        // exactly one selection.
        if (selectCount == 1) {
            enableButton(extractLayout, extractIcon, extractText);
        } else {
            disableButton(extractLayout, extractIcon, extractText);
        }
        if (result1) {
            this.favouriteLayout.setVisibility(View.VISIBLE);
            if (result2) {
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
     * Restores an action disabled by disableButton, making it clickable again and tinting it
     * black.
     */
    public final void enableButton(LinearLayout layout, ImageView icon, TextView text) {
        layout.setClickable(true);
        layout.setEnabled(true);
        icon.setColorFilter(ColorUtils.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
        text.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Same pattern as startDelete, with the compress message and ZipFileTask mode 2.
     */
    public final void startCompress() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null && !progressDialog.isShowing()) {
            this.progressDialog.setMessage(getString(R.string.lbl_compress_msg));
            this.progressDialog.show();
        }
        new Thread(new ZipFileTask(this, 2)).start();
    }

    /**
     * Leaves selection mode: it resets select-all, clears each item's check and select-visible
     * flags, refreshes the adapter if one exists, and shows the toolbar instead of the selection
     * and bottom bars.
     */
    public final void clearSelection() {
        this.allSelected = false;
        this.selectAllIcon.setVisibility(View.GONE);
        int b = 0;
        while (true) {
            if (b >= this.fileList.size()) {
                break;
            }
            ((phoneStorageFiles) this.fileList.get(b)).setCheck_file_Selected(false);
            ((phoneStorageFiles) this.fileList.get(b)).setIs_select_Visible(false);
            b++;
        }
        // The adapter is null before showFileList has bound a non-empty list, so the refresh is
        // skipped in that case.
        RecyclerView.Adapter fileListAdapter = this.adapter;
        if (fileListAdapter != null) {
            fileListAdapter.notifyDataSetChanged();
        }
        this.bottomView.setVisibility(View.GONE);
        this.selectedLayout.setVisibility(View.GONE);
        this.toolbarLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Handles two requests. Code 300 is the SD-card folder grant, which stores the tree URI and
     * resumes pendingAction; code 1002 is the return from the copy/move picker, which only clears
     * the selection.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The previously stored URI string is read first, before it can be overwritten below.
        if (requestCode == 300) {
            Uri sdcard_uri_old = null;
            String uri_Old_String = File_Share_Pref_Manag.get_file_SDCard_Uri(this);
            if (uri_Old_String != null) {
                sdcard_uri_old = Uri.parse(uri_Old_String);
            }
            Uri tree = null;
            // On success the new tree URI replaces the stored one, then the pending action runs: 1
            // delete, 3 compress, 4 extract.
            if (resultCode == RESULT_OK) {
                tree = intent.getData();
                if (tree != null) {
                    File_Share_Pref_Manag.set_file_SDCard_Uri(this, tree.toString());
                    if (this.pendingAction == 1) {
                        startDelete();
                    } else if (this.pendingAction == 3) {
                        startCompress();
                    } else if (this.pendingAction == 4) {
                        startExtract();
                    }
                }
            }
            if (resultCode == RESULT_OK) {
                try {
                    // Masking with 3 keeps only FLAG_GRANT_READ_URI_PERMISSION (1) and
                    // FLAG_GRANT_WRITE_URI_PERMISSION (2) from the result intent, then asks to
                    // keep that grant across restarts; any exception is printed and ignored.
                    int takeFlags2 = intent.getFlags() & 3;
                    getContentResolver().takePersistableUriPermission(tree, takeFlags2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (tree != null) {
                File_Share_Pref_Manag.set_file_SDCard_Uri(this, sdcard_uri_old.toString());
                if (this.pendingAction == 1) {
                    startDelete();
                    return;
                } else if (this.pendingAction == 3) {
                    startCompress();
                    return;
                } else if (this.pendingAction != 4) {
                    return;
                } else {
                    startExtract();
                    return;
                }
            } else {
                return;
            }
        }
        // Reached for any request code other than 300; the copy/move picker's 1002 clears the
        // selection state.
        if (requestCode == 1002) {
            clearSelection();
        }
    }


    /**
     * After a share started by shareSelectedFiles has set shareResultState to 1, returning here
     * resets it to -1 and clears fm_AppOpenAds.is_showing. Other resumes leave both unchanged.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (AppSettings.shareResultState == 1) {
            AppSettings.shareResultState = -1;
            fm_AppOpenAds.is_showing = false;
        }
    }

    /**
     * Sorts fileList in place with SortComparator mode 5; the flag sets the direction, true for
     * option 5 and false for option 6.
     */
    public final void sortByModified(boolean descending) {
        Collections.sort(fileList, new SortComparator(this, descending, 5));
    }

    /**
     * Shows either the toolbar or the selection and bottom bars, according to the two flags, and
     * sets the count label. For example, a count of 3 shows "3 selected".
     */
    public final void updateSelectionUi(int selectCount, boolean showToolbar, boolean showBottomLayouts) {
        if (showToolbar) {
            toolbarLayout.setVisibility(View.VISIBLE);
        } else {
            toolbarLayout.setVisibility(View.GONE);
        }

        if (showBottomLayouts) {
            selectedLayout.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
        } else {
            selectedLayout.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);

        }

        selectCountText.setText(selectCount + " " + "selected");

    }

    /**
     * Selects or clears every item. Selecting delegates the bar and button updates to
     * updateSelectionState. Clearing only resets flags, hides the bottom bar and zeroes
     * selectedCount, leaving the selection and toolbar bars to the caller.
     */
    public final void selectAll(boolean selectAll) {
        int selectedCount = 0;

        if (selectAll) {
            for (int f = 0; f < fileList.size(); f++) {
                ((phoneStorageFiles) fileList.get(f)).setCheck_file_Selected(true);
            }
            adapter.notifyDataSetChanged();
            // Recounts from the flags just set, so selectedCount, selectedIndex and sdCardFlag
            // match a full selection.
            updateSelectionState();
        } else {
            for (int a = 0; a < fileList.size(); a++) {
                ((phoneStorageFiles) fileList.get(a)).setCheck_file_Selected(false);
                ((phoneStorageFiles) fileList.get(a)).setIs_select_Visible(false);
            }
            adapter.notifyDataSetChanged();
            bottomView.setVisibility(View.GONE);
            // Writes the local value 0 into the field of the same name, because this branch skips
            // updateSelectionState.
            this.selectedCount = selectedCount;
        }

    }

    /**
     * Shares every selected file in one multi-item intent, using FileProvider content URIs with
     * read permission granted. shareResultState is set to 1 so that onResume can reset the shared
     * flags after returning.
     */
    public final void shareSelectedFiles() {
        AppSettings.shareResultState = 1;
        AppSettings.shareInProgress = true;
        fm_AppOpenAds.is_showing = true;
        ArrayList<Uri> fileUris = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);

        for (int i = 0; i < fileList.size(); i++) {
            if (((phoneStorageFiles) fileList.get(i)).isCheck_file_Selected()) {
                // The authority is the package name plus ".provider". FileProvider.getUriForFile
                // throws IllegalArgumentException for a path not covered by that provider's
                // configured paths.
                String authority = getPackageName() + ".provider";
                fileUris.add(FileProvider.getUriForFile(File_Zip_Activity.this, authority, new File(((phoneStorageFiles) fileList.get(i)).getFile_storage_Path())));
            }
        }
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris);
        // Without the read grant, receiving apps could not open the content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share with..."));
    }

    /**
     * Releases the banner, then removes this activity's bus subscriptions before the base class
     * finishes destroying.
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
