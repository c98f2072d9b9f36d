/*
 * A search screen over the device's files, with selection-mode actions on the results. phoneFiles
 * holds the full result set; filterFiles and the clear button rebuild the shown arrList from it by
 * case-insensitive name match, and show either the list or an empty view. Selecting rows leads to
 * updateBottomBar, which recounts the selection, records the last selected index and whether any
 * path is on the SD card, and enables or greys each action. Favourite, share and copy/move work on
 * the selected rows directly, while deleteFiles, compressFiles, reanme_file and removeFiles carry
 * out or reflect the file operations. Bus subscriptions made in onCreate are dropped in onDestroy
 * together with the banner ad.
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
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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

import com.velvatra.filexplorer.files.ActionHost;
import com.velvatra.filexplorer.files.AdCallbackListener;
import com.velvatra.filexplorer.files.AppConstants;
import com.velvatra.filexplorer.files.CopyMoveDialog;
import com.velvatra.filexplorer.files.DeleteEvent;
import com.velvatra.filexplorer.files.DialogButtonListener;
import com.velvatra.filexplorer.files.FileList;
import com.velvatra.filexplorer.files.FileListAdapter2;
import com.velvatra.filexplorer.files.FileManagerApp;
import com.velvatra.filexplorer.files.FileNameUtils;
import com.velvatra.filexplorer.files.FileRenamedEvent;
import com.velvatra.filexplorer.files.ItemEntry;
import com.velvatra.filexplorer.files.MenuItemClickListener;
import com.velvatra.filexplorer.files.R;
import com.velvatra.filexplorer.files.ScanCompletedListener;
import com.velvatra.filexplorer.files.SearchActionListener;
import com.velvatra.filexplorer.files.SearchResultHandler;
import com.velvatra.filexplorer.files.SearchTextWatcher;
import com.velvatra.filexplorer.files.StringUtils;
import com.velvatra.filexplorer.files.TaskRunnable2;
import com.velvatra.filexplorer.files.ZipNameClickListener;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.ads.fm_Google_inter_ads;
import com.velvatra.filexplorer.files.class_utillls.File_RxBus;
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;
import com.velvatra.filexplorer.files.class_utillls.file_Custome;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;
import com.velvatra.filexplorer.files.ColorUtils;
import com.velvatra.filexplorer.files.pojo_class.phoneStorageFiles;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

public class File_Search_Activity extends ActionHost implements View.OnClickListener {
    /**
     * The rows the adapter shows. It is final and only changed in place (clear/add/remove),
     * because setupAdapter hands this same list to FileListAdapter2 and reassigning it would leave
     * the adapter on a stale list.
     */
    public final ArrayList<phoneStorageFiles> arrList = new ArrayList<>();
    public ImageView back_search;
    /**
     * Absolute path of the compress folder, which onCreate creates under the app folder on
     * external storage if it is missing.
     */
    public String compress_path;
    /**
     * One non-cancelable progress dialog shared by deleteFiles and compressFiles, which set their
     * own message before showing it.
     */
    public ProgressDialog dialog;
    public EditText et_search;
    public ImageView favourite_select;
    public ImageView favourite_unselect;
    public RelativeLayout favourite_unselect_layout;

    public ImageView img_search_clear;
    public ImageView img_close;
    public ImageView img_item_unselect;
    public FrameLayout img_in_layout_main;
    public LinearLayout lin_banner_admob;
    public LinearLayout ll_bottom_view;
    public LinearLayout ll_compress;
    public LinearLayout ll_copy;
    public LinearLayout ll_delete;
    public LinearLayout ll_extract;
    public LinearLayout ll_more;
    public LinearLayout ll_move;
    public RelativeLayout ll_seletion;
    public LinearLayout ll_send;
    public LinearLayout ll_view_empty;
    public RelativeLayout lin_check_all;
    public ImageView img_check_all;

    public ImageView iv_compress;
    public ImageView iv_copy;
    public ImageView iv_delete;
    public ImageView iv_extract;
    public ImageView iv_more;
    public ImageView iv_move;
    public ImageView img_send;

    public String path_session;
    public ProgressBar pb_loader;
    /**
     * The full, unfiltered result set. filterFiles and the clear button copy its row objects into
     * arrList, so a flag set on an arrList row is also set on the matching phoneFiles entry.
     */
    public ArrayList<phoneStorageFiles> phoneFiles = new ArrayList<>();
    public RecyclerView rev_data;
    public RelativeLayout rl_rel_actionBar;
    public TextView tv_banner_text;
    public TextView tv_compress;
    public TextView tv_copy;
    public TextView tv_delete;
    public TextView tv_extract;
    public TextView tv_more;
    public TextView tv_move;
    public TextView tv_select;
    public TextView tv_send;
    /**
     * Root path of external storage as reported by file_Utils. A selected path that contains it
     * counts as an SD-card file, and renames of such files go through File_Storage_fun instead of
     * File.renameTo.
     */
    public String pathSDCard;
    /**
     * Index in arrList of the selected row with the highest index, set by updateBottomBar. With
     * exactly one selection this is that row, which is what reanme_file updates.
     */
    public int last_index = 0;
    /**
     * True when at least one selected path lies under pathSDCard, computed by updateBottomBar and
     * passed to file_Custome.check_file_SdCard by copyOrMove.
     */
    public boolean check_file_SdCardFile = false;
    /**
     * Pending action code read in onActivityResult after an SD access grant: 1 resumes
     * deleteFiles, 3 resumes compressFiles.
     */
    public int click_type = 0;
    public AdView googleAdView;

    /**
     * Whether the check-all toggle is on. The favourite action and clearSelection reset it.
     */
    public boolean is_checkAll = false;
    /**
     * Number of selected rows from the last updateBottomBar run. It is zeroed by
     * setAllChecked(false), and the favourite button does nothing while it is 0.
     */
    public int check_count = 0;

    public FileListAdapter2 adapter;

    /**
     * Formats a millisecond count as "mm:ss", or as "hh:mm:ss" once an hour is reached,
     * zero-padding each part below 10 through FileNameUtils.concatLong with "0".
     */
    public static String milliSecondsToTimer(int milliseconds) {
        long hours = TimeUnit.MILLISECONDS.toHours((long) milliseconds);
        long minutes = TimeUnit.MILLISECONDS.toMinutes((long) milliseconds) - TimeUnit.HOURS.toMinutes(hours);
        // Seconds are what remains after whole minutes are removed. For 3,725,000 ms, hours is 1,
        // minutes is 62 - 60 = 2 and seconds is 3725 - 3720 = 5.
        long seconds = TimeUnit.MILLISECONDS.toSeconds((long) milliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) milliseconds));
        String minitus, second, hour;
        if (minutes < 10) {
            minitus = FileNameUtils.concatLong("0", minutes);
        } else {
            minitus = String.valueOf(minutes);
        }
        if (seconds < 10) {
            second = FileNameUtils.concatLong("0", seconds);
        } else {
            second = String.valueOf(seconds);
        }
        if (hours < 10) {
            hour = FileNameUtils.concatLong("0", hours);
        } else {
            hour = String.valueOf(hours);
        }
        // With zero hours the hour part is dropped, so 65,000 ms (0 h, 1 min, 5 s) uses the
        // three-part form, and 3,725,000 ms uses the five-part form.
        if (hours == 0) {
            return StringUtils.concatPlainThree(minitus, ":", second);
        } else {
            return StringUtils.concatPlainFive(hour, ":", minitus, ":", second);
        }
    }

    /**
     * Shows the list, builds a new FileListAdapter2 over arrList and installs the row click and long-click
     * handlers. Those handlers are static fields of FileListAdapter2, so they are shared by every FileListAdapter2,
     * and the last screen to call this owns them.
     */
    public void setupAdapter() {
        this.pb_loader.setVisibility(View.GONE);
        this.rev_data.setVisibility(View.VISIBLE);
        this.ll_view_empty.setVisibility(View.GONE);

        this.img_in_layout_main.setVisibility(View.VISIBLE);
        this.rev_data.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over arrList itself, so later in-place edits only need a notify
        // call rather than a new adapter.
        this.adapter = new FileListAdapter2(this, this.arrList, false, 1);
        this.rev_data.setAdapter(this.adapter);
        FileListAdapter2.itemClickListener = new SearchResultHandler(this, 6);
        FileListAdapter2.itemLongClickListener = new SearchResultHandler(this, 7);
    }

    /**
     * Dispatches every click registered in onCreate by view id: back, clear search, close
     * selection, check all, favourite, compress, copy, delete, more, move and send.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_back_search) {
            onBackPressed();
        } else if (id == R.id.img_search_clear) {
            // Clearing the query restores the full set: arrList is refilled with every phoneFiles
            // row in its order, and the list or the empty view is shown depending on the result.
            this.et_search.getText().clear();
            this.img_search_clear.setVisibility(View.GONE);
            this.arrList.clear();
            ArrayList<phoneStorageFiles> arrayList = this.phoneFiles;
            if (arrayList != null) {
                for (int i = 0; i < this.phoneFiles.size(); i++) {
                    this.arrList.add(this.phoneFiles.get(i));
                }
            }
            FileListAdapter2 apk_adapter = this.adapter;
            if (apk_adapter != null) {
                apk_adapter.notifyDataSetChanged();
            } else {
                // setupAdapter is only needed if no adapter exists yet; otherwise a notify is
                // enough because the adapter already holds arrList.
                setupAdapter();
            }
            if (this.arrList.size() != 0) {
                this.rev_data.setVisibility(View.VISIBLE);
                this.ll_view_empty.setVisibility(View.GONE);
                this.img_in_layout_main.setVisibility(View.VISIBLE);
            } else {
                this.rev_data.setVisibility(View.GONE);
                this.ll_view_empty.setVisibility(View.VISIBLE);
                this.img_in_layout_main.setVisibility(View.GONE);
            }
            // The keyboard is forced open and the field focused only when the input method is not
            // already accepting text, so a second tap does not toggle it closed.
            if (((InputMethodManager) getSystemService("input_method")).isAcceptingText()) {
                return;
            }
            ((InputMethodManager) getSystemService("input_method")).toggleSoftInputFromWindow(this.et_search.getApplicationWindowToken(), 2, 0);
            this.et_search.requestFocus();
        } else if (id == R.id.img_close) {
            clearSelection();
        } else if (id == R.id.rel_check_all) {
            // Turning check-all off unchecks every row and leaves selection mode by hiding the
            // selection bar and restoring the toolbar.
            if (is_checkAll) {
                is_checkAll = false;
                this.setAllChecked(false);
                img_check_all.setVisibility(View.GONE);
                this.ll_seletion.setVisibility(View.GONE);
                this.rl_rel_actionBar.setVisibility(View.VISIBLE);
                return;
            }
            is_checkAll = true;
            // Turning it on marks every row, and setAllChecked(true) then runs updateBottomBar to
            // recount the selection and enable the actions.
            setAllChecked(true);
            this.img_check_all.setVisibility(View.VISIBLE);
        } else {
            if (id == R.id.rel_favourite) {
                // With nothing selected the favourite button does nothing.
                if (this.check_count == 0) {
                    return;
                }
                // favourite_select is visible only when updateBottomBar found every selected row
                // already a favourite, so this branch removes favourites and the branch below adds
                // them.
                if (this.favourite_select.getVisibility() == View.VISIBLE) {
                    this.is_checkAll = false;
                    this.img_check_all.setVisibility(View.GONE);
                    ArrayList<String> arrayList3 = File_Share_Pref_Manag.Fav_list_get(this);
                    if (arrayList3 == null) {
                        arrayList3 = new ArrayList<>();
                    }
                    this.is_checkAll = false;
                    this.img_check_all.setVisibility(View.GONE);
                    int i2 = 0;
                    // Each selected row that is a favourite loses the flag, its path leaves the
                    // stored list and i2 counts it. Every row, selected or not, is then unchecked
                    // and its checkbox hidden. For 3 selected favourites the toast shows 3
                    // followed by the removed-favourites text.
                    for (int i3 = 0; i3 < this.arrList.size(); i3++) {
                        if (this.arrList.get(i3).isCheck_file_Selected() && this.arrList.get(i3).isFile_Favorite_storage()) {
                            this.arrList.get(i3).setFile_Favorite_storage(false);
                            i2++;
                            if (arrayList3.contains(this.arrList.get(i3).getFile_storage_Path())) {
                                arrayList3.remove(this.arrList.get(i3).getFile_storage_Path());
                            }
                        }
                        this.arrList.get(i3).setCheck_file_Selected(false);
                        this.arrList.get(i3).setIs_select_Visible(false);
                    }
                    runOnUiThread(new TaskRunnable2(this, 8));
                    Toast.makeText(this, i2 + getString(R.string.toast_remove_fav), Toast.LENGTH_SHORT).show();
                    // The stored list is saved only after the loop, so one write covers all
                    // removals.
                    File_Share_Pref_Manag.Fav_List_set(this, arrayList3);
                    ArrayList<phoneStorageFiles> arrayList4 = this.phoneFiles;
                    // Every phoneFiles row is then re-flagged against the saved list, so rows
                    // hidden by the current filter show the same favourite state once the filter
                    // changes.
                    if (arrayList4 != null && arrayList4.size() != 0) {
                        for (int i5 = 0; i5 < this.phoneFiles.size(); i5++) {
                            try {
                                if (arrayList3.contains(this.phoneFiles.get(i5).getFile_storage_Path())) {
                                    this.phoneFiles.get(i5).setFile_Favorite_storage(true);
                                } else {
                                    this.phoneFiles.get(i5).setFile_Favorite_storage(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return;
                }
                this.is_checkAll = false;
                this.img_check_all.setVisibility(View.GONE);
                ArrayList<String> fav_arrayList = File_Share_Pref_Manag.Fav_list_get(this);
                if (fav_arrayList == null) {
                    fav_arrayList = new ArrayList<>();
                }
                int index_count = 0;
                // Adding: each selected row that is not yet a favourite has its path inserted at
                // the front of the stored list and is counted. Rows already favourite are not
                // added twice but still end up flagged. All rows are unchecked afterwards.
                for (int i4 = 0; i4 < this.arrList.size(); i4++) {
                    if (this.arrList.get(i4).isCheck_file_Selected()) {
                        if (!this.arrList.get(i4).isFile_Favorite_storage()) {
                            fav_arrayList.add(0, this.arrList.get(i4).getFile_storage_Path());
                            index_count++;
                        }
                        this.arrList.get(i4).setFile_Favorite_storage(true);
                    }
                    this.arrList.get(i4).setCheck_file_Selected(false);
                    this.arrList.get(i4).setIs_select_Visible(false);
                }
                runOnUiThread(new TaskRunnable2(this, 0));
                Toast.makeText(this, index_count + getString(R.string.toast_add_fav), Toast.LENGTH_SHORT).show();
                File_Share_Pref_Manag.Fav_List_set(this, fav_arrayList);
                ArrayList<phoneStorageFiles> arrayList5 = this.phoneFiles;
                if (arrayList5 != null && arrayList5.size() != 0) {
                    // Same re-sync as the removal branch, so phoneFiles matches the stored
                    // favourites after the save.
                    for (int i6 = 0; i6 < this.phoneFiles.size(); i6++) {
                        try {
                            if (fav_arrayList.contains(this.phoneFiles.get(i6).getFile_storage_Path())) {
                                this.phoneFiles.get(i6).setFile_Favorite_storage(true);
                            } else {
                                this.phoneFiles.get(i6).setFile_Favorite_storage(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            } else if (id == R.id.lin_compress) {
                // Compress asks for an archive name in a dialog. The OK button hands the name
                // field and the dialog to ZipNameClickListener, and cancel goes to
                // DialogButtonListener.
                final Dialog dialog3 = new Dialog(this, R.style.all_Dialog);
                dialog3.requestWindowFeature(1);
                dialog3.setCancelable(true);
                dialog3.setContentView(R.layout.dialog_comp);
                dialog3.setCanceledOnTouchOutside(true);
                final AppCompatEditText edt_cname = (AppCompatEditText) StringUtils.setupDialogWindow(0, dialog3.getWindow(), dialog3, 17, R.id.edt_cname);
                ((LinearLayout) dialog3.findViewById(R.id.lin_ok)).setOnClickListener(new ZipNameClickListener(this, edt_cname, dialog3, 2));
                ((LinearLayout) dialog3.findViewById(R.id.lin_cancel)).setOnClickListener(new DialogButtonListener(this, dialog3, 6));
                dialog3.show();
            } else {
                if (id == R.id.lin_copy) {
                    // The static file_Custome.file_CopyData flag tells copy from move: true here,
                    // false in the move branch below. Both open the same CopyMoveDialog with a
                    // different SearchResultHandler code.
                    file_Custome.file_CopyData = true;
                    CopyMoveDialog copy_move_dialog = new CopyMoveDialog();
                    copy_move_dialog.listener = new SearchResultHandler(this, 0);
                    copy_move_dialog.show(getSupportFragmentManager(), "copy move dialog");
                } else {
                    CopyMoveDialog copy_move_dialog2;
                    if (id == R.id.lin_delete) {
                        // Delete confirmation dialog. Its cancel and delete buttons are wired to
                        // DialogButtonListener with codes 0 and 1 after the dialog is shown.
                        final Dialog dialog5 = new Dialog(this, R.style.all_Dialog);
                        dialog5.requestWindowFeature(1);
                        dialog5.setCancelable(true);
                        dialog5.setContentView(R.layout.dialog_delete);
                        dialog5.setCanceledOnTouchOutside(true);
                        dialog5.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        dialog5.getWindow().setGravity(17);
                        dialog5.show();
                        View findViewById = dialog5.findViewById(R.id.lin_cancel);
                        View findViewById2 = dialog5.findViewById(R.id.lin_delete);
                        ((LinearLayout) findViewById).setOnClickListener(new DialogButtonListener(this, dialog5, 0));
                        ((LinearLayout) findViewById2).setOnClickListener(new DialogButtonListener(this, dialog5, 1));

                    } else if (id == R.id.lin_more) {
                        PopupMenu popupMenu = new PopupMenu(this, this.ll_more);
                        popupMenu.getMenuInflater().inflate(R.menu.extra_menu_storage, popupMenu.getMenu());
                        // Rename and details are offered only when exactly one row is selected,
                        // because reanme_file updates the single row at last_index.
                        if (check_count == 1) {
                            StringUtils.setMenuItemsVisible(popupMenu, R.id.item_rename, true, R.id.item_details, true);
                        } else {
                            StringUtils.setMenuItemsVisible(popupMenu, R.id.item_rename, false, R.id.item_details, false);
                        }
                        popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(this, 4));
                        popupMenu.show();
                    } else if (id != R.id.lin_move) {
                        if (id == R.id.lin_send) shareFiles();
                    } else {
                        file_Custome.file_CopyData = false;
                        copy_move_dialog2 = new CopyMoveDialog();
                        copy_move_dialog2.listener = new SearchResultHandler(this, 1);
                        copy_move_dialog2.show(getSupportFragmentManager(), "copy move dialog");
                    }
                }
            }
        }
    }

    /**
     * Builds the screen in this order: language and status bar, banner ad, view lookup and click
     * wiring, search listeners, an empty adapter, the app and compress folders, the background
     * load, the shared progress dialog, and finally the bus subscriptions.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FileManagerApp.applySavedLanguage(this);
        setContentView(R.layout.act_search);
        File_Search_Activity onCreateContext = this;
        onCreateContext.getWindow().getDecorView().setSystemUiVisibility(8192);
        onCreateContext.getWindow().setStatusBarColor(ColorUtils.getColor(onCreateContext, R.color.theme_color));
        fm_Google_inter_ads.googleinter_show(onCreateContext, "file_search_Act_onCraete");
        onCreateContext.lin_banner_admob = (LinearLayout) onCreateContext.findViewById(R.id.ll_banner);
        onCreateContext.tv_banner_text = (TextView) onCreateContext.findViewById(R.id.banner_txt);
        onCreateContext.img_in_layout_main = (FrameLayout) onCreateContext.findViewById(R.id.frma_inline);
        String bannerUnitId = AppConstants.searchBannerAdId;
        onCreateContext.googleAdView = new AdView(onCreateContext);
        onCreateContext.googleAdView.setLayerType(1, null);
        // The banner width is the screen width in dp, widthPixels / density. For example 1080 px
        // at density 3.0 gives 360, passed with a maximum height of 70 to the inline adaptive
        // size.
        Display display = ((WindowManager) onCreateContext.getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthLimit = outMetrics.widthPixels / outMetrics.density;
        int i = (int) widthLimit;
        onCreateContext.googleAdView.setAdSize(AdSize.getInlineAdaptiveBannerAdSize(i, 70));
        onCreateContext.googleAdView.setAdUnitId(bannerUnitId);
        onCreateContext.lin_banner_admob.removeAllViews();
        onCreateContext.lin_banner_admob.addView(onCreateContext.googleAdView);
        onCreateContext.googleAdView.loadAd(new AdRequest.Builder().build());
        onCreateContext.googleAdView.setAdListener(new AdCallbackListener(onCreateContext, 8));
        onCreateContext.img_search_clear = (ImageView) onCreateContext.findViewById(R.id.img_search_clear);
        onCreateContext.img_check_all = (ImageView) onCreateContext.findViewById(R.id.img_select_all);
        onCreateContext.img_close = (ImageView) onCreateContext.findViewById(R.id.img_close);
        onCreateContext.favourite_select = (ImageView) onCreateContext.findViewById(R.id.img_fav_select);
        onCreateContext.favourite_unselect = (ImageView) onCreateContext.findViewById(R.id.img_fav_unselect);
        onCreateContext.img_item_unselect = (ImageView) onCreateContext.findViewById(R.id.img_item_unselect);
        onCreateContext.ll_bottom_view = (LinearLayout) onCreateContext.findViewById(R.id.lin_bottom_view);
        onCreateContext.ll_view_empty = (LinearLayout) onCreateContext.findViewById(R.id.lin_view_empty);
        onCreateContext.favourite_unselect_layout = (RelativeLayout) onCreateContext.findViewById(R.id.rel_favourite);
        onCreateContext.ll_compress = (LinearLayout) onCreateContext.findViewById(R.id.lin_compress);
        onCreateContext.et_search = (EditText) onCreateContext.findViewById(R.id.et_search);
        onCreateContext.iv_compress = (ImageView) onCreateContext.findViewById(R.id.iv_compress);
        onCreateContext.iv_copy = (ImageView) onCreateContext.findViewById(R.id.iv_copy);
        onCreateContext.iv_delete = (ImageView) onCreateContext.findViewById(R.id.iv_delete);
        onCreateContext.iv_extract = (ImageView) onCreateContext.findViewById(R.id.iv_extract);
        onCreateContext.iv_more = (ImageView) onCreateContext.findViewById(R.id.iv_more);
        onCreateContext.iv_move = (ImageView) onCreateContext.findViewById(R.id.iv_move);
        onCreateContext.img_send = (ImageView) onCreateContext.findViewById(R.id.img_send);
        onCreateContext.ll_copy = (LinearLayout) onCreateContext.findViewById(R.id.lin_copy);
        onCreateContext.ll_delete = (LinearLayout) onCreateContext.findViewById(R.id.lin_delete);
        onCreateContext.ll_extract = (LinearLayout) onCreateContext.findViewById(R.id.lin_extract);
        onCreateContext.ll_more = (LinearLayout) onCreateContext.findViewById(R.id.lin_more);
        onCreateContext.ll_move = (LinearLayout) onCreateContext.findViewById(R.id.lin_move);
        onCreateContext.ll_seletion = (RelativeLayout) onCreateContext.findViewById(R.id.lin_selected);
        onCreateContext.ll_send = (LinearLayout) onCreateContext.findViewById(R.id.lin_send);
        onCreateContext.rl_rel_actionBar = (RelativeLayout) onCreateContext.findViewById(R.id.rel_toolbar);
        onCreateContext.pb_loader = (ProgressBar) onCreateContext.findViewById(R.id.pb_loader);
        onCreateContext.rev_data = (RecyclerView) onCreateContext.findViewById(R.id.rev_data);
        onCreateContext.tv_select = (TextView) onCreateContext.findViewById(R.id.tv_select);
        onCreateContext.tv_compress = (TextView) onCreateContext.findViewById(R.id.tv_compress);
        onCreateContext.tv_copy = (TextView) onCreateContext.findViewById(R.id.tv_copy);
        onCreateContext.tv_delete = (TextView) onCreateContext.findViewById(R.id.tv_delete);
        onCreateContext.tv_extract = (TextView) onCreateContext.findViewById(R.id.tv_extract);
        onCreateContext.tv_more = (TextView) onCreateContext.findViewById(R.id.tv_more);
        onCreateContext.tv_move = (TextView) onCreateContext.findViewById(R.id.tv_move);
        onCreateContext.tv_send = (TextView) onCreateContext.findViewById(R.id.send_txt);
        onCreateContext.back_search = (ImageView) onCreateContext.findViewById(R.id.img_back_search);
        onCreateContext.lin_check_all = (RelativeLayout) onCreateContext.findViewById(R.id.rel_check_all);
        onCreateContext.back_search.setOnClickListener(onCreateContext);
        onCreateContext.img_search_clear.setOnClickListener(onCreateContext);
        onCreateContext.favourite_unselect_layout.setOnClickListener(onCreateContext);
        onCreateContext.ll_compress.setOnClickListener(onCreateContext);
        onCreateContext.img_close.setOnClickListener(onCreateContext);
        onCreateContext.lin_check_all.setOnClickListener(onCreateContext);
        onCreateContext.ll_send.setOnClickListener(onCreateContext);
        onCreateContext.ll_copy.setOnClickListener(onCreateContext);
        onCreateContext.ll_move.setOnClickListener(onCreateContext);
        onCreateContext.ll_delete.setOnClickListener(onCreateContext);
        onCreateContext.ll_more.setOnClickListener(onCreateContext);
        onCreateContext.phoneFiles = new ArrayList<>();
        onCreateContext.et_search.addTextChangedListener(new SearchTextWatcher(onCreateContext, 1));
        onCreateContext.et_search.setOnEditorActionListener(new SearchActionListener(onCreateContext, 1));
        // setupAdapter runs before the load starts, so the list exists and is bound to arrList
        // before any results arrive. It hides pb_loader, which is why the loader is shown again
        // just below.
        onCreateContext.setupAdapter();
        // The app folder and its compress subfolder are created if missing. mkdirs also creates
        // any missing parents, and its result is not checked.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + onCreateContext.getString(R.string.app_name));
        if (!file.exists()) {
            file.mkdirs();
        }
        File afile = new File(file.getPath() + "/" + onCreateContext.getString(R.string.lbl_file_compress));
        if (!afile.exists()) {
            afile.mkdirs();
        }
        onCreateContext.compress_path = afile.getPath();
        onCreateContext.pb_loader.setVisibility(View.VISIBLE);
        // The loader is shown before TaskRunnable2 with code 3 starts on a new thread.
        new Thread(new TaskRunnable2(onCreateContext, 3)).start();
        onCreateContext.pathSDCard = file_Utils.StoragePath(onCreateContext, "ExternalStorage");
        // Prepared once here and reused by deleteFiles and compressFiles. It cannot be cancelled
        // by back or by an outside touch, so it stays up until whatever runs the work dismisses
        // it.
        onCreateContext.dialog = new ProgressDialog(onCreateContext);
        onCreateContext.dialog.requestWindowFeature(1);
        onCreateContext.dialog.setCancelable(false);
        onCreateContext.dialog.setMessage(onCreateContext.getString(R.string.lbl_delet_file));
        onCreateContext.dialog.setCanceledOnTouchOutside(false);
        // Three bus subscriptions, for FileList, DeleteEvent and ItemEntry, each with a pair of
        // SearchResultHandler callbacks. They are registered under this activity so onDestroy can
        // remove them all with one Rxbus_unregister.
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(onCreateContext, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(FileList.class).g(Schedulers.io())).f(new SearchResultHandler(onCreateContext, 4), new SearchResultHandler(onCreateContext, 5)));
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(onCreateContext, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(DeleteEvent.class).g(Schedulers.io())).f(new SearchResultHandler(onCreateContext, 0), new SearchResultHandler(onCreateContext, 1)));
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(onCreateContext, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(ItemEntry.class).g(Schedulers.io())).f(new SearchResultHandler(onCreateContext, 2), new SearchResultHandler(onCreateContext, 3)));

        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "file_search_Act_onCraete");
    }

    /**
     * Logs the resume. If shareFiles set AppConstants.skipAppOpenAd, fm_AppOpenAds.is_showing is
     * left true for this one resume and the flag is consumed; on any other resume is_showing is
     * cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "search_Act_onResume");
        if (AppConstants.skipAppOpenAd) {
            fm_AppOpenAds.is_showing = true;
            AppConstants.skipAppOpenAd = false;
        } else {
            fm_AppOpenAds.is_showing = false;
        }
    }

    /**
     * Renames file to str inside the same parent folder and mirrors the new path and name into the
     * row at last_index and into phoneFiles. If the target name already exists, only an "already
     * exists" dialog is shown and nothing is renamed.
     */
    public void reanme_file(final File file, final String str) {
        File newFile = new File(file.getParent() + "/" + str);
        file.getPath();
        newFile.getPath();
        if (newFile.exists()) {
            final Dialog dialog = new Dialog(this, R.style.all_Dialog);
            dialog.requestWindowFeature(1);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_alreday_exist);
            dialog.setCanceledOnTouchOutside(true);
            LinearLayout linearLayout = (LinearLayout) StringUtils.setupDialogWindow(0, dialog.getWindow(), dialog, 17, R.id.lin_alredy_ok);
            linearLayout.setOnClickListener(new DialogButtonListener(this, dialog, 5));
            dialog.show();
            return;
        }

        boolean flag2;
        // The null and empty checks on pathSDCard matter because every path contains the empty
        // string, which would send every rename through File_Storage_fun.
        if (this.pathSDCard != null && !this.pathSDCard.equalsIgnoreCase("") && file.getPath().contains(this.pathSDCard)) {
            flag2 = File_Storage_fun.storage_renameFile(file, str, this);
        } else {
            flag2 = file.renameTo(newFile);
        }

        // On a failed rename nothing is changed or shown. On success the new path is
        // media-scanned, the row at last_index is updated and redrawn, and a FileRenamedEvent with
        // the old and new files is posted.
        if (flag2) {
            MediaScannerConnection.scanFile(this, new String[]{newFile.getPath()}, null, new ScanCompletedListener(2));
            this.arrList.get(this.last_index).setFile_storage_Path(newFile.getPath());
            this.arrList.get(this.last_index).setStorage_fileName(newFile.getName());
            this.adapter.notifyItemChanged(this.last_index);
            File_RxBus.getRxbus_Instance().file_Rxbus_post(new FileRenamedEvent(file, newFile));
            Toast.makeText(this, getResources().getString(R.string.lbl_rename_sucess), Toast.LENGTH_SHORT).show();
            int i = 0;
            // Only the first phoneFiles entry whose path equals the old path, ignoring case, is
            // updated. The method returns as soon as it is found.
            if (this.phoneFiles != null && this.phoneFiles.size() != 0) {
                while (true) {
                    if (i >= this.phoneFiles.size()) {
                        break;
                    } else if (this.phoneFiles.get(i).getFile_storage_Path().equalsIgnoreCase(file.getPath())) {
                        this.phoneFiles.get(i).setFile_storage_Path(newFile.getPath());
                        this.phoneFiles.get(i).setStorage_fileName(newFile.getName());
                        return;
                    } else {
                        i++;
                    }
                }
            }
        }

    }


    /**
     * Marks or clears every row. Marking ends in updateBottomBar, which counts the selection and
     * shows the bar. Clearing also hides the row checkboxes, hides the bottom bar and unselect
     * icon, and zeroes check_count directly instead of recounting.
     */
    public void setAllChecked(boolean value) {
        if (value) {
            for (int i = 0; i < this.arrList.size(); i++) {
                this.arrList.get(i).setCheck_file_Selected(true);
            }
            this.adapter.notifyDataSetChanged();
            updateBottomBar();
            return;
        }
        for (int i2 = 0; i2 < this.arrList.size(); i2++) {
            this.arrList.get(i2).setCheck_file_Selected(false);
            this.arrList.get(i2).setIs_select_Visible(false);
        }
        this.adapter.notifyDataSetChanged();
        this.ll_bottom_view.setVisibility(View.GONE);
        this.img_item_unselect.setVisibility(View.GONE);
        this.check_count = 0;
    }

    /**
     * Puts the selected files into the static file_Custome.arrayList_past for the storage browser,
     * then opens All_File_Storage_Activity in CopyMove mode with value as storageType.
     */
    public void copyOrMove(String value) {
        file_Custome.check_file_SdCard = this.check_file_SdCardFile;
        file_Custome.arrayList_past = new ArrayList<>();
        // The list is rebuilt fresh on each call, and selected paths that no longer exist on disk
        // are skipped rather than passed on.
        for (int i = 0; i < this.arrList.size(); i++) {
            if (this.arrList.get(i).isCheck_file_Selected()) {
                File file = new File(this.arrList.get(i).getFile_storage_Path());
                if (file.exists()) {
                    file_Custome.arrayList_past.add(file);
                }
            }
        }
        // Selection is cleared only after the loop, because the loop reads the selection flags.
        clearSelection();
        Intent intent = new Intent(this, All_File_Storage_Activity.class);
        intent.putExtra("type", "CopyMove");
        intent.putExtra("storageType", value);
        startActivity(intent);
    }

    /**
     * Shows the shared progress dialog with the delete message unless it is already showing, then
     * runs TaskRunnable2 with code 4 on a new thread. onActivityResult calls this again after an
     * SD access grant when click_type is 1.
     */
    public void deleteFiles() {
        Dialog dialog2 = this.dialog;
        if (dialog2 != null && !dialog2.isShowing()) {
            this.dialog.setMessage(getString(R.string.lbl_delet_file));
            this.dialog.show();
        }
        new Thread(new TaskRunnable2(this, 4)).start();
    }

    /**
     * Greys out an action: it can no longer be clicked or enabled, and its icon and label take
     * invisible_color. enableAction below undoes each step in black.
     */
    public void disableAction(LinearLayout action, ImageView image_View, TextView text_View) {
        action.setClickable(false);
        action.setEnabled(false);
        image_View.setColorFilter(ColorUtils.getColor(this, R.color.invisible_color), PorterDuff.Mode.SRC_IN);
        text_View.setTextColor(getResources().getColor(R.color.invisible_color));
    }

    /**
     * Rebuilds arrList from phoneFiles, keeping rows whose file name contains str, ignoring case.
     * "PDF" matches "report.pdf", and an empty str keeps every row because every string contains
     * the empty string.
     */
    public void filterFiles(String str) {
        this.arrList.clear();
        for (int i = 0; i < this.phoneFiles.size(); i++) {
            if (this.phoneFiles.get(i).getStorage_fileName().toLowerCase().contains(str.toLowerCase())) {
                this.arrList.add(this.phoneFiles.get(i));
            }
        }
        ArrayList<phoneStorageFiles> arrayList = this.arrList;
        FileListAdapter2 apk_adapter = this.adapter;
        if (apk_adapter != null) {
            apk_adapter.notifyDataSetChanged();
        } else {
            setupAdapter();
        }
        // Shows the list when at least one row matched, otherwise the empty view. The inline ad
        // frame is hidden along with the list.
        if (arrayList.size() != 0) {
            this.rev_data.setVisibility(View.VISIBLE);
            this.ll_view_empty.setVisibility(View.GONE);
            this.img_in_layout_main.setVisibility(View.VISIBLE);
            return;
        }
        this.rev_data.setVisibility(View.GONE);
        this.ll_view_empty.setVisibility(View.VISIBLE);
        this.img_in_layout_main.setVisibility(View.GONE);
    }

    public void enableAction(LinearLayout action, ImageView image_View, TextView text_View) {
        action.setClickable(true);
        action.setEnabled(true);
        image_View.setColorFilter(ColorUtils.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
        text_View.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Like deleteFiles, but with the compress message and TaskRunnable2 code 6. onActivityResult
     * resumes it when click_type is 3.
     */
    public void compressFiles() {
        Dialog dialog2 = this.dialog;
        if (dialog2 != null && !dialog2.isShowing()) {
            this.dialog.setMessage(getString(R.string.lbl_compress_msg));
            this.dialog.show();
        }
        new Thread(new TaskRunnable2(this, 6)).start();
    }

    /**
     * Removes each given path from phoneFiles and from arrList, comparing paths without case, then
     * refreshes the list and picks the list or the empty view. When phoneFiles is null or empty,
     * nothing is removed and the view is not touched.
     */
    public void removeFiles(ArrayList<String> arrayList) {
        ArrayList<phoneStorageFiles> arrayList2 = this.phoneFiles;
        if (arrayList2 != null && arrayList2.size() != 0) {
            ArrayList<phoneStorageFiles> arrayList3 = this.arrList;
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                // The scan removes only the first match per path and breaks, because removing
                // shifts the later indexes.
                for (int j = 0; j < this.phoneFiles.size(); j++) {
                    if (this.phoneFiles.get(j).getFile_storage_Path().equalsIgnoreCase(arrayList.get(i2))) {
                        this.phoneFiles.remove(j);
                        break;
                    }
                }
                try {
                    // After the scan, the entries now at index 1 and then index 0 are compared
                    // with the same path and removed too if they match. The try block catches any
                    // exception from these index checks and prints it.
                    if (this.phoneFiles.size() != 1 && 1 < this.phoneFiles.size() && this.phoneFiles.get(1).getFile_storage_Path().equalsIgnoreCase(arrayList.get(i2))) {
                        this.phoneFiles.remove(1);
                    }
                    if (this.phoneFiles.size() != 0 && this.phoneFiles.get(0).getFile_storage_Path().equalsIgnoreCase(arrayList.get(i2))) {
                        this.phoneFiles.remove(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // arrList goes through the same first-match scan and the same index 1 and index 0
                // checks.
                if (arrayList3 != null && arrayList3.size() != 0) {
                    for (int j2 = 0; j2 < arrayList3.size(); j2++) {
                        if (arrayList3.get(j2).getFile_storage_Path().equalsIgnoreCase(arrayList.get(i2))) {
                            arrayList3.remove(j2);
                            break;
                        }
                    }
                    try {
                        if (arrayList3.size() != 1 && 1 < arrayList3.size() && arrayList3.get(1).getFile_storage_Path().equalsIgnoreCase(arrayList.get(i2))) {
                            arrayList3.remove(1);
                        }
                        if (arrayList3.size() != 0 && arrayList3.get(0).getFile_storage_Path().equalsIgnoreCase(arrayList.get(i2))) {
                            arrayList3.remove(0);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
            FileListAdapter2 apk_adapter = this.adapter;
            if (apk_adapter != null) {
                apk_adapter.notifyDataSetChanged();
            } else {
                setupAdapter();
            }
            if (arrayList3 == null || arrayList3.size() == 0) {
                this.rev_data.setVisibility(View.GONE);
                this.ll_view_empty.setVisibility(View.VISIBLE);
                this.img_in_layout_main.setVisibility(View.GONE);
                return;
            }
            this.rev_data.setVisibility(View.VISIBLE);
            this.ll_view_empty.setVisibility(View.GONE);
            this.img_in_layout_main.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the result of request 300. On RESULT_OK (-1) with a returned uri, the uri is saved
     * and the action recorded in click_type is resumed. The grant is then made persistable using
     * the read and write bits of the returned flags (& 3).
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Result of the SD card access request
        if (i == 300) {
            // The previously stored SD uri is parsed so a saved value is still at hand.
            String sdcard_uri_String = File_Share_Pref_Manag.get_file_SDCard_Uri(this);
            Uri sdcard_uri = null;
            Uri uri = sdcard_uri_String != null ? Uri.parse(sdcard_uri_String) : null;
            if (i2 == -1) {
                sdcard_uri = intent.getData();
                if (sdcard_uri != null) {
                    File_Share_Pref_Manag.set_file_SDCard_Uri(this, sdcard_uri.toString());
                    if (this.click_type == 1) {
                        deleteFiles();
                    } else if (this.click_type == 3) {
                        compressFiles();
                    }
                }
            }
            if (i2 == -1) {
                try {
                    int flag = intent.getFlags() & 3;
                    getContentResolver().takePersistableUriPermission(sdcard_uri, flag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (sdcard_uri != null) {
                File_Share_Pref_Manag.set_file_SDCard_Uri(this, uri.toString());
                if (this.click_type == 1) {
                    deleteFiles();
                } else if (this.click_type == 3) {
                    compressFiles();
                }
            }
        }
    }

    /**
     * Tries an interstitial ad and logs the event on every back press. In selection mode, back
     * only clears the selection. Otherwise it hides the keyboard for the focused view before the
     * normal back handling.
     */
    @Override
    public void onBackPressed() {
        FileManagerApp.firebaseAnalytics.logEvent("file_search_Act_onBack", new Bundle());
        fm_Google_inter_ads.googleinter_show(this, "search_Act_onBack");
        if (this.ll_seletion.getVisibility() == View.VISIBLE) {
            clearSelection();
            return;
        }
        if (((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).isAcceptingText()) {
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
        super.onBackPressed();
    }

    /**
     * Sets the toolbar visibility from z and the selection bar from z2, and writes the count into
     * the selection label. A count of 0 also hides the unselect and check-all icons.
     */
    public void updateSelectionUi(int i, boolean z, boolean z2) {
        if (z) {
            this.rl_rel_actionBar.setVisibility(View.VISIBLE);
        } else {
            this.rl_rel_actionBar.setVisibility(View.GONE);
        }


        if (z2) {
            this.ll_seletion.setVisibility(View.VISIBLE);
        } else {
            this.ll_seletion.setVisibility(View.GONE);
        }

        if (i == 0) {
            this.img_item_unselect.setVisibility(View.GONE);
            this.img_check_all.setVisibility(View.GONE);
        }

        this.tv_select.setText(i + " selected");
    }

    /**
     * Unchecks every row and hides their checkboxes, resets check-all, then posts TaskRunnable2
     * with code 1 through runOnUiThread. That runs at once when already on the UI thread and is
     * queued otherwise, so this can be called from any thread.
     */
    public void clearSelection() {
        this.is_checkAll = false;
        this.img_check_all.setVisibility(View.GONE);
        for (int i = 0; i < this.arrList.size(); i++) {
            this.arrList.get(i).setCheck_file_Selected(false);
            this.arrList.get(i).setIs_select_Visible(false);
        }
        runOnUiThread(new TaskRunnable2(this, 1));
    }

    /**
     * Recomputes selection state from arrList and applies it: count and last_index,
     * check_file_SdCardFile, the toolbar or selection bar, the check-all icon, the enabled state
     * of every action and which favourite icon shows.
     */
    public void updateBottomBar() {
        ArrayList<Integer> is_favList = new ArrayList();
        ArrayList<Integer> is_Fav_no = new ArrayList();
        int count = 0;
        boolean flag = false;
        boolean flag2 = false;

        for (int i = 0; i < this.arrList.size(); i++) {
            if (this.arrList.get(i).isCheck_file_Selected()) {
                count++;
                // The loop runs in ascending order, so last_index ends as the highest selected
                // index. With one selection it is exactly that row.
                this.last_index = i;

                // Any selected directory sets flag, which later disables share, because shareFiles
                // only sends files.
                if (this.arrList.get(i).isCheck_stor_Dir()) {
                    flag = true;
                }

                // flag2 stays true once any selected path contains a non-empty pathSDCard, so it
                // means "at least one selected row is on the SD card".
                if (flag2) {
                    flag2 = true;
                } else {
                    if (this.pathSDCard != null && !this.pathSDCard.equalsIgnoreCase("") && this.arrList.get(i).getFile_storage_Path().contains(this.pathSDCard)) {
                        flag2 = true;
                    } else {
                        flag2 = false;
                    }
                }

                // The two lists only count favourite and non-favourite selections. Their sizes
                // decide the favourite button.
                if (this.arrList.get(i).isFile_Favorite_storage()) {
                    is_favList.add(1);
                } else {
                    is_Fav_no.add(0);
                }
            }
        }

        boolean flag3 = false;
        boolean isFav = false;
        // The favourite button shows only when all selected rows agree. Two favourites give sizes
        // 0 and 2, so flag3 and isFav are set and the filled icon offers removal. One favourite
        // and one non-favourite set neither flag, and the button is hidden.
        if (is_Fav_no.size() == 0 && is_favList.size() != 0) {
            flag3 = true;
            isFav = true;
        } else if (is_Fav_no.size() != 0 && is_favList.size() == 0) {
            flag3 = true;
        }

        this.check_file_SdCardFile = flag2;
        // When nothing is selected, the toolbar comes back and clearSelection resets all row
        // flags.
        if (count == 0) {
            this.ll_bottom_view.setVisibility(View.GONE);
            updateSelectionUi(count, true, false);
            clearSelection();
        } else {
            this.ll_bottom_view.setVisibility(View.VISIBLE);
            updateSelectionUi(count, false, true);
        }

        this.check_count = count;
        // The check-all icon is shown only when every row in arrList is selected.
        if (count == this.arrList.size()) {
            this.img_check_all.setVisibility(View.VISIBLE);
        } else {
            this.img_check_all.setVisibility(View.GONE);
        }

        // With no selection every action, including both favourite icons and their layout, is
        // greyed or hidden. Otherwise all actions are enabled and the favourite layout follows
        // flag3.
        if (count == 0) {
            disableAction(this.ll_send, this.img_send, this.tv_send);
            disableAction(this.ll_move, this.iv_move, this.tv_move);
            disableAction(this.ll_delete, this.iv_delete, this.tv_delete);
            disableAction(this.ll_copy, this.iv_copy, this.tv_copy);
            disableAction(this.ll_more, this.iv_more, this.tv_more);
            disableAction(this.ll_compress, this.iv_compress, this.tv_compress);
            disableAction(this.ll_extract, this.iv_extract, this.tv_extract);
            this.favourite_unselect.setVisibility(View.GONE);
            this.favourite_select.setVisibility(View.GONE);
            this.favourite_unselect.setVisibility(View.GONE);
            this.favourite_select.setVisibility(View.GONE);
            this.favourite_unselect_layout.setVisibility(View.GONE);
        } else {
            enableAction(this.ll_send, this.img_send, this.tv_send);
            enableAction(this.ll_move, this.iv_move, this.tv_move);
            enableAction(this.ll_delete, this.iv_delete, this.tv_delete);
            enableAction(this.ll_copy, this.iv_copy, this.tv_copy);
            enableAction(this.ll_more, this.iv_more, this.tv_more);
            enableAction(this.ll_compress, this.iv_compress, this.tv_compress);
            enableAction(this.ll_extract, this.iv_extract, this.tv_extract);
            if (flag3) {
                this.favourite_unselect_layout.setVisibility(View.VISIBLE);
                if (isFav) {
                    this.favourite_select.setVisibility(View.VISIBLE);
                    this.favourite_unselect.setVisibility(View.GONE);
                } else {
                    this.favourite_select.setVisibility(View.GONE);
                    this.favourite_unselect.setVisibility(View.VISIBLE);
                }
            } else {
                this.favourite_unselect_layout.setVisibility(View.GONE);
            }
        }

        // This final step sets share's state from flag alone, overriding what the enable or
        // disable calls above did to it.
        if (flag) {
            this.img_send.setColorFilter(ColorUtils.getColor(this, R.color.invisible_color), PorterDuff.Mode.SRC_IN);
            this.tv_send.setTextColor(getResources().getColor(R.color.invisible_color));
            this.ll_send.setClickable(false);
            this.ll_send.setEnabled(false);
        } else {
            this.img_send.setColorFilter(ColorUtils.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
            this.tv_send.setTextColor(getResources().getColor(R.color.black));
            this.ll_send.setClickable(true);
            this.ll_send.setEnabled(true);
        }
    }


    /**
     * Shares the selected non-directory rows through a chooser, with one FileProvider content uri
     * per file under the authority packageName + ".provider". If no files qualify, the stream list
     * is sent empty.
     */
    public void shareFiles() {
        // Setting skipAppOpenAd makes the next onResume, on return from the chooser, keep
        // fm_AppOpenAds.is_showing true once.
        AppConstants.skipAppOpenAd = true;
        fm_AppOpenAds.is_showing = true;
        ArrayList<Uri> file_uris = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        for (int i = 0; i < this.arrList.size(); i++) {
            if (this.arrList.get(i).isCheck_file_Selected() && !this.arrList.get(i).isCheck_stor_Dir()) {
                file_uris.add(FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(this.arrList.get(i).getFile_storage_Path())));
            }
        }
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, file_uris);
        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the content
        // uris.
        intent.addFlags(1);
        startActivity(Intent.createChooser(intent, "Share with..."));
    }

    /**
     * Destroys the banner ad if it was created, and removes every bus subscription that onCreate
     * registered under this activity, before the normal teardown.
     */
    @Override
    public void onDestroy() {
        if (googleAdView != null) {
            googleAdView.destroy();
        }
        File_RxBus.getRxbus_Instance().Rxbus_unregister(this);
        super.onDestroy();
    }
}
