/*
 * Opens a zip archive's contents in a browsable, selectable file list and runs extraction to a
 * computed destination folder. onCreate builds the banner ad and views, reads the archive name and
 * path from the intent, and starts a ZipExtractTask (mode 1) on a new thread. loadFiles turns a
 * directory listing into phoneStorageFiles rows in itemList, and pathHistory works as a stack of
 * visited directories that onBackPressed pops. Selection state is shared through itemList's
 * per-item flags, selectedCount and allSelected, which updateSelectionState and setAllSelected
 * keep in step with the bottom bar and select-all icon. Tapping extract picks a destination,
 * handles a name clash through a dialog, and otherwise calls extractZip, which starts
 * ZipExtractTask in mode 0.
 */
package com.velvatra.filexplorer.files.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.AdCallbackListener;
import com.velvatra.filexplorer.files.AdCancelListener;
import com.velvatra.filexplorer.files.AppConstants;
import com.velvatra.filexplorer.files.BaseActivity;
import com.velvatra.filexplorer.files.ClickDelegate;
import com.velvatra.filexplorer.files.ClickHandler;
import com.velvatra.filexplorer.files.FileListAdapter;
import com.velvatra.filexplorer.files.FileManagerApp;
import com.velvatra.filexplorer.files.R;
import com.velvatra.filexplorer.files.StringUtils;
import com.velvatra.filexplorer.files.ZipEntryClickListener;
import com.velvatra.filexplorer.files.ZipExtractTask;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.ads.fm_Google_inter_ads;
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;
import com.velvatra.filexplorer.files.pojo_class.phoneStorageFiles;
import com.velvatra.filexplorer.files.ColorUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class File_Open_Zip_Activity extends BaseActivity implements View.OnClickListener {
    public ImageView closeIcon,selectAllIcon, unselectIcon;
    public RecyclerView dataRecycler;
    public LinearLayout emptyView,bottomView;
    public ProgressBar loader;
    public TextView headerTitle,selectedCountText;
    public TextView cancelButton, extractButton;
    public RelativeLayout toolbar,checkAllLayout, favouriteLayout, selectedBar;
    /**
     * zipName and zipPath come from the launching intent; destinationPath is recomputed on every
     * extract tap; currentPath is the directory last passed to loadFiles.
     */
    public String zipName,zipPath, extractFolderName, destinationPath,currentPath, storagePath;
    /**
     * allSelected starts true, so the select-all icon is visible before any item is loaded.
     */
    public boolean showHidden=false, allSelected=true;
    /**
     * Filled depth-first by collectFiles and never cleared in this class, so repeated calls append
     * duplicates.
     */
    public ArrayList<phoneStorageFiles> allFiles = new ArrayList<>();
    /**
     * uniqueIndex is not reset between createUniqueDir calls, so a later call starts from the last
     * suffix used rather than from zero.
     */
    public int selectedCount = 0, uniqueIndex = 0;
    public AdView adView;
    public LinearLayout bannerContainer;
    public FrameLayout inlineAdContainer;
    public TextView bannerText;
    public RecyclerView directoryRecycler;
    /**
     * Rows for the directory currently shown; loadFiles only appends, so callers must clear it
     * before loading another directory.
     */
    public final ArrayList<phoneStorageFiles> itemList = new ArrayList();
    public FileListAdapter fileAdapter, directoryAdapter;
    /**
     * Stack of visited directories whose last element is the one on screen.
     */
    public final ArrayList<String> pathHistory = new ArrayList<>();
    public File currentFile;
    public ProgressDialog progressDialog;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_close) {
            onBackPressed();
        } else if (id == R.id.btn_extract) {
            // Set as soon as extract is tapped, before checking whether anything is selected.
            fm_AppOpenAds.is_showing = true;
            if (selectedCount != 0) {
                // Default destination is the folder that holds the archive.
                destinationPath = new File(zipPath).getParent();
                // When the archive lies under the external storage path, extraction goes instead
                // to <external storage>/<app name>/<extract label>, creating both levels if
                // needed.
                if (storagePath != null && !storagePath.equalsIgnoreCase("") && zipPath.contains(storagePath)) {
                    File sdcardPath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name));
                    if (!sdcardPath.exists()) {
                        sdcardPath.mkdirs();
                    }
                    File extractPath = new File(sdcardPath.getPath() + "/" + getString(R.string.lbl_file_extract));
                    if (!extractPath.exists()) {
                        extractPath.mkdirs();
                    }
                    destinationPath = extractPath.getPath();
                }
                // Everything before the first dot is kept, so "my.archive.zip" gives "my" and a
                // name with no dot is kept whole.
                String zipFolderName = zipName.split("\\.")[0];
                // If a folder with that name already exists at the destination, the skip, replace
                // and rename choices are offered and extraction does not start from here.
                if (new File(destinationPath + "/" + zipFolderName).exists()) {
                    Dialog delDialog = new Dialog(this, R.style.all_Dialog);
                    delDialog.requestWindowFeature(1);
                    delDialog.setCancelable(true);
                    delDialog.setContentView(R.layout.dialog_zip);
                    delDialog.setCanceledOnTouchOutside(true);
                    ((TextView) StringUtils.setupDialogWindow(0, delDialog.getWindow(), delDialog, 17, R.id.txt_msg)).setText(getResources().getString(R.string.lbl_zip_valid) + " " + zipFolderName + " " + getResources().getString(R.string.lbl_zip_valid_2));
                    ((LinearLayout) delDialog.findViewById(R.id.btn_skip)).setOnClickListener(new ClickDelegate(this, delDialog, 0));
                    ((LinearLayout) delDialog.findViewById(R.id.btn_replace)).setOnClickListener(new ZipEntryClickListener(this, zipFolderName, delDialog));
                    ((LinearLayout) delDialog.findViewById(R.id.btn_rename)).setOnClickListener(new ZipEntryClickListener(this, delDialog, zipFolderName));
                    delDialog.setOnCancelListener(new AdCancelListener(4, this));
                    delDialog.show();
                    return;
                }
                // extractFolderName is only set on this no-clash path; the dialog listeners
                // receive zipFolderName directly.
                extractFolderName = zipFolderName;
                // Extraction proceeds only when every listed item is selected; a partial selection
                // stops here with a message.
                if (!allSelected) {
                    Toast.makeText(this, "Please Select all Extract file", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    extractZip();
                    return;
                }
            }
            Toast.makeText(this, "please select file", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.rel_check_all) {
            // Toggles: the new state is the opposite of allSelected, and the icon follows it.
            if (allSelected) {
                allSelected = false;
                setAllSelected(false);
                selectAllIcon.setVisibility(View.GONE);
                return;
            }
            allSelected = true;
            setAllSelected(true);
            selectAllIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileManagerApp.applySavedLanguage(File_Open_Zip_Activity.this);
        setContentView((int) R.layout.act_open_zip_file);
        fm_Google_inter_ads.googleinter_show(this,"File_Openzip_Act_onCreate");
        getWindow().getDecorView().setSystemUiVisibility(8192);
        getWindow().setStatusBarColor(ColorUtils.getColor(this, ((int) R.color.theme_color)));
        bannerContainer = findViewById(R.id.ll_banner);
        bannerText = findViewById(R.id.banner_txt);
        inlineAdContainer = (FrameLayout) findViewById(R.id.frma_inline);
        String adUnitId = AppConstants.openZipBannerAdId;
        adView = new AdView(this);
        adView.setLayerType(1, null);
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Adaptive width is in dp, so a 1080-pixel-wide screen at density 2.625 gives 411 dp, with
        // 70 dp as the height limit.
        AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize((int) (outMetrics.widthPixels / outMetrics.density), 70);
        adView.setAdSize(adSize);
        adView.setAdUnitId(adUnitId);
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdCallbackListener(this, 7));
        closeIcon = (ImageView) findViewById(R.id.img_close);
        dataRecycler = (RecyclerView) findViewById(R.id.rev_data);
        loader = (ProgressBar) findViewById(R.id.pb_loader);
        toolbar = (RelativeLayout) findViewById(R.id.rel_toolbar);
        selectAllIcon = (ImageView) findViewById(R.id.img_select_all);
        extractButton = (TextView) findViewById(R.id.btn_extract);
        cancelButton = (TextView) findViewById(R.id.btn_cancel);
        unselectIcon = (ImageView) findViewById(R.id.img_item_unselect);
        bottomView = (LinearLayout) findViewById(R.id.lin_bottom_view);
        emptyView = (LinearLayout) findViewById(R.id.lin_view_empty);
        favouriteLayout = (RelativeLayout) findViewById(R.id.rel_favourite);
        checkAllLayout = (RelativeLayout) findViewById(R.id.rel_check_all);
        selectedBar = (RelativeLayout) findViewById(R.id.lin_selected);
        headerTitle = (TextView) findViewById(R.id.txt_header_title);
        selectedCountText = (TextView) findViewById(R.id.tv_select);
        directoryRecycler = (RecyclerView) findViewById(R.id.rev_directory);
        closeIcon.setOnClickListener(this);
        extractButton.setOnClickListener(this);
        checkAllLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(new ClickHandler(this, 1));
        Intent zipIntent = getIntent();
        zipName = zipIntent.getStringExtra("ZipName");
        zipPath = zipIntent.getStringExtra("ZipPath");
        headerTitle.setText(zipName);
        // Whether names starting with "." are listed is read once here and applied by loadFiles.
        showHidden = File_Share_Pref_Manag.file_get_of_hidden(this);
        favouriteLayout.setVisibility(View.GONE);
        unselectIcon.setImageDrawable(getResources().getDrawable(R.drawable.f_ic_unselect));
        selectAllIcon.setImageDrawable(getResources().getDrawable(R.drawable.fm_ic_select));
        closeIcon.setImageDrawable(getResources().getDrawable(R.drawable.f_ic_close));
        loader.setVisibility(View.VISIBLE);
        // Used on extract to decide whether the archive sits under external storage.
        storagePath = file_Utils.StoragePath(this, "ExternalStorage");
        // Built once and reused; extractZip swaps in the extract message before showing it.
        progressDialog = new ProgressDialog(this);
        progressDialog.requestWindowFeature(1);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.lbl_delet_file));
        progressDialog.setCanceledOnTouchOutside(false);
        bottomView.setVisibility(View.GONE);
        // allSelected is still true here, so this branch always shows the icon at startup.
        if (allSelected) {
            selectAllIcon.setVisibility(View.VISIBLE);
        } else {
            selectAllIcon.setVisibility(View.GONE);
        }

        // Runs ZipExtractTask in mode 1 off the main thread while the loader spinner is visible.
        new Thread(new ZipExtractTask( this,1)).start();

        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "File_Openzip_Act_onCreate");
    }

    /**
     * Reads favourites, lists path, wraps each entry as a row with selection cleared and file type
     * set, appends it to itemList, refreshes both adapters and toggles the empty view.
     */
    public void loadFiles(String path) {
        ArrayList<String> favoritePaths = new ArrayList<>();
        // A null favourites list is replaced with an empty one so the contains checks below cannot
        // fail.
        favoritePaths = File_Share_Pref_Manag.Fav_list_get(this);
        if (favoritePaths == null) {
            favoritePaths = new ArrayList<>();
        }
        currentPath=path;
        File[] collect_Files = new File(path).listFiles();
        // arrayList is an alias of itemList, so additions go straight into the adapter's data.
        ArrayList<phoneStorageFiles> arrayList = itemList;
        if (collect_Files != null) {
            for (File fileCollect : collect_Files) {
                phoneStorageFiles files = null;
                // With hidden files on, every entry is kept; otherwise names starting with "." are
                // skipped and files stays null for them.
                if (showHidden) {
                    files = new phoneStorageFiles();
                    files.setStorage_fileName(fileCollect.getName());
                    files.setFile_storage_Path(fileCollect.getPath());
                    if (fileCollect.isDirectory()) {
                        files.setCheck_stor_Dir(true);
                    } else {
                        files.setCheck_stor_Dir(false);
                    }
                    if(!favoritePaths.contains(fileCollect.getPath()))
                        files.setFile_Favorite_storage(false);
                    else
                        files.setFile_Favorite_storage(true);
                } else if(!fileCollect.getName().startsWith(".")) {
                    files = new phoneStorageFiles();
                    files.setStorage_fileName(fileCollect.getName());
                    files.setFile_storage_Path(fileCollect.getPath());
                    if (fileCollect.isDirectory()) {
                        files.setCheck_stor_Dir(true);
                    } else {
                        files.setCheck_stor_Dir(false);
                    }
                    if(!favoritePaths.contains(fileCollect.getPath()))
                        files.setFile_Favorite_storage(false);
                    else
                        files.setFile_Favorite_storage(true);
                }
                // Rows are built unselected and with the checkbox hidden, so a fresh listing never
                // carries selection over.
                if(files!=null) {
                    files.setIs_select_Visible(false);
                    files.setCheck_file_Selected(false);
                    String fileType = file_Utils.get_type_FilePath(fileCollect.getPath());
                    files.setFile_min_Type(fileType);
                    arrayList.add(files);
                }
            }
        }
        // Either adapter may not exist yet, so each refresh is guarded.
        if (fileAdapter != null) {
            fileAdapter.notifyDataSetChanged();
        }
        // Scrolls the path bar to its last entry, the directory just opened.
        if (directoryAdapter != null) {
            directoryAdapter.notifyDataSetChanged();
            directoryRecycler.smoothScrollToPosition(directoryRecycler.getAdapter().getItemCount()-1);
        }

        // An empty listing hides the list and the inline ad and shows the empty view instead.
        if (arrayList == null || arrayList.size() == 0) {
            dataRecycler.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            inlineAdContainer.setVisibility(View.GONE);
        } else {
            dataRecycler.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            inlineAdContainer.setVisibility(View.VISIBLE);
        }
    }

    // Creates "dir/str(N)", raising N until the name is free
    public File createUniqueDir(String str, String dir) {
        // With str "docs", dir "/x" and uniqueIndex 0, "/x/docs(0)" is tried first; if that exists
        // the index becomes 1 and "/x/docs(1)" is tried, recursing once per taken name.
        File newDir = new File(StringUtils.appendIntAndString(new StringBuilder().append(dir).append("/").append(str).append("("), this.uniqueIndex, ")"));
        if (!newDir.exists()) {
            newDir.mkdir();
            return newDir;
        }
        this.uniqueIndex++;
        return createUniqueDir(str, dir);
    }

    /**
     * Recounts selected rows from the item flags rather than tracking changes incrementally.
     */
    public void updateSelectionState() {
        int total_size = itemList.size();
        ArrayList<String> selectedPaths =  new ArrayList<>();
        ArrayList<Integer> selectedIndices =  new ArrayList<>();
        selectedCount = 0;
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).isCheck_file_Selected()) {
                selectedCount++;
            }
        }
        bottomView.setVisibility(View.VISIBLE);
        // Shows the selection bar with the count and hides the normal toolbar, even when the count
        // is zero.
        updateSelectionBar(selectedCount,false,true);
        if (selectedCount == 0) {
            bottomView.setVisibility(View.GONE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
        }
        // allSelected holds only when the count equals the row count, e.g. 5 of 5; an empty list
        // gives 0 of 0 and also counts as all selected.
        if (total_size == selectedCount) {
            allSelected = true;
        } else {
            allSelected = false;
        }
        if (allSelected) {
            selectAllIcon.setVisibility(View.VISIBLE);
        } else {
            selectAllIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        FileManagerApp.firebaseAnalytics.logEvent("File_Openzip_Act_onBack", bundle);
        fm_Google_inter_ads.googleinter_show(this,"File_Openzip_Act_onBack");

        // With at most one entry in the history the activity closes; otherwise the current
        // directory is popped and the previous one reloaded.
        int size = pathHistory.size();
        if (size == 1 || size == 0|| size == 1) {
            super.onBackPressed();
            return;
        }
        // itemList is cleared before loadFiles because loadFiles appends.
        pathHistory.remove(pathHistory.size()-1);
        itemList.clear();

        loadFiles(pathHistory.get(pathHistory.size()-1));
    }

    /**
     * The two flags independently show or hide the normal toolbar and the selection bar; the count
     * text is updated either way.
     */
    public void updateSelectionBar(int selectedCount, boolean showNormal, boolean showSelected) {
        if (showNormal) {
            toolbar.setVisibility(View.VISIBLE);

        } else {
            toolbar.setVisibility(View.GONE);
        }
        if (showSelected) {
            selectedBar.setVisibility(View.VISIBLE);
        } else {
            selectedBar.setVisibility(View.GONE);
        }
        selectedCountText.setText(selectedCount + " " + "selected");
    }

    /**
     * Walks the tree under the given path depth-first, adding every entry, hidden or not, to the
     * allFiles field.
     */
    public void collectFiles(String packageName) {
        File[] allFiles = new File(packageName).listFiles();
        if (allFiles != null) {
            for (File file : allFiles) {
                phoneStorageFiles files = new phoneStorageFiles();
                files.setStorage_fileName(file.getName());
                files.setFile_storage_Path(file.getPath());
                if (file.isDirectory()) {
                    files.setCheck_stor_Dir(true);
                } else {
                    files.setCheck_stor_Dir(false);
                }
                files.setIs_select_Visible(false);
                files.setCheck_file_Selected(false);
                files.setFile_min_Type(file_Utils.get_type_FilePath(file.getPath()));
                this.allFiles.add(files);

                // Each directory is added before its contents, so parents precede children in
                // allFiles.
                if (file.isDirectory()) {
                    collectFiles(file.getPath());
                }
            }
        }
    }

    /**
     * Requires fileAdapter to be set, since both branches refresh it directly.
     */
    public void setAllSelected(boolean allSelected) {
        if (allSelected) {
            for (int i = 0; i < itemList.size(); i++) {
                ((phoneStorageFiles)itemList.get(i)).setCheck_file_Selected(true);
            }
            // Selecting everything defers to updateSelectionState for the count, bar and
            // allSelected flag.
            fileAdapter.notifyDataSetChanged();
            updateSelectionState();
            return;
        }

        // Clearing sets the count to zero and hides the bottom bar directly instead of recounting.
        for (int i = 0; i < itemList.size(); i++) {
            ((phoneStorageFiles)itemList.get(i)).setCheck_file_Selected(false);
        }
        fileAdapter.notifyDataSetChanged();
        bottomView.setVisibility(View.GONE);
        selectedCount = 0;
        updateSelectionBar(0, false, true);
    }

    /**
     * Shows the progress dialog with the extract message, then runs ZipExtractTask in mode 0 on a
     * new thread.
     */
    public void extractZip() {
        Dialog dialog = progressDialog;
        // Skips show() when the dialog is already visible so it is not shown twice.
        if (dialog != null && !dialog.isShowing()) {
            progressDialog.setMessage(getString(R.string.lbl_extract_file));
            progressDialog.show();
        }
        new Thread(new ZipExtractTask(this, 0)).start();
    }

    @Override
    public void onDestroy() {
        // The banner AdView is released before the activity goes away.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
