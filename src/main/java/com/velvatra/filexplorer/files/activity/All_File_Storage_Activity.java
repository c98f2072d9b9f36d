/*
 * Shows one storage folder at a time as a list or grid, and lets the user select entries to copy,
 * move, delete, compress, extract, share, rename or mark as favourites. pathStack holds the
 * breadcrumb of opened folders. loadDirectory fills the shared fileList from the top path, and two
 * RecyclerView adapters render pathStack and fileList. updateSelectionState reads the per-entry
 * selection flags and sets up the toolbar, selection bar and bottom actions. Long file operations
 * run BackgroundTask2 on a new thread behind the shared progressDialog. Copy and move reopen this
 * same activity in "CopyMove" mode, pass the chosen files through static file_Custome fields, and
 * reload on the request-1002 result.
 */
package com.velvatra.filexplorer.files.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.FileManagerApp;
import com.velvatra.filexplorer.files.R;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.DeleteEvent;
import com.velvatra.filexplorer.files.class_utillls.File_RxBus;
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;
import com.velvatra.filexplorer.files.class_utillls.file_Custome;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;
import com.velvatra.filexplorer.files.FileListAdapter;
import com.velvatra.filexplorer.files.ItemEntry;
import com.velvatra.filexplorer.files.AppSettings;
import com.velvatra.filexplorer.files.FileRenamedEvent;
import com.velvatra.filexplorer.files.DialogCancelListener;
import com.velvatra.filexplorer.files.BaseActivity;
import com.velvatra.filexplorer.files.SortComparator;
import com.velvatra.filexplorer.files.DialogClickListener4;
import com.velvatra.filexplorer.files.CommonUtils;
import com.velvatra.filexplorer.files.BackgroundTask2;
import com.velvatra.filexplorer.files.Dispatcher;
import com.velvatra.filexplorer.files.CopyMoveDialog;
import com.velvatra.filexplorer.files.MediaScanCallback2;
import com.velvatra.filexplorer.files.FileListAdapter2;
import com.velvatra.filexplorer.files.SortOptionListener;
import com.velvatra.filexplorer.files.StringUtils;
import com.velvatra.filexplorer.files.ClickHandler;
import com.velvatra.filexplorer.files.AdCallbackListener;
import com.velvatra.filexplorer.files.StorageMenuItemListener;
import com.velvatra.filexplorer.files.DialogOkListener2;
import com.velvatra.filexplorer.files.SearchTextWatcher;
import com.velvatra.filexplorer.files.FileComparator3;
import com.velvatra.filexplorer.files.StorageActionListener;
import com.velvatra.filexplorer.files.SearchActionListener;
import com.velvatra.filexplorer.files.ColorUtils;
import com.velvatra.filexplorer.files.pojo_class.phoneStorageFiles;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

/**
 * Implements SortOptionListener, so a sort choice arrives at onSortSelected. It is also the single
 * click listener for the toolbar, selection bar, bottom actions and paste bar views wired near the
 * end of onCreate.
 */
public class All_File_Storage_Activity extends BaseActivity implements SortOptionListener, View.OnClickListener {
    /**
     * Used as a plain zero for loop starts, margins and the flags argument of the keyboard calls.
     */
    public static final int INITIAL_VALUE = 0;
    /**
     * Set once in onCreate to the same path the "Sd card" type opens. Any path containing it is
     * treated as SD storage, which changes how rename, paste, compress and extract behave.
     */
    public String rootPath;
    public boolean showHidden;
    /**
     * Folder on screen. loadDirectory overwrites it with every path it lists, so after each load
     * it matches the folder that was loaded.
     */
    public String currentPath;
    /**
     * Action to resume when the request-300 SD access result comes back: 1 delete, 2 copy or move,
     * 3 compress, 4 extract. Only the value 2 is assigned in this class, by the paste button.
     */
    public int pendingAction;
    public boolean sdCardAvailable;
    /**
     * True when any selected entry is a folder. updateSelectionState sets it, and the More menu
     * reads it to hide Share; multi-selections containing a folder also get More disabled.
     */
    public boolean hasDirectory;
    public RecyclerView directoryRecyclerView, dataRecyclerView;
    public LinearLayout emptyView;
    public LinearLayout bottomView;
    public FrameLayout adContainer;
    /**
     * isGridMode is loaded from preferences in onCreate and saved on each toggle. allSelected
     * tracks the check-all toggle and is reset whenever the selection is cleared.
     */
    public boolean isGridMode = false, allSelected = false;
    /**
     * Breadcrumb of opened folders, root first, with the last element being the folder shown. Back
     * handling, reloads and result handling all read the last element, so the stack must hold a
     * path once the screen is in use.
     */
    public ArrayList<String> pathStack = new ArrayList<>();
    /**
     * Entries shown in dataRecyclerView. The field is final, so every reload, filter, restore and
     * delete clears and refills this one list instead of replacing it.
     */
    public final ArrayList<phoneStorageFiles> fileList = new ArrayList<>();
    /**
     * Snapshot of the whole fileList, taken by openCopyMoveScreen before the selection is cleared.
     */
    public final ArrayList<phoneStorageFiles> copySourceList = new ArrayList<>();
    /**
     * Full listing saved when search opens. filterFiles picks matches from it, and
     * restoreSearchResults copies it back into fileList.
     */
    public ArrayList<phoneStorageFiles> searchResultList = new ArrayList<>();
    /**
     * selectedCount is the number of checked entries after the last updateSelectionState.
     * selectedIndex is the index of the last checked entry, which renameFile updates when exactly
     * one entry is selected.
     */
    public int selectedCount = 0, selectedIndex = 0;
    public FileListAdapter directoryAdapter;
    public FileListAdapter2 fileAdapter;
    public ImageView searchIcon, unselectIcon, moreMainIcon, closeIcon, sendIcon,
            moreIcon, copyIcon, moveIcon, compressIcon, deleteIcon,
            extractIcon, selectAllIcon, favSelectIcon, favUnselectIcon,
            listGridIcon, backIcon, searchClearIcon, backSearchIcon;
    public RelativeLayout selectedLayout, checkAllLayout, searchView, toolbarLayout;
    public LinearLayout moreLayout, moveLayout, storageOptionLayout, copyLayout,
            extractLayout, deleteLayout, sendLayout, compressLayout, bannerLayout;
    public EditText searchEditText;
    public AdView adView;
    public TextView moveTextView, deleteTextView, copyTextView, extractTextView,
            sdCardTextView, selectTextView, internalStorageTextView,
            moreTextView, compressTextView, sendTextView, bannerText;
    public ProgressBar loader;
    public LinearLayout pasteOptionLayout, pasteLayout, pasteCancelLayout;
    /**
     * Files waiting to be pasted in CopyMove mode, copied from file_Custome.arrayList_past in
     * onCreate. The paste button acts only when this list is non-empty.
     */
    public ArrayList<File> pastePathList = new ArrayList<>();
    public RelativeLayout favouriteLayout;
    /**
     * Archive destination folder, chosen each time the compress dialog opens.
     */
    public String compressPath;
    /**
     * Extraction destination folder, chosen each time the extract dialog opens, by the same rule
     * as compressPath.
     */
    public String extractPath;
    public String storageType;
    public TextView titleTextView;
    public String savedPath;
    public String tempPath;
    public ProgressDialog progressDialog;
    /**
     * True when the selection, or the paste target, lies under rootPath. It is passed to the
     * CopyMove screen through file_Custome.check_file_SdCard and decides whether paste goes
     * through the SD permission check.
     */
    public boolean isSdCardPaste = false;
    public ReviewManager reviewManager;
    /**
     * Counter that getUniqueFile appends to names. This class never resets it, so each search
     * starts from the last number reached.
     */
    public int duplicateIndex = 1;
    public boolean isFirstLoad = true;
    /**
     * While set, SearchTextWatcher lets one change of the search text through without filtering,
     * then clears it.
     */
    public boolean is_show_Ads = false;

    /**
     * Views are bound first. The "type" extra then picks currentPath, and the paste bar, saved
     * preferences and search listeners are set up before the first folder load starts off the main
     * thread. The extra must be present, because it is compared without a null check. The banner,
     * review flow, click listeners and the two RxBus subscriptions come after; onDestroy removes
     * those subscriptions.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API level 26 no orientation is requested; every other level locks the screen to
        // portrait.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        FileManagerApp.applySavedLanguage(this);
        setContentView(R.layout.act_storage);
        // Requests dark status bar icons, drawn over the theme colour set on the next line.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(ColorUtils.getColor(this, R.color.theme_color));

        titleTextView = findViewById(R.id.tv_title);
        searchEditText = findViewById(R.id.et_search);

        compressIcon = findViewById(R.id.iv_compress);
        copyIcon = findViewById(R.id.iv_copy);
        deleteIcon = findViewById(R.id.iv_delete);
        extractIcon = findViewById(R.id.iv_extract);
        moreIcon = findViewById(R.id.iv_more);
        moreMainIcon = findViewById(R.id.iv_more_main);
        moveIcon = findViewById(R.id.iv_move);
        sendIcon = findViewById(R.id.img_send);
        selectAllIcon = findViewById(R.id.img_select_all);
        favSelectIcon = findViewById(R.id.img_fav_select);
        favUnselectIcon = findViewById(R.id.img_fav_unselect);
        listGridIcon = findViewById(R.id.iv_list_grid);
        unselectIcon = findViewById(R.id.img_item_unselect);

        bottomView = findViewById(R.id.lin_bottom_view);
        emptyView = findViewById(R.id.lin_view_empty);
        favouriteLayout = findViewById(R.id.rel_favourite);
        pasteOptionLayout = findViewById(R.id.lin_paste_option);
        searchView = findViewById(R.id.rel_search_view);

        compressLayout = findViewById(R.id.lin_compress);
        copyLayout = findViewById(R.id.lin_copy);
        deleteLayout = findViewById(R.id.lin_delete);
        extractLayout = findViewById(R.id.lin_extract);
        moreLayout = findViewById(R.id.lin_more);
        moveLayout = findViewById(R.id.lin_move);
        selectedLayout = findViewById(R.id.lin_selected);
        sendLayout = findViewById(R.id.lin_send);
        storageOptionLayout = findViewById(R.id.lin_storage_option);
        toolbarLayout = findViewById(R.id.rel_toolbar);

        loader = findViewById(R.id.pb_loader);
        directoryRecyclerView = findViewById(R.id.rev_directory);
        dataRecyclerView = findViewById(R.id.rev_data);
        selectTextView = findViewById(R.id.tv_select);
        compressTextView = findViewById(R.id.tv_compress);
        copyTextView = findViewById(R.id.tv_copy);
        deleteTextView = findViewById(R.id.tv_delete);
        extractTextView = findViewById(R.id.tv_extract);
        moreTextView = findViewById(R.id.tv_more);
        moveTextView = findViewById(R.id.tv_move);
        sendTextView = findViewById(R.id.send_txt);
        sdCardTextView = findViewById(R.id.btn_sd_card);
        searchIcon = findViewById(R.id.iv_search);
        pasteLayout = findViewById(R.id.lout_past);
        pasteCancelLayout = findViewById(R.id.lout_past_cancel);
        checkAllLayout = findViewById(R.id.rel_check_all);
        internalStorageTextView = findViewById(R.id.btn_internal_storage);
        backIcon = findViewById(R.id.img_back);
        closeIcon = findViewById(R.id.img_close);
        backSearchIcon = findViewById(R.id.img_back_search);
        searchClearIcon = findViewById(R.id.img_search_clear);

        Intent intent = getIntent();
        sdCardAvailable = file_Utils.sd_card_memory_available(this);
        storageType = intent.getStringExtra("type");
        // Each type maps to a starting folder. "Sd card" and any unrecognised type use the
        // StoragePath "ExternalStorage" result, "Internal" uses the primary external storage root,
        // and "Download" uses its Downloads folder. Only "Sd card" and "Download" set a title
        // here.
        if (storageType.equalsIgnoreCase("Sd card")) {
            titleTextView.setText(getString(R.string.lbl_sd_card));
            currentPath = file_Utils.StoragePath(this, "ExternalStorage");
        } else if (storageType.equalsIgnoreCase("Internal")) {
            currentPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else if (storageType.equalsIgnoreCase("Download")) {
            currentPath = Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DOWNLOADS;
            titleTextView.setText(getString(R.string.lbl_download1));
        } else if (storageType.equalsIgnoreCase("CopyMove")) {
            // CopyMove screens are opened by openCopyMoveScreen, which supplies "storageType".
            // Only the exact value "sdcard" starts on the SD path; any other value, or none,
            // starts on primary storage.
            String targetStorage = getIntent().getExtras().getString("storageType");
            if (targetStorage != null && targetStorage.equals("sdcard")) {
                currentPath = file_Utils.StoragePath(this, "ExternalStorage");
            } else {
                currentPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
        } else {
            currentPath = file_Utils.StoragePath(this, "ExternalStorage");
        }
        // rootPath is fetched the same way as the SD start path, whatever type was requested.
        rootPath = file_Utils.StoragePath(this, "ExternalStorage");
        unselectIcon.setImageResource(R.drawable.f_ic_unselect);
        selectAllIcon.setImageResource(R.drawable.fm_ic_select);
        favSelectIcon.setImageDrawable(getResources().getDrawable(R.drawable.fd_ic_favourites_black));
        favUnselectIcon.setImageDrawable(getResources().getDrawable(R.drawable.fd_ic_add_favourites_black));
        moreMainIcon.setImageDrawable(getResources().getDrawable(R.drawable.f_ic_more));

        // In CopyMove mode the paste bar appears only when openCopyMoveScreen left files in
        // file_Custome.arrayList_past. Those files are added to pastePathList, so this screen
        // keeps its own list of entries.
        if (storageType.equalsIgnoreCase("CopyMove")) {
            isSdCardPaste = file_Custome.check_file_SdCard;
            if (file_Custome.arrayList_past != null && file_Custome.arrayList_past.size() != 0) {
                pasteOptionLayout.setVisibility(View.VISIBLE);
                pastePathList.addAll(file_Custome.arrayList_past);
            } else {
                pasteOptionLayout.setVisibility(View.GONE);
            }
        } else {
            pasteOptionLayout.setVisibility(View.GONE);
        }
        toolbarLayout.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.GONE);
        // Both values come from saved preferences. The list/grid icon shows the mode a tap would
        // switch to, so grid mode shows the list icon.
        isGridMode = File_Share_Pref_Manag.File_Get_List_Grid(this);
        showHidden = File_Share_Pref_Manag.file_get_of_hidden(this);
        if (isGridMode) {
            listGridIcon.setImageDrawable(getResources().getDrawable(R.drawable.f_ic_list_view));
        } else {
            listGridIcon.setImageDrawable(getResources().getDrawable(R.drawable.f_ic_grid_view));
        }
        searchEditText.addTextChangedListener(new SearchTextWatcher(this, 0));
        searchEditText.setOnEditorActionListener(new SearchActionListener(this, 0));
        // The loader is made visible before the first folder load begins on a separate thread.
        loader.setVisibility(View.VISIBLE);
        new Thread(new BackgroundTask2(this, 5)).start();

        // Delete, compress, extract, copy and move all share this one progressDialog, and each
        // start method sets its own message. requestWindowFeature(1) is Window.FEATURE_NO_TITLE,
        // and taps outside cannot dismiss the dialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.requestWindowFeature(1);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.lbl_delet_file));
        progressDialog.setCanceledOnTouchOutside(false);

        storageOptionLayout.setOnClickListener(new ClickHandler(this, 0));
        reviewManager = ReviewManagerFactory.create(this);
        reviewManager.requestReviewFlow().addOnCompleteListener(new Dispatcher(this, 2));
        bannerLayout = findViewById(R.id.ll_banner);
        bannerText = findViewById(R.id.banner_txt);
        adContainer = findViewById(R.id.frma_inline);
        String id = AppSettings.bannerUnitId;
        adView = new AdView(this);
        adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Inline adaptive banners take their width in dp, so the pixel width is divided by
        // density. For example, 1080 px at density 2.75 gives 392 dp; the next call caps the
        // height at 70 dp.
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, 70);
        adView.setAdSize(adSize);
        adView.setAdUnitId(id);
        // The container is emptied first, so only this AdView sits in the banner layout.
        bannerLayout.removeAllViews();
        bannerLayout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdCallbackListener(this, 2));

        moreMainIcon.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        listGridIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        searchClearIcon.setOnClickListener(this);
        backSearchIcon.setOnClickListener(this);
        internalStorageTextView.setOnClickListener(this);
        sdCardTextView.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        checkAllLayout.setOnClickListener(this);
        favouriteLayout.setOnClickListener(this);
        compressLayout.setOnClickListener(this);
        copyLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        extractLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        moveLayout.setOnClickListener(this);
        pasteLayout.setOnClickListener(this);
        pasteCancelLayout.setOnClickListener(this);
        sendLayout.setOnClickListener(this);

        // DeleteEvent and ItemEntry events from File_RxBus go to StorageActionListener instances
        // with codes 3 and 4, and 5 and 6. Both subscriptions are keyed by this activity, so the
        // single Rxbus_unregister call in onDestroy drops them together.
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(
                this,
                StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(DeleteEvent.class).g(Schedulers.io())).f(new StorageActionListener(this, 3), new StorageActionListener(this, 4))
        );

        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this,
                StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(ItemEntry.class).g(Schedulers.io()))
                        .f(new StorageActionListener(this, 5), new StorageActionListener(this, 6)));
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "storage_Act_onCreate");
    }


    /**
     * Every click lands here and branches on the view id. Actions that open a dialog, a menu, a
     * share sheet or another screen first set fm_AppOpenAds.is_showing to true.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Switching storage resets the breadcrumb to a single root entry before reloading, so a
        // later back press from that root finishes the screen.
        if (id == R.id.btn_internal_storage) {
            currentPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            pathStack.clear();
            pathStack.add(currentPath);
            reloadCurrentDirectory();
            hideStorageOptions();

        } else if (id == R.id.btn_sd_card) {
            currentPath = file_Utils.StoragePath(this, "ExternalStorage");
            pathStack.clear();
            pathStack.add(currentPath);
            reloadCurrentDirectory();
            hideStorageOptions();

        } else if (id == R.id.img_back) {
            onBackPressed();

        } else if (id == R.id.img_back_search) {
            closeSearch();


        } else if (id == R.id.img_search_clear) {
            // Clearing the query brings back the full listing saved when search opened. The
            // keyboard is reopened and focus returned only if it is not already accepting text.
            searchEditText.getText().clear();
            restoreSearchResults();
            if (!((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).isAcceptingText()) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInputFromWindow(searchEditText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, INITIAL_VALUE);
                searchEditText.requestFocus();
            }

        } else if (id == R.id.img_close) {

            clearSelection();
        } else if (id == R.id.iv_list_grid) {
            // Toggling saves the preference and rebuilds the adapter through setupFileList,
            // because the layout manager and margins differ between list and grid.
            if (isGridMode) {
                isGridMode = false;
                File_Share_Pref_Manag.File_List_Grid(this, false);
                setupFileList();
                listGridIcon.setImageDrawable(getResources().getDrawable(R.drawable.f_ic_grid_view));
            } else {
                isGridMode = true;
                File_Share_Pref_Manag.File_List_Grid(this, true);
                setupFileList();
                listGridIcon.setImageDrawable(getResources().getDrawable(R.drawable.f_ic_list_view));
            }
        } else if (id == R.id.iv_search) {
            toolbarLayout.setVisibility(View.GONE);
            searchView.setVisibility(View.VISIBLE);
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInputFromWindow(searchEditText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, INITIAL_VALUE);
            searchEditText.requestFocus();
            // Opening search snapshots the current fileList into a fresh searchResultList.
            // filterFiles then narrows fileList from this snapshot on each query, and closing
            // search restores it.
            searchResultList = new ArrayList<>();
            for (int i = INITIAL_VALUE; i < fileList.size(); i++) {
                searchResultList.add(fileList.get(i));
            }

        } else if (id == R.id.iv_more_main) {
            PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(this, R.style.file_poup_theme), moreMainIcon);
            popupMenu.getMenuInflater().inflate(R.menu.default_storage_menu, popupMenu.getMenu());
            // The menu title offers the opposite of the current showHidden setting.
            if (showHidden) {
                popupMenu.getMenu().findItem(R.id.menu_hidden).setTitle("Don't show hidden files");
            } else {
                popupMenu.getMenu().findItem(R.id.menu_hidden).setTitle("Show hidden files");
            }
            popupMenu.setOnMenuItemClickListener(new StorageMenuItemListener(this, 0));
            popupMenu.show();
        } else if (id == R.id.rel_check_all) {
            // Unchecking clears every entry and returns to the normal toolbar. Checking marks
            // every entry, and selectAll then calls updateSelectionState, which shows the
            // selection bar and enables the actions.
            if (allSelected) {
                allSelected = false;
                selectAll(false);
                selectAllIcon.setVisibility(View.GONE);
                unselectIcon.setVisibility(View.VISIBLE);
                selectedLayout.setVisibility(View.GONE);
                toolbarLayout.setVisibility(View.VISIBLE);

            } else {
                allSelected = true;
                selectAll(true);
                selectAllIcon.setVisibility(View.VISIBLE);
                unselectIcon.setVisibility(View.GONE);
            }
        } else if (id == R.id.rel_favourite) {
            // Nothing happens with an empty selection. favSelectIcon is visible only when every
            // selected entry is already a favourite, so this branch removes favourites and the
            // else branch adds them.
            if (selectedCount == 0) {
                return;
            } else if (favSelectIcon.getVisibility() == View.VISIBLE) {
                int count2 = 0;
                allSelected = false;
                selectAllIcon.setVisibility(View.GONE);
                ArrayList<String> arrayList = File_Share_Pref_Manag.Fav_list_get(this);
                if (arrayList == null) {
                    arrayList = new ArrayList<>();
                }
                // Only entries whose favourite state actually changes are counted for the toast.
                // Every entry, selected or not, is unchecked and loses its checkbox, and the
                // edited path list is saved after the toast.
                for (int i = 0; i < fileList.size(); i++) {
                    if (fileList.get(i).isCheck_file_Selected()) {
                        if (fileList.get(i).isFile_Favorite_storage()) {
                            fileList.get(i).setFile_Favorite_storage(false);
                            count2++;
                            if (arrayList.contains(fileList.get(i).getFile_storage_Path())) {
                                arrayList.remove(fileList.get(i).getFile_storage_Path());
                            }
                        }
                    }
                    fileList.get(i).setCheck_file_Selected(false);
                    fileList.get(i).setIs_select_Visible(false);
                }
                fileAdapter.notifyDataSetChanged();
                bottomView.setVisibility(View.GONE);
                selectedLayout.setVisibility(View.GONE);
                toolbarLayout.setVisibility(View.VISIBLE);
                Toast.makeText(this, count2 + getString(R.string.toast_remove_fav), Toast.LENGTH_SHORT).show();
                File_Share_Pref_Manag.Fav_List_set(this, arrayList);
            } else {
                int count = 0;
                allSelected = false;
                selectAllIcon.setVisibility(View.GONE);
                ArrayList<String> arrayList = File_Share_Pref_Manag.Fav_list_get(this);
                if (arrayList == null) {
                    arrayList = new ArrayList<>();
                }
                for (int i = 0; i < fileList.size(); i++) {
                    if (fileList.get(i).isCheck_file_Selected()) {
                        if (!fileList.get(i).isFile_Favorite_storage()) {
                            // New favourites are inserted at the front of the stored list. For
                            // example, adding entries a then b in one pass gives [b, a, older
                            // paths...]. loadDirectory later matches these full paths exactly.
                            arrayList.add(0, fileList.get(i).getFile_storage_Path());
                            count++;
                        }
                        fileList.get(i).setFile_Favorite_storage(true);
                    }
                    fileList.get(i).setCheck_file_Selected(false);
                    fileList.get(i).setIs_select_Visible(false);
                }
                fileAdapter.notifyDataSetChanged();
                bottomView.setVisibility(View.GONE);
                selectedLayout.setVisibility(View.GONE);
                toolbarLayout.setVisibility(View.VISIBLE);
                Toast.makeText(this, count + getString(R.string.toast_add_fav), Toast.LENGTH_SHORT).show();
                File_Share_Pref_Manag.Fav_List_set(this, arrayList);
            }
        } else if (id == R.id.lin_compress) {
            fm_AppOpenAds.is_showing = true;
            Dialog dialog = new Dialog(this, R.style.all_Dialog);
            dialog.requestWindowFeature(1);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_comp);
            dialog.setCanceledOnTouchOutside(true);
            AppCompatEditText appCompatEditText = (AppCompatEditText) StringUtils.setupDialogWindow(0, dialog.getWindow(), dialog, 17, R.id.edt_cname);
            LinearLayout linearLayout = dialog.findViewById(R.id.lin_cancel);
            LinearLayout linearLayout2 = dialog.findViewById(R.id.lin_ok);
            // The default destination is the folder on screen. When currentPath contains rootPath,
            // the destination becomes primary storage root + "/" + app_name + "/" +
            // lbl_file_compress, and each missing level is created with mkdirs.
            compressPath = currentPath;
            // Archives created from the SD card are written to internal storage
            if (rootPath != null && !rootPath.equalsIgnoreCase("") && currentPath.contains(rootPath)) {
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name));
                if (!file.exists()) {
                    file.mkdirs();
                }
                File file2 = new File(file.getPath() + "/" + getString(R.string.lbl_file_compress));
                if (!file2.exists()) {
                    file2.mkdirs();
                }
                compressPath = file2.getPath();
            }
            linearLayout2.setOnClickListener(new DialogOkListener2(this, appCompatEditText, dialog, 2));
            linearLayout.setOnClickListener(new DialogClickListener4(this, dialog, 6));
            dialog.setOnCancelListener(new DialogCancelListener(5));
            dialog.show();
        } else if (id == R.id.lin_copy) {
            fm_AppOpenAds.is_showing = true;
            // file_Custome.file_CopyData tells startCopyOrMove to copy rather than move; the move
            // button sets it to false. Because the flag is static, it is still set when the
            // CopyMove screen pastes.
            file_Custome.file_CopyData = true;
            CopyMoveDialog copyMoveDialog = new CopyMoveDialog();
            copyMoveDialog.actionListener = new StorageActionListener(this, 0);
            copyMoveDialog.show(getSupportFragmentManager(), "copy move dialog");
        } else if (id == R.id.lin_delete) {
            fm_AppOpenAds.is_showing = true;
            // Delete is confirmed in a dialog. ColorDrawable(0) makes the window background
            // transparent, and gravity 17 is Gravity.CENTER.
            Dialog dialog = new Dialog(this, R.style.all_Dialog);
            dialog.requestWindowFeature(1);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_delete);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setGravity(17);
            dialog.show();
            LinearLayout linearLayout3 = dialog.findViewById(R.id.lin_cancel);
            LinearLayout linearLayout4 = dialog.findViewById(R.id.lin_delete);
            linearLayout3.setOnClickListener(new DialogClickListener4(this, dialog, 1));
            linearLayout4.setOnClickListener(new DialogClickListener4(this, dialog, 2));
            dialog.setOnCancelListener(new DialogCancelListener(2));
        } else if (id == R.id.lin_extract) {
            fm_AppOpenAds.is_showing = true;
            Dialog dialog2 = new Dialog(this, R.style.all_Dialog);
            dialog2.requestWindowFeature(1);
            dialog2.setCancelable(true);
            dialog2.setContentView(R.layout.dialog_comp);
            dialog2.setCanceledOnTouchOutside(true);
            AppCompatEditText appCompatEditText2 = (AppCompatEditText) StringUtils.setupDialogWindow(0, dialog2.getWindow(), dialog2, 17, R.id.edt_cname);
            LinearLayout linearLayout5 = dialog2.findViewById(R.id.lin_cancel);
            LinearLayout linearLayout6 = dialog2.findViewById(R.id.lin_ok);
            ((TextView) dialog2.findViewById(R.id.tv_title)).setText(getString(R.string.lbl_extract_file));
            appCompatEditText2.setHint(getString(R.string.lbl_extract_hint));
            // Same destination rule as compress, except that SD sources extract into the
            // lbl_file_extract folder under app_name on primary storage.
            extractPath = currentPath;
            if (rootPath != null && !rootPath.equalsIgnoreCase("") && currentPath.contains(rootPath)) {
                File file3 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name));
                if (!file3.exists()) {
                    file3.mkdirs();
                }
                File file4 = new File(file3.getPath() + "/" + getString(R.string.lbl_file_extract));
                if (!file4.exists()) {
                    file4.mkdirs();
                }
                extractPath = file4.getPath();
            }
            linearLayout6.setOnClickListener(new DialogOkListener2(this, appCompatEditText2, dialog2, 1));
            linearLayout5.setOnClickListener(new DialogClickListener4(this, dialog2, 5));
            dialog2.setOnCancelListener(new DialogCancelListener(4));
            dialog2.show();
        } else if (id == R.id.lin_more) {
            fm_AppOpenAds.is_showing = true;
            PopupMenu popupMenu = new PopupMenu(this, moreLayout);
            popupMenu.getMenuInflater().inflate(R.menu.extra_menu_storage, popupMenu.getMenu());
            // Rename and Details appear only for a single selection. Share is hidden when any
            // selected entry is a folder. Rename is also hidden whenever currentPath lacks
            // "emulated", even for a single selection.
            if (selectedCount == 1) {
                StringUtils.setMenuItemsVisible(popupMenu, R.id.item_rename, true, R.id.item_details, true);
            } else {
                StringUtils.setMenuItemsVisible(popupMenu, R.id.item_rename, false, R.id.item_details, false);
            }
            if (hasDirectory) {
                popupMenu.getMenu().findItem(R.id.item_share).setVisible(false);
            } else {
                popupMenu.getMenu().findItem(R.id.item_share).setVisible(true);
            }
            if (!currentPath.contains("emulated")) {
                popupMenu.getMenu().findItem(R.id.item_rename).setVisible(false);
            }
            popupMenu.setOnMenuItemClickListener(new StorageMenuItemListener(this, 1));
            popupMenu.show();
        } else if (id == R.id.lin_move) {
            fm_AppOpenAds.is_showing = true;
            file_Custome.file_CopyData = false;
            CopyMoveDialog copyMoveDialog2 = new CopyMoveDialog();
            copyMoveDialog2.actionListener = new StorageActionListener(this, 1);
            copyMoveDialog2.show(getSupportFragmentManager(), "copy move dialog");
        } else if (id == R.id.lout_past) {
            fm_AppOpenAds.is_showing = true;
            // Paste does nothing while the list is empty. A currentPath under rootPath forces the
            // SD route, even if isSdCardPaste arrived false from the caller.
            if (pastePathList != null && pastePathList.size() != 0) {
                if (!TextUtils.isEmpty(rootPath) && !TextUtils.isEmpty(currentPath) && currentPath.contains(rootPath)) {
                    isSdCardPaste = true;
                }
                if (isSdCardPaste) {
                    // pendingAction 2 lets onActivityResult resume copy or move after request 300.
                    // If check_for_sd_card_per on rootPath returns 2, a toast asks for permission
                    // and nothing starts; any other result starts the paste right away.
                    pendingAction = 2;

                    if (File_Storage_fun.check_for_sd_card_per(new File(rootPath), this) == 2) {
                        Toast.makeText(this, getString(R.string.toast_check_permission), Toast.LENGTH_SHORT).show();
                    } else {
                        startCopyOrMove();
                    }
                } else {
                    startCopyOrMove();

                }
            }
        } else if (id == R.id.lout_past_cancel) {
            // Cancelling empties both the static and the local paste lists. In CopyMove mode the
            // screen then finishes with RESULT_CANCELED, and the caller's request-1002 handling
            // reloads its folder.
            file_Custome.arrayList_past = new ArrayList<>();
            pastePathList = new ArrayList<>();
            pasteOptionLayout.setVisibility(View.GONE);
            if (storageType.equalsIgnoreCase("CopyMove")) {
                setResult(RESULT_CANCELED);
                finish();
            }
        } else if (id == R.id.lin_send) {
            fm_AppOpenAds.is_showing = true;
            shareSelectedFiles();
        }
    }


    /**
     * Back closes, in order: the storage picker, search, the selection, then one breadcrumb level;
     * the screen finishes only at the root. The first statement reads the top of pathStack, so the
     * stack must already hold at least one path.
     */
    @Override
    public final void onBackPressed() {
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "storage_Act_onBack");
        String path = pathStack.get(pathStack.size() - 1);
        if (storageOptionLayout.getVisibility() == View.VISIBLE) {
            hideStorageOptions();
        } else if (searchView.getVisibility() == View.VISIBLE) {
            closeSearch();
        } else {
            // On a normal screen, back with a selection only clears it. In CopyMove mode it also
            // sets RESULT_CANCELED and falls through to finish.
            if (selectedLayout.getVisibility() == View.VISIBLE) {
                clearSelection();
                if (!storageType.equalsIgnoreCase("CopyMove")) {
                    return;
                }
                setResult(RESULT_CANCELED);
            } else if (pathStack.size() == 1) {
                path = pathStack.get(pathStack.size() - 1);
            } else if (pathStack.size() != 0 && pathStack.size() != 1) {
                path = pathStack.get(pathStack.size() - 1);
                pathStack.remove(pathStack.size() - 1);
                fileList.clear();
                loadDirectory(pathStack.get(pathStack.size() - 1));
                return;
            }
            finish();
        }
    }


    /**
     * The banner follows the activity lifecycle: it is resumed here, paused in onPause before the
     * superclass call, and destroyed in onDestroy.
     */
    @Override
    public final void onResume() {
        super.onResume();
        pathStack.size();
        if (adView != null) {
            adView.resume();
        }
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "storage_Act_onResume");
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Drops both RxBus subscriptions added in onCreate.
        File_RxBus.getRxbus_Instance().Rxbus_unregister(this);
        super.onDestroy();
    }

    /**
     * Matches file names against searchResultList by case-insensitive substring, so "DOC" keeps
     * "mydocs.pdf" and an empty query keeps everything. fileList is rebuilt in place. When no
     * adapter exists yet, setupFileList creates one, or shows the empty view when nothing matched.
     * With zero matches the empty view replaces the list and the ad container is hidden.
     */
    public final void filterFiles(String str) {
        fileList.clear();
        for (int i = INITIAL_VALUE; i < searchResultList.size(); i++) {
            if (searchResultList.get(i).getStorage_fileName().toLowerCase().contains(str.toLowerCase())) {
                fileList.add(searchResultList.get(i));
            }
        }
        if (fileAdapter != null) {
            fileAdapter.notifyDataSetChanged();
        } else {
            setupFileList();
        }
        if (fileList.size() != 0) {
            dataRecyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adContainer.setVisibility(View.VISIBLE);

        } else {
            dataRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.GONE);

        }
    }

    /**
     * Shows progressDialog with the delete message only when it is not already showing, then runs
     * the delete task on a new thread. pendingAction 1 resumes here after request 300.
     */
    public final void startDelete() {
        Dialog dialog = progressDialog;
        if (dialog != null && !dialog.isShowing()) {
            progressDialog.setMessage(getString(R.string.lbl_delet_file));
            progressDialog.show();
        }
        new Thread(new BackgroundTask2(this, 2)).start();
    }


    // Returns "baseName(n)" in the directory, raising n until no such file exists
    public final File getUniqueFile(String baseName, String directoryPath) {
        // Each taken name raises duplicateIndex and recurses, one call per taken name. For
        // example, in /dir with "x(1)" and "x(2)" present and duplicateIndex at 1, both are
        // skipped, /dir/x(3) is returned, and duplicateIndex stays at 3 for the next call.
        File file = new File(StringUtils.appendIntAndString(new StringBuilder().append(directoryPath).append("/").append(baseName).append("("), duplicateIndex, ")"));
        if (!file.exists()) {
            return file;
        }
        duplicateIndex++;
        return getUniqueFile(baseName, directoryPath);

    }

    /**
     * Same pattern as startDelete, with the compress message. pendingAction 3 resumes here after
     * request 300.
     */
    public final void startCompress() {
        Dialog dialog = progressDialog;
        if (dialog != null && !dialog.isShowing()) {
            progressDialog.setMessage(getString(R.string.lbl_compress_msg));
            progressDialog.show();
        }
        new Thread(new BackgroundTask2(this, 7)).start();
    }

    /**
     * Same pattern as startDelete, with the extract message. pendingAction 4 resumes here after
     * request 300.
     */
    public final void startExtract() {
        Dialog dialog = progressDialog;
        if (dialog != null && !dialog.isShowing()) {
            progressDialog.setMessage(getString(R.string.lbl_extract_file));
            progressDialog.show();
        }
        new Thread(new BackgroundTask2(this, 6)).start();
    }

    /**
     * file_Custome.file_CopyData picks copy or move; the copy or move button set it before the
     * CopyMove screen opened. Unlike the other start methods, this one shows the dialog even when
     * it is already showing.
     */
    public final void startCopyOrMove() {
        if (file_Custome.file_CopyData) {
            ProgressDialog dialog = progressDialog;
            if (dialog != null) {
                dialog.setMessage("Copy file");
                progressDialog.show();
            }
            new Thread(new BackgroundTask2(this, 0)).start();
            return;
        }
        ProgressDialog dialog2 = progressDialog;
        if (dialog2 != null) {
            dialog2.setMessage("Move file");
            progressDialog.show();
        }
        new Thread(new BackgroundTask2(this, 1)).start();
    }

    /**
     * Splits milliseconds into hours, minutes within the hour, and seconds within the minute,
     * passing a leading "0" with each part below 10. For example, 3,725,000 ms gives 1 hour, 62 %
     * 60 = 2 minutes, and 3725 − 3720 = 5 seconds, joined with ":" separators. When hours are 0,
     * only minutes and seconds are used, so 65,000 ms gives parts 01 and 05.
     */
    public final String formatDuration(int i) {
        long toHours = TimeUnit.MILLISECONDS.toHours((long) i);
        long toMinutes = TimeUnit.MILLISECONDS.toMinutes((long) i) % 60;
        long toSeconds = TimeUnit.MILLISECONDS.toSeconds((long) i) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) i));
        String concat = toMinutes < 10 ? CommonUtils.concatLong("0", toMinutes) : String.valueOf(toMinutes);
        String concat2 = toSeconds < 10 ? CommonUtils.concatLong("0", toSeconds) : String.valueOf(toSeconds);
        String concat3 = toHours < 10 ? CommonUtils.concatLong("0", toHours) : String.valueOf(toHours);
        if (toHours == 0) {
            return StringUtils.concatPlainThree(concat, ":", concat2);
        }
        return StringUtils.concatPlainFive(concat3, ":", concat, ":", concat2);
    }

    /**
     * Hands the selection to a new instance of this activity in CopyMove mode through static
     * file_Custome fields: the SD flag and the selected paths that still exist on disk. The
     * selection is cleared before launch, and request 1002 reloads this folder on return. str is
     * forwarded as "storageType", where "sdcard" starts on the SD path.
     */
    public final void openCopyMoveScreen(String str) {
        copySourceList.clear();
        copySourceList.addAll(fileList);
        file_Custome.check_file_SdCard = isSdCardPaste;
        file_Custome.arrayList_past = new ArrayList<>();
        for (int i = INITIAL_VALUE; i < fileList.size(); i++) {
            if (fileList.get(i).isCheck_file_Selected()) {
                File file = new File(fileList.get(i).getFile_storage_Path());
                if (file.exists()) {
                    file_Custome.arrayList_past.add(file);
                }
            }
        }
        clearSelection();
        Intent intent = new Intent(this, All_File_Storage_Activity.class);
        intent.putExtra("type", "CopyMove");
        intent.putExtra("storageType", str);
        startActivityForResult(intent, 1002);
    }

    /**
     * Request 30 with RESULT_OK (-1) replaces pathStack with file_Custome.FilePaths_arraylist,
     * sharing that list object, and lists its last path, so the list must be non-empty. Request 40
     * with RESULT_OK only reloads. Request 300 carries the SD access grant. Request 1002 reloads
     * the top folder and rebuilds both adapters whatever its result code.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pathStack.size();
        if (requestCode == 30 && resultCode == -1) {
            ArrayList<String> paths = file_Custome.FilePaths_arraylist;
            if (paths != null) {
                pathStack = paths;
                fileList.clear();
                loadDirectory(pathStack.get(pathStack.size() - 1));
                setupDirectoryAdapter();
                setupFileList();
            }
        } else if (requestCode == 40 && resultCode == -1) {
            reloadCurrentDirectory();
        } else if (requestCode == 300) {
            // Result of the SD card access request
            String uriString = File_Share_Pref_Manag.get_file_SDCard_Uri(this);
            Uri uri = null;
            Uri parse = uriString != null ? Uri.parse(uriString) : null;
            // On RESULT_OK the returned tree URI replaces the saved one, and the action recorded
            // in pendingAction resumes.
            if (resultCode == -1) {
                uri = data.getData();
                if (uri != null) {
                    File_Share_Pref_Manag.set_file_SDCard_Uri(this, uri.toString());
                    int i = this.pendingAction;
                    if (i == 1) {
                        startDelete();
                    } else if (i == 2) {
                        startCopyOrMove();
                    } else if (i == 3) {
                        startCompress();
                    } else if (i == 4) {
                        startExtract();
                    }
                }
            }
            // For a non-OK result, uri is still null at this point, so the method returns here.
            if (resultCode != -1) {
                if (uri == null) {
                    return;
                }
                File_Share_Pref_Manag.set_file_SDCard_Uri(this, parse.toString());
                deleteSelectedFiles();
                int i2 = this.pendingAction;
                if (i2 == 1) {
                    startDelete();
                } else if (i2 == 2) {
                    startCopyOrMove();
                } else if (i2 == 3) {
                    startCompress();
                } else if (i2 == 4) {
                    startExtract();
                }
                return;
            }
            try {
                // Masking with 3 keeps FLAG_GRANT_READ_URI_PERMISSION (1) and
                // FLAG_GRANT_WRITE_URI_PERMISSION (2) from the result, so the grant persists
                // across restarts. Failures are only logged.
                int takeFlags = data.getFlags() & 3;
                getContentResolver().takePersistableUriPermission(uri, takeFlags);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (requestCode == 1002) {
            fileList.clear();
            pastePathList.size();
            loadDirectory(pathStack.get(pathStack.size() - 1));
            setupDirectoryAdapter();
            setupFileList();
        }
    }

    /**
     * Appends the entries of str to fileList without clearing it, so callers clear first; an
     * unreadable or missing folder adds nothing. It then sets currentPath, applies the saved sort,
     * notifies any existing adapters, scrolls the breadcrumb to its end, swaps the empty view, and
     * refreshes the search snapshot while search is open.
     */
    public final void loadDirectory(String str) {
        ArrayList arrayList = new ArrayList();
        ArrayList<String> arrayList2 = File_Share_Pref_Manag.Fav_list_get(this);
        if (arrayList2 == null) {
            arrayList2 = new ArrayList<>();
        }
        this.currentPath = str;
        File[] listFiles = new File(str).listFiles();
        if (listFiles != null) {
            for (File file : listFiles) {
                phoneStorageFiles phoneStorageFiles;
                // With showHidden off, names starting with "." are skipped; otherwise both
                // branches build the same entry. The favourite flag comes from an exact path match
                // against the stored favourites list.
                if (showHidden) {
                    phoneStorageFiles = new phoneStorageFiles();
                    phoneStorageFiles.setStorage_fileName(file.getName());
                    phoneStorageFiles.setFile_storage_Path(file.getPath());
                    if (file.isDirectory()) {
                        phoneStorageFiles.setCheck_stor_Dir(true);
                    } else {
                        phoneStorageFiles.setCheck_stor_Dir(false);
                    }
                    if (!arrayList2.contains(file.getPath())) {
                        phoneStorageFiles.setFile_Favorite_storage(false);
                    } else {
                        phoneStorageFiles.setFile_Favorite_storage(true);
                    }
                } else {
                    if (file.getName().startsWith(".")) {
                        continue;
                    }
                    phoneStorageFiles = new phoneStorageFiles();
                    phoneStorageFiles.setStorage_fileName(file.getName());
                    phoneStorageFiles.setFile_storage_Path(file.getPath());
                    if (file.isDirectory()) {
                        phoneStorageFiles.setCheck_stor_Dir(true);
                    } else {
                        phoneStorageFiles.setCheck_stor_Dir(false);
                    }
                    if (!arrayList2.contains(file.getPath())) {
                        phoneStorageFiles.setFile_Favorite_storage(false);
                    } else {
                        phoneStorageFiles.setFile_Favorite_storage(true);
                    }
                }
                // Every fresh entry starts unchecked with its checkbox hidden. Its MIME type, read
                // by updateSelectionState to detect zips, comes from the file path.
                phoneStorageFiles.setIs_select_Visible(false);
                phoneStorageFiles.setCheck_file_Selected(false);
                phoneStorageFiles.setFile_min_Type(file_Utils.get_type_FilePath(file.getPath()));
                fileList.add(phoneStorageFiles);
            }
        }
        if (fileList != null && fileList.size() != 0) {
            // Saved sort codes map as follows: 1 and any unrecognised value sort by name; 2, 3 and
            // 4 use FileComparator3 with 1, 3 and 2; 5 and 6 sort by date, passing true and false.
            // onSortSelected uses the same mapping.
            int i = File_Share_Pref_Manag.get_value_sort(this);
            if (i == 1) {
                sortByName();
            } else if (i == 2) {
                Collections.sort(fileList, new FileComparator3(1));
            } else if (i == 3) {
                Collections.sort(fileList, new FileComparator3(3));
            } else if (i == 4) {
                Collections.sort(fileList, new FileComparator3(2));
            } else if (i == 5) {
                sortByDate(true);
            } else if (i == 6) {
                sortByDate(false);
            } else {
                sortByName();
            }
        }
        FileListAdapter2 fileListAdapter2 = this.fileAdapter;
        if (fileListAdapter2 != null) {
            fileListAdapter2.notifyDataSetChanged();
        }
        FileListAdapter fileListAdapter = this.directoryAdapter;
        if (fileListAdapter != null) {
            fileListAdapter.notifyDataSetChanged();
            // Scrolls the breadcrumb to its last crumb, which is the folder now shown.
            this.directoryRecyclerView.smoothScrollToPosition(this.directoryRecyclerView.getAdapter().getItemCount() - 1);
        }
        if (fileList == null || fileList.size() == 0) {
            dataRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.GONE);

        } else {
            dataRecyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adContainer.setVisibility(View.VISIBLE);


        }
        // While search is open, the fresh listing becomes the new snapshot, so filtering continues
        // against the newly loaded folder.
        if (searchView.getVisibility() == View.VISIBLE) {
            searchResultList = new ArrayList<>();
            for (int i2 = 0; i2 < fileList.size(); i2++) {
                searchResultList.add(fileList.get(i2));
            }
        }
    }

    /**
     * The new name stays in the same parent folder. An existing target shows the already-exists
     * dialog and stops. Plain File.renameTo is used unless rootPath is set and the path contains
     * it; in that case File_Storage_fun.storage_renameFile does the rename.
     */
    public final void renameFile(File file, String newName) {
        File newFile = new File(file.getParent() + "/" + newName);
        if (newFile.exists()) {
            Dialog dialog = new Dialog(this, R.style.all_Dialog);
            dialog.requestWindowFeature(1);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_alreday_exist);
            dialog.setCanceledOnTouchOutside(true);
            ((LinearLayout) StringUtils.setupDialogWindow(0, dialog.getWindow(), dialog, 17, R.id.lin_alredy_ok)).setOnClickListener(new DialogClickListener4(this, dialog, 4));
            dialog.show();
            return;
        }
        File file2 = file;
        String path = file2.toString();
        String str = rootPath;
        if ((str == null || str.equalsIgnoreCase("")) || !path.contains(rootPath) ? file2.renameTo(newFile) : File_Storage_fun.storage_renameFile(file2, newName, this)) {
            // On success, the media store rescans the new path, the entry at selectedIndex takes
            // the new path and name, and a FileRenamedEvent with the old and new files is posted
            // on the RxBus. A failed rename changes nothing and shows no message.
            MediaScannerConnection.scanFile(this, new String[]{newFile.getPath()}, (String[]) null, new MediaScanCallback2(7));
            fileList.get(selectedIndex).setFile_storage_Path(newFile.getPath());
            fileList.get(selectedIndex).setStorage_fileName(newFile.getName());
            fileAdapter.notifyItemChanged(selectedIndex);
            File_RxBus.getRxbus_Instance().file_Rxbus_post(new FileRenamedEvent(file, newFile));
            Toast.makeText(this, getResources().getString(R.string.lbl_rename_sucess), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the search snapshot back into fileList and swaps the list and empty views. A null
     * snapshot leaves fileList empty.
     */
    public final void restoreSearchResults() {
        fileList.clear();
        if (searchResultList != null) {
            for (int i = INITIAL_VALUE; i < searchResultList.size(); i++) {
                fileList.add(searchResultList.get(i));
            }
        }
        if (fileAdapter != null) {
            fileAdapter.notifyDataSetChanged();
        } else {
            setupFileList();
        }
        if (fileList == null || fileList.size() == 0) {
            dataRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.GONE);

        } else {
            dataRecyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adContainer.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Scans fileList once and derives the whole selection UI from the checked entries: the count,
     * whether any folder is checked, whether a zip is checked, whether any entry lies under
     * rootPath, and the favourite mix. With nothing checked, it clears the selection, hides the
     * bars and greys out every action.
     */
    public final void updateSelectionState() {
        hasDirectory = false;
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        int i = INITIAL_VALUE;
        int i2 = INITIAL_VALUE;
        boolean z = false;
        boolean z2;
        boolean z3;
        int i3 = INITIAL_VALUE;
        while (true) {
            ArrayList<phoneStorageFiles> arrayList3 = fileList;
            if (i >= arrayList3.size()) {
                break;
            }
            if (arrayList3.get(i).isCheck_file_Selected()) {
                selectedIndex = i;
                i2++;
                if (arrayList3.get(i).isCheck_stor_Dir()) {
                    hasDirectory = true;
                }
                if (arrayList3.get(i).isFile_Favorite_storage()) {
                    arrayList.add(1);
                } else {
                    arrayList2.add(0);
                }
                // i3 becomes 1 at the first checked entry whose type is "application/zip". Extract
                // then replaces Compress, but only when that entry is the single selection.
                if (i3 == 0 && fileList.get(i).getFile_min_Type() != null && fileList.get(i).getFile_min_Type().equalsIgnoreCase("application/zip")) {
                    i3 = 1;
                }
                // Once a checked entry under rootPath has been seen, z stays true through the rest
                // of the loop. So z ends true exactly when any checked entry lies under rootPath,
                // and it becomes isSdCardPaste.
                if (!z && (rootPath == null || rootPath.equalsIgnoreCase("") || !fileList.get(i).getFile_storage_Path().contains(rootPath))) {
                    z = false;
                } else {
                    z = true;
                }
            }
            i++;
        }
        // The favourite toggle is shown only when all selected items share the same favourite state
        if (arrayList2.size() == 0 && arrayList.size() != 0) {
            // z3 marks a uniform selection and z2 an all-favourite one; a mix gives z3 false and
            // hides the toggle. For example, two favourites show favSelectIcon, and a tap removes
            // them; two non-favourites show favUnselectIcon, and a tap adds them.
            z3 = true;
            z2 = true;
        } else {
            z3 = arrayList2.size() != 0 && arrayList.size() == 0;
            z2 = false;
        }
        isSdCardPaste = z;
        // With nothing checked, updateSelectionCount restores the toolbar and clearSelection
        // resets leftover checkbox state before the actions are greyed out below.
        if (i2 == 0) {
            bottomView.setVisibility(View.GONE);
            updateSelectionCount(i2, true, false);
            clearSelection();
        } else {
            bottomView.setVisibility(View.VISIBLE);
            updateSelectionCount(i2, false, true);
        }
        selectedCount = i2;
        // The all-selected icon shows only when the checked count equals the list size, for
        // example 5 of 5.
        if (i2 == fileList.size()) {
            selectAllIcon.setVisibility(View.VISIBLE);
        } else {
            selectAllIcon.setVisibility(View.GONE);
        }
        // For example, one checked zip shows Extract, while one non-zip, or two entries including
        // a zip, show Compress.
        if (i2 != 1 || i3 == 0) {
            extractLayout.setVisibility(View.GONE);
            compressLayout.setVisibility(View.VISIBLE);
        } else {
            compressLayout.setVisibility(View.GONE);
            extractLayout.setVisibility(View.VISIBLE);
        }
        if (i2 == 0) {
            disableOption(sendLayout, sendIcon, sendTextView);
            disableOption(moveLayout, moveIcon, moveTextView);
            disableOption(deleteLayout, deleteIcon, deleteTextView);
            disableOption(copyLayout, copyIcon, copyTextView);
            disableOption(moreLayout, moreIcon, moreTextView);
            disableOption(compressLayout, compressIcon, compressTextView);
            disableOption(extractLayout, extractIcon, extractTextView);
            favUnselectIcon.setVisibility(View.GONE);
            favSelectIcon.setVisibility(View.GONE);
            favouriteLayout.setVisibility(View.GONE);
            return;
        }
        enableOption(sendLayout, sendIcon, sendTextView);
        enableOption(moveLayout, moveIcon, moveTextView);
        enableOption(deleteLayout, deleteIcon, deleteTextView);
        enableOption(copyLayout, copyIcon, copyTextView);
        enableOption(moreLayout, moreIcon, moreTextView);
        enableOption(compressLayout, compressIcon, compressTextView);
        enableOption(extractLayout, extractIcon, extractTextView);
        if (z3) {
            favouriteLayout.setVisibility(View.VISIBLE);
            if (z2) {
                favSelectIcon.setVisibility(View.VISIBLE);
                favUnselectIcon.setVisibility(View.GONE);
            } else {
                favSelectIcon.setVisibility(View.GONE);
                favUnselectIcon.setVisibility(View.VISIBLE);
            }
        } else {
            favouriteLayout.setVisibility(View.GONE);
        }
        // More stays enabled for a single selection. With several entries checked, it is disabled
        // whenever any of them is a folder.
        if (i2 != 1 && hasDirectory) {
            disableOption(moreLayout, moreIcon, moreTextView);
        } else {
            enableOption(moreLayout, moreIcon, moreTextView);
        }
    }

    /**
     * Unchecks every entry, hides the checkboxes and both selection bars, and brings back the
     * toolbar. The adapter is refreshed only if it exists.
     */
    public final void clearSelection() {
        allSelected = false;
        selectAllIcon.setVisibility(View.GONE);
        for (int i = INITIAL_VALUE; i < fileList.size(); i++) {
            fileList.get(i).setCheck_file_Selected(false);
            fileList.get(i).setIs_select_Visible(false);
        }
        if (fileAdapter != null) {
            fileAdapter.notifyDataSetChanged();
        }
        bottomView.setVisibility(View.GONE);
        selectedLayout.setVisibility(View.GONE);
        toolbarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reloads the top of pathStack when the stack is non-empty. If no adapter exists yet, the
     * file list is set up instead.
     */
    public final void reloadCurrentDirectory() {
        if (fileList != null) {
            if (pathStack != null && pathStack.size() != 0) {
                // fileList is cleared before loading because loadDirectory appends to it.
                fileList.clear();
                loadDirectory(pathStack.get(pathStack.size() - 1));
                if (fileAdapter != null) {
                    fileAdapter.notifyDataSetChanged();
                } else {
                    setupFileList();
                }
                if (fileList != null && fileList.size() != 0) {
                    dataRecyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    adContainer.setVisibility(View.VISIBLE);
                    return;
                }
                dataRecyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                adContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * z shows the toolbar and z2 the selection bar; each flag hides its view when false. The label
     * reads, for example, "3 selected" for i = 3.
     */
    public final void updateSelectionCount(int i, boolean z, boolean z2) {
        if (z) {
            toolbarLayout.setVisibility(View.VISIBLE);
        } else {
            toolbarLayout.setVisibility(View.GONE);
        }
        if (z2) {
            selectedLayout.setVisibility(View.VISIBLE);
        } else {
            selectedLayout.setVisibility(View.GONE);
        }
        selectTextView.setText(i + " selected");
    }

    /**
     * Requires fileAdapter. Selecting marks every entry and lets updateSelectionState rebuild the
     * bars and counters. Deselecting unchecks entries, hides the checkboxes and the bottom bar and
     * zeroes selectedCount, but leaves allSelected and the toolbar to the caller.
     */
    public final void selectAll(boolean z) {
        int i = INITIAL_VALUE;
        if (z) {
            while (i < fileList.size()) {
                fileList.get(i).setCheck_file_Selected(true);
                i++;
            }
            fileAdapter.notifyDataSetChanged();
            updateSelectionState();
            return;
        }
        for (int i2 = INITIAL_VALUE; i2 < fileList.size(); i2++) {
            fileList.get(i2).setCheck_file_Selected(false);
            fileList.get(i2).setIs_select_Visible(false);
        }
        fileAdapter.notifyDataSetChanged();
        bottomView.setVisibility(View.GONE);
        selectedCount = 0;
    }

    /**
     * Greys an action out with the invisible_color tint and makes it ignore taps. enableOption
     * reverses this with a black tint.
     */
    public final void disableOption(LinearLayout linearLayout, ImageView imageView, TextView textView) {
        linearLayout.setClickable(false);
        linearLayout.setEnabled(false);
        imageView.setColorFilter(ColorUtils.getColor(this, R.color.invisible_color), PorterDuff.Mode.SRC_IN);
        textView.setTextColor(getResources().getColor(R.color.invisible_color));
    }

    public final void enableOption(LinearLayout linearLayout, ImageView imageView, TextView textView) {
        linearLayout.setClickable(true);
        linearLayout.setEnabled(true);
        imageView.setColorFilter(ColorUtils.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
        textView.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Works in two passes over fileList. First, each checked file is deleted on disk through
     * File_Storage_fun.deleteFile, and each successful delete is rescanned so the media store
     * drops it. Then checked entries are removed from the list whether or not their delete
     * succeeded, and every checkbox is hidden.
     */
    public final void deleteSelectedFiles() {
        ArrayList<phoneStorageFiles> arrayList = fileList;
        if (arrayList != null) {
            for (int i2 = INITIAL_VALUE; i2 < arrayList.size(); i2++) {
                if (arrayList.get(i2).isCheck_file_Selected()) {
                    File file = new File(arrayList.get(i2).getFile_storage_Path());
                    if (File_Storage_fun.deleteFile(file, this)) {
                        MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, (String[]) null, new MediaScanCallback2(8));
                    }
                }
            }
        }
        if (arrayList != null) {
            for (int i3 = INITIAL_VALUE; i3 < arrayList.size(); i3++) {
                arrayList.get(i3).setIs_select_Visible(false);
                if (arrayList.get(i3).isCheck_file_Selected()) {
                    // After a removal the index steps back so the shifted entry is examined,
                    // except at 0. For example, [S, S, S, N] leaves [S, N] after this loop, and
                    // the check below then removes index 0, giving [N].
                    arrayList.remove(i3);
                    if (i3 != 0) {
                        i3--;
                    }
                }
            }
            // The loop above can skip selected entries at the start of the list
            try {
                // Index 1 is tested before index 0, so removing index 0 cannot shift the entry
                // being tested. Any exception here is only logged.
                if (!(fileList.size() == 1 || 1 >= fileList.size() || !fileList.get(1).isCheck_file_Selected())) {
                    fileList.remove(1);
                }
                if (!(fileList.size() == 0 || !fileList.get(0).isCheck_file_Selected())) {
                    fileList.remove(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // runOnUiThread makes the final step run on the main thread, even when this method is
        // called from a worker thread.
        runOnUiThread(new BackgroundTask2(this, 4));
    }

    public final void shareSelectedFiles() {
        fm_AppOpenAds.is_showing = true;
        AppSettings.shareInProgress = true;
        ArrayList arrayList = new ArrayList();
        Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
        for (int i = INITIAL_VALUE; i < fileList.size(); i++) {
            if (fileList.get(i).isCheck_file_Selected() && !fileList.get(i).isCheck_stor_Dir()) {
                arrayList.add(FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(fileList.get(i).getFile_storage_Path())));
            }
        }
        intent.setType("*/*");
        intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
        intent.addFlags(1);
        startActivity(Intent.createChooser(intent, "Share with..."));
    }

    /**
     * z is passed on to SortComparator; sort codes 5 and 6 pass true and false.
     */
    public final void sortByDate(boolean z) {
        Collections.sort(fileList, new SortComparator(this, z, 2));
    }

    public final void sortByName() {
        Collections.sort(fileList, new FileComparator3(0));
    }

    /**
     * Clears the query and hides the keyboard only when it is up and a view has focus. It then
     * restores the full listing from the snapshot and swaps the search bar back to the toolbar.
     */
    public final void closeSearch() {
        searchEditText.getText().clear();
        if (((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).isAcceptingText()) {
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), INITIAL_VALUE);
            }
        }
        restoreSearchResults();
        searchView.setVisibility(View.GONE);
        toolbarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a horizontal breadcrumb over pathStack; an empty or null stack leaves the previous
     * adapter in place. The crumb listener goes into the static FileListAdapter.sdAdapter, so each
     * call overwrites the one value shared by every FileListAdapter.
     */
    public final void setupDirectoryAdapter() {
        int size = pathStack.size();
        ArrayList<String> arrayList = this.pathStack;
        if (arrayList != null && arrayList.size() != 0) {
            directoryRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            directoryAdapter = new FileListAdapter(this, this.pathStack, 9);
            directoryRecyclerView.setAdapter(directoryAdapter);
            FileListAdapter.sdAdapter = new StorageActionListener(this, 2);
        }
    }

    /**
     * With an empty fileList it only shows the empty view and creates no adapter, which is why
     * other methods check fileAdapter for null. Otherwise it builds a new adapter over fileList.
     * Grid mode uses 3 columns with 6dp side margins, and list mode uses a vertical list with no
     * margins; -1 is MATCH_PARENT.
     */
    public final void setupFileList() {
        if (fileList == null || fileList.size() == 0) {
            dataRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.GONE);
            return;
        }
        dataRecyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        adContainer.setVisibility(View.VISIBLE);

        if (isGridMode) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen._6dp), INITIAL_VALUE, getResources().getDimensionPixelSize(R.dimen._6dp), INITIAL_VALUE);
            dataRecyclerView.setLayoutParams(layoutParams);
            dataRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            fileAdapter = new FileListAdapter2(this, fileList, isGridMode, 2);
        } else {
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -1);
            layoutParams2.setMargins(INITIAL_VALUE, INITIAL_VALUE, INITIAL_VALUE, INITIAL_VALUE);
            dataRecyclerView.setLayoutParams(layoutParams2);
            dataRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            fileAdapter = new FileListAdapter2(this, fileList, isGridMode, 2);
        }
        dataRecyclerView.setAdapter(fileAdapter);
        // The click and long-click listeners are static fields of FileListAdapter2, so each call
        // replaces the pair shared by every adapter instance.
        FileListAdapter2.itemClickListener = new StorageActionListener(this, 0);
        FileListAdapter2.itemLongClickListener = new StorageActionListener(this, 1);
    }

    public final void hideStorageOptions() {
        if (storageOptionLayout.getVisibility() == View.VISIBLE) {
            storageOptionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sorts the list in place and saves the code, so the next loadDirectory applies the same
     * order. An empty list returns without saving, and codes outside 1 to 6 do nothing.
     * fileAdapter must exist whenever the list is non-empty.
     */
    @Override
    public final void onSortSelected(int i) {
        ArrayList<phoneStorageFiles> arrayList = fileList;
        if (i != 1) {
            if (i == 2) {
                if (arrayList == null || arrayList.size() == 0) {
                    return;
                }
                Collections.sort(arrayList, new FileComparator3(1));
                fileAdapter.notifyDataSetChanged();
                File_Share_Pref_Manag.save_Sort_value(this, 2);
            } else if (i == 3) {
                if (arrayList == null || arrayList.size() == 0) {
                    return;
                }
                Collections.sort(arrayList, new FileComparator3(3));
                fileAdapter.notifyDataSetChanged();
                File_Share_Pref_Manag.save_Sort_value(this, 3);
            } else if (i == 4) {
                if (arrayList == null || arrayList.size() == 0) {
                    return;
                }
                Collections.sort(arrayList, new FileComparator3(2));
                fileAdapter.notifyDataSetChanged();
                File_Share_Pref_Manag.save_Sort_value(this, 4);
            } else if (i == 5) {
                if (arrayList == null || arrayList.size() == 0) {
                    return;
                }
                sortByDate(true);
                fileAdapter.notifyDataSetChanged();
                File_Share_Pref_Manag.save_Sort_value(this, 5);
            } else if (i == 6) {
                if (arrayList == null || arrayList.size() == 0) {
                    return;
                }
                sortByDate(false);
                fileAdapter.notifyDataSetChanged();
                File_Share_Pref_Manag.save_Sort_value(this, 6);
            }
        } else if (arrayList != null && arrayList.size() != 0) {
            sortByName();
            fileAdapter.notifyDataSetChanged();
            File_Share_Pref_Manag.save_Sort_value(this, 1);
        }
    }


}
