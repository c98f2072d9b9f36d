/*
 * Runs a file-browser screen that opens on the saved favourites, lets the user step into folders,
 * select entries and act on them by sharing, copying, moving, deleting, compressing, extracting,
 * renaming or toggling favourites. All listed items live in fileList as phoneStorageFiles entries.
 * loadDirectory fills it from disk and sorts it by the saved sort option, or hands the Favourites
 * view to FileWorkerTask mode 1, and setupAdapter binds the list to the RecyclerView. pathStack is
 * the breadcrumb trail, and its last element is the directory on screen. The selection flags on
 * the entries are the shared state: updateSelection recounts them and enables or hides the
 * bottom-bar actions, heavy work runs on FileWorkerTask threads behind one shared ProgressDialog,
 * and an SD-card access result replays the operation stored in pendingOperation.
 */
package com.velvatra.filexplorer.files.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.FileManagerApp;
import com.velvatra.filexplorer.files.R;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.ads.fm_Google_inter_ads;
import com.velvatra.filexplorer.files.CancelListener;
import com.velvatra.filexplorer.files.FavouriteDialogClickListener;
import com.velvatra.filexplorer.files.DeleteEvent;
import com.velvatra.filexplorer.files.class_utillls.File_RxBus;
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.class_utillls.File_Sort_Dialog;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;
import com.velvatra.filexplorer.files.class_utillls.file_Custome;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;
import com.velvatra.filexplorer.files.FileListAdapter;
import com.velvatra.filexplorer.files.ItemEntry;
import com.velvatra.filexplorer.files.AppSettings;
import com.velvatra.filexplorer.files.FileRenamedEvent;
import com.velvatra.filexplorer.files.FileWorkerTask;
import com.velvatra.filexplorer.files.FileComparator;
import com.velvatra.filexplorer.files.BaseActivity;
import com.velvatra.filexplorer.files.SortComparator;
import com.velvatra.filexplorer.files.MediaScanListener3;
import com.velvatra.filexplorer.files.FavoriteFileHandler;
import com.velvatra.filexplorer.files.DialogOkListener;
import com.velvatra.filexplorer.files.CopyMoveDialog;
import com.velvatra.filexplorer.files.FileListAdapter2;
import com.velvatra.filexplorer.files.SortOptionListener;
import com.velvatra.filexplorer.files.StringUtils;
import com.velvatra.filexplorer.files.AdCallbackListener;
import com.velvatra.filexplorer.files.MenuItemClickListener;
import com.velvatra.filexplorer.files.ColorUtils;
import com.velvatra.filexplorer.files.pojo_class.phoneStorageFiles;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

public class All_File_Fav_Activity extends com.velvatra.filexplorer.files.BaseActivity implements
        com.velvatra.filexplorer.files.SortOptionListener, View.OnClickListener {

    /**
     * Raw list of phoneStorageFiles entries that is cast at every use; the same list object is
     * passed to FileListAdapter2, so any change to it must be followed by a notify call on
     * fileAdapter. loadDirectory only appends, so callers clear it before loading another
     * directory.
     */
    public final ArrayList fileList = new ArrayList<>();
    /**
     * Receives every selected file that still exists on disk each time startCopyMove runs.
     */
    public final ArrayList copiedFiles;
    /**
     * Read from the grid/list preference in onCreate; true makes setupAdapter use a 4-column grid,
     * false a vertical list, and it is passed on to FileListAdapter2.
     */
    public boolean hasSelection;
    /**
     * From the hidden-files preference; when false, loadDirectory skips any name starting with a
     * dot.
     */
    public boolean showHidden;
    /**
     * Recomputed by updateSelection; true hides the Share item in the More menu and, with more
     * than one item selected, disables the More option.
     */
    public boolean hasFolderSelected;

    /**
     * Set by updateSelection to true when any selected path contains storagePath; startCopyMove
     * copies it into file_Custome.check_file_SdCard.
     */
    public boolean selectionOnSdCard;
    /**
     * Toggle state of the check-all control, flipped on each tap of rel_check_all and reset by
     * clearSelection and by the favourite toggle.
     */
    public boolean allChecked;
    /**
     * Number of checked entries as of the last updateSelection; the favourite and More handlers
     * read it.
     */
    public int selectedCount;
    /**
     * Index of the last checked entry found by updateSelection; renameFile updates the entry at
     * this index, which matches the renamed file when exactly one item is selected.
     */
    public int selectedIndex;
    /**
     * Operation code that the SD-card access result (request 300) replays: 1 runs deleteFiles, 3
     * compressFiles, 4 extractFiles; other values start nothing.
     */
    public int pendingOperation;
    public ImageView backImage;
    public ImageView closeImage;
    public ImageView favSelectImage;
    public ImageView favUnselectImage;

    public ImageView moreMainImage;
    public ImageView unselectImage;
    public ImageView selectAllImage;
    public ImageView compressImage;
    public ImageView copyImage;
    public ImageView deleteImage;
    public ImageView extractImage;
    public ImageView moreImage;
    public ImageView moveImage;
    public ImageView sendImage;
    public LinearLayout bannerLayout;
    public LinearLayout bottomView;
    public LinearLayout compressLayout;
    public LinearLayout copyLayout;
    public LinearLayout deleteLayout;
    public LinearLayout emptyView;
    public LinearLayout extractLayout;
    public LinearLayout moreLayout;
    public LinearLayout moveLayout;
    public LinearLayout sendLayout;
    public ProgressBar loader;
    public RelativeLayout checkAllLayout;
    public RelativeLayout favouriteLayout;
    public RelativeLayout selectedLayout;
    public RelativeLayout toolbar;
    public RecyclerView dataRecycler;
    public RecyclerView directoryRecycler;
    public FrameLayout frameInline;
    public TextView bannerText;
    public TextView compressText;
    public TextView copyText;
    public TextView deleteText;
    public TextView extractText;
    public TextView moreText;
    public TextView moveText;
    public TextView selectText;
    public TextView sendText;


    /**
     * One dialog shared by delete, compress and extract; each resets its message before showing
     * it, and it is built non-cancelable in onCreate.
     */
    public ProgressDialog progressDialog;

    /**
     * Breadcrumb adapter over pathStack, built by setupDirectoryAdapter and refreshed by
     * loadDirectory.
     */
    public com.velvatra.filexplorer.files.FileListAdapter directoryAdapter;
    public FileListAdapter2 fileAdapter;
    /**
     * Breadcrumb trail; the last element is the directory currently listed. onActivityResult
     * replaces it and onBackPressed pops it.
     */
    public ArrayList<String> pathStack = new ArrayList<>();

    public AdView adView;

    /**
     * Folders under the app's external directory created in onCreate; storagePath comes from
     * file_Utils.StoragePath and decides how renames and SD-card flags are handled.
     */
    public String compressPath;
    public String extractPath;
    public String storagePath;
    /**
     * Set to the literal "Favourites" for the favourites view and to a directory path otherwise;
     * the favourite toggle compares it to decide whether un-favourited entries leave the list.
     */
    public String currentDir;
    public String pendingName;
    public String storedPath;

    /**
     * Renames within the same parent folder: for /x/a.txt and "b.txt" the target is /x/b.txt. If
     * the target exists, a notice dialog is shown and nothing is renamed. On success the media
     * store is rescanned, the selected entry and any favourite record are pointed at the new path,
     * and a FileRenamedEvent is posted; on failure nothing is shown.
     */
    public final void renameFile(File file, String newName) {
        File newFile = new File(file.getParent() + "/" + newName);
        file.getPath();
        newFile.getPath();
        if (newFile.exists()) {
            // Untitled, cancelable notice dialog; its OK button is wired to
            // FavouriteDialogClickListener mode 3 and the method returns without touching the
            // file.
            final Dialog existDialog = new Dialog(this, R.style.all_Dialog);
            existDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            existDialog.setCancelable(true);
            existDialog.setContentView(R.layout.dialog_alreday_exist);
            existDialog.setCanceledOnTouchOutside(true);
            final LinearLayout linOk = (LinearLayout) StringUtils.setupDialogWindow(0,
                    existDialog.getWindow(),
                    existDialog, 17, R.id.lin_alredy_ok);
            linOk.setOnClickListener(new FavouriteDialogClickListener(this, existDialog, 3));
            existDialog.show();
            return;
        }
        boolean renamed;
        // Paths containing storagePath go through File_Storage_fun.storage_renameFile, and all
        // others use plain File.renameTo; a null or empty storagePath sends every file down the
        // plain path.
        if (this.storagePath != null && !this.storagePath.equalsIgnoreCase("") && file.getPath().contains(this.storagePath)) {
            renamed = File_Storage_fun.storage_renameFile(file, newName, this);
        } else {
            renamed = file.renameTo(newFile);
        }
        if (renamed) {
            // Asks the media scanner to index the new path so that media indexes see the renamed
            // file.
            MediaScannerConnection.scanFile(this, new String[]{newFile.getPath()}, null, new MediaScanListener3(1));
            // The old path is read before the entry is overwritten, because it is the key needed
            // to find the file in the stored favourites list.
            String oldPath = ((phoneStorageFiles) this.fileList.get(this.selectedIndex)).getFile_storage_Path();
            ((phoneStorageFiles) this.fileList.get(this.selectedIndex)).setFile_storage_Path(newFile.getPath());
            ((phoneStorageFiles) this.fileList.get(this.selectedIndex)).setStorage_fileName(newFile.getName());
            // Redraws only the renamed row instead of the whole list.
            this.fileAdapter.notifyItemChanged(this.selectedIndex);
            ArrayList<String> favPaths = File_Share_Pref_Manag.Fav_list_get(this);
            // A missing stored list is treated as empty, so the favourites check below simply
            // finds nothing.
            if (favPaths == null) {
                favPaths = new ArrayList<>();
            }
            // Keep the favourites list pointing at the renamed file
            if (favPaths.contains(oldPath)) {
                favPaths.remove(oldPath);
                // The new path is appended at the end, so a renamed favourite moves from its old
                // place in the stored order to the last place.
                favPaths.add(newFile.getPath());
                File_Share_Pref_Manag.Fav_List_set(this, favPaths);
            }
            // Publishes old and new File objects on the shared RxBus so subscribers elsewhere can
            // update their own copies.
            File_RxBus.getRxbus_Instance().file_Rxbus_post(new FileRenamedEvent(file, newFile));
            Toast.makeText(this, getString(R.string.lbl_rename_sucess), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Formats a millisecond count as mm:ss, or hh:mm:ss when at least one hour. Example: 3,725,000
     * ms gives hours 1, minutes 62-60=2 and seconds 3725-3720=5, so "01:02:05"; 65,000 ms gives
     * "01:05". Each part is padded to two digits only when below 10, so 100 hours prints as
     * "100:00:00".
     */
    public final String formatDuration(int i) {
        long millis = (long) i;
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        // Total minutes minus the minutes covered by whole hours leaves the 0–59 minute part.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hours);
        // Total seconds minus the seconds in whole minutes leaves the 0–59 second part.
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis));
        StringBuilder sb;
        StringBuilder sb2;
        StringBuilder sb3;
        // Values below 10 get a leading zero, so 5 seconds becomes "05".
        if (seconds < 10) {
            sb = new StringBuilder("0");
            sb.append(seconds);
        } else {
            sb3 = new StringBuilder();
            sb3.append(seconds);
            sb = sb3;
        }
        if (minutes < 10) {
            sb2 = new StringBuilder("0");
            sb2.append(minutes);
        } else {
            sb3 = new StringBuilder();
            sb3.append(minutes);
            sb2 = sb3;

        }
        if (hours < 10) {
            sb3 = new StringBuilder("0");
            sb3.append(hours);
        } else {
            sb3 = new StringBuilder();
            sb3.append(hours);

        }
        // With no full hour the hour field is left out entirely.
        if (hours == 0) {
            return sb2 + ":" + sb;
        }
        return sb3 + ":" + sb2 + ":" + sb;
    }

    /**
     * Chooses between the empty view and the list, then builds a new FileListAdapter2 over
     * fileList in grid or list form according to hasSelection. On an empty list it returns before
     * any adapter is created or replaced, so fileAdapter keeps whatever it held before.
     */
    public final void setupAdapter() {
        if (this.fileList == null || this.fileList.size() == 0) {
            this.dataRecycler.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            this.frameInline.setVisibility(View.GONE);
            return;
        }

        this.dataRecycler.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
        this.frameInline.setVisibility(View.VISIBLE);

        // Grid mode uses 4 columns with 6dp side margins, and list mode uses zero margins; -1 in
        // the layout params is MATCH_PARENT for width and height.
        if (hasSelection) {
            final RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(-1, -1);
            param.setMargins(this.getResources().getDimensionPixelSize(R.dimen._6dp), 0, this.getResources().getDimensionPixelSize(R.dimen._6dp), 0);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
            this.dataRecycler.setLayoutParams(param);
            this.dataRecycler.setLayoutManager(gridLayoutManager);
            this.fileAdapter = new FileListAdapter2(this, this.fileList, this.hasSelection, 0);
        } else {
            final RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(-1, -1);
            param.setMargins(0, 0, 0, 0);
            this.dataRecycler.setLayoutParams(param);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            this.dataRecycler.setLayoutManager(linearLayoutManager);
            this.fileAdapter = new FileListAdapter2(this, this.fileList, this.hasSelection, 0);
        }
        this.dataRecycler.setAdapter(fileAdapter);

        // The click and long-click handlers are static fields on FileListAdapter2, so they apply
        // to every instance of that adapter, and whichever screen assigns them last owns them.
        FileListAdapter2.itemClickListener = new FavoriteFileHandler(this, 0);
        FileListAdapter2.itemLongClickListener = new FavoriteFileHandler(this, 1);
    }


    /**
     * Shares the selected entries that are not folders through one SEND_MULTIPLE chooser. Each
     * file becomes a content URI from the FileProvider authority packageName + ".provider", and
     * flag 1 (FLAG_GRANT_READ_URI_PERMISSION) lets the receiving app read them. If only folders
     * are selected the stream list is empty, but the chooser still opens.
     */
    public final void shareFiles()
    {
        // Marks that the app is leaving for the chooser; onResume sees shareState 1, sets it to -1
        // and sets is_showing back to false.
        fm_AppOpenAds.is_showing = true;
        AppSettings.shareState = 1;
        AppSettings.shareInProgress = true;
        final Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
        final ArrayList list = new ArrayList<>();
        for (int i = 0; i < this.fileList.size(); ++i) {
            if (((phoneStorageFiles) this.fileList.get(i)).isCheck_file_Selected() && !((phoneStorageFiles) this.fileList.get(i)).isCheck_stor_Dir()) {
                final StringBuilder sb = new StringBuilder();
                sb.append(this.getPackageName());
                sb.append(".provider");
                list.add(FileProvider.getUriForFile(this, sb.toString(), new File(((phoneStorageFiles) this.fileList.get(i)).getFile_storage_Path())));
            }
        }
        intent.setType("*/*");
        intent.putExtra("android.intent.extra.SUBJECT", this.getString(R.string.app_name));
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", list);
        intent.addFlags(1);
        this.startActivity(Intent.createChooser(intent, "Share with..."));
    }

    /**
     * Ends selection mode: clears the check and checkbox-visibility flags on every entry, redraws
     * if an adapter exists, hides the bottom bar and the selection bar, and shows the toolbar
     * again.
     */
    public final void clearSelection()
    {
        this.allChecked = false;
        this.selectAllImage.setVisibility(View.GONE);
        for (int i = 0; i < this.fileList.size(); ++i)
        {
            ((phoneStorageFiles)this.fileList.get(i)).setCheck_file_Selected(false);
            ((phoneStorageFiles)this.fileList.get(i)).setIs_select_Visible(false);
        }
        if (this.fileAdapter != null)
        {
            this.fileAdapter.notifyDataSetChanged();
        }
        this.bottomView.setVisibility(View.GONE);
        this.selectedLayout.setVisibility(View.GONE);
        this.toolbar.setVisibility(View.VISIBLE);
    }
    /**
     * Sorts fileList in place with SortComparator, where the flag separates sort option 5 (true)
     * from option 6 (false); callers must notify the adapter afterwards.
     */
    public final void sortByDate(final boolean b) {
        Collections.sort(this.fileList, new SortComparator(this, b, 0));
    }

    /**
     * In-place sort with FileComparator mode 0, used for sort option 1 and as the fallback for
     * unknown saved values.
     */
    public final void sortByName() {
        Collections.sort(this.fileList, new FileComparator(0));
    }

    /**
     * Collects the selected files for a copy or move and opens All_File_Storage_Activity in
     * "CopyMove" mode with the given storage type. Selected entries whose files no longer exist
     * are skipped. The files are gathered before clearSelection runs, because that call wipes the
     * selection flags.
     */
    public final void startCopyMove(final String s) {
        file_Custome.check_file_SdCard = this.selectionOnSdCard;
        // A new static list is created on every call, so files staged by an earlier call are
        // dropped from it.
        file_Custome.arrayList_past = new ArrayList<>();
        for (int i = 0; i < this.fileList.size(); ++i) {
            if (((phoneStorageFiles) this.fileList.get(i)).isCheck_file_Selected()) {
                final File file = new File(((phoneStorageFiles) this.fileList.get(i)).getFile_storage_Path());
                if (file.exists()) {
                    this.copiedFiles.add(file);
                    file_Custome.arrayList_past.add(file);
                }
            }
        }
        this.clearSelection();
        final Intent intent = new Intent(this, All_File_Storage_Activity.class);
        intent.putExtra("type", "CopyMove");
        intent.putExtra("storageType", s);
        this.startActivity(intent);
    }

    /**
     * n is the count shown, for example "3 selected"; b shows the main toolbar and b2 shows the
     * selection bar, each set independently.
     */
    public final void updateSelectionUi(final int n, final boolean b, final boolean b2) {
        if (b) {
            this.toolbar.setVisibility(View.VISIBLE);
        } else {
            this.toolbar.setVisibility(View.GONE);
        }
        final RelativeLayout selectedLayout = this.selectedLayout;
        int visibility;
        if (b2) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        selectedLayout.setVisibility(visibility);
        this.selectText.setText(n + " selected");
    }

    /**
     * With true, checks every entry and runs updateSelection to recount and refresh the action
     * bar. With false, it clears the check and checkbox-visibility flags, hides the bottom bar and
     * zeroes selectedCount without calling updateSelection, so the caller has to restore the
     * toolbar and selection bar itself, as the check-all handler does.
     */
    public final void selectAll(final boolean b) {
        if (b) {
            for (int i = 0; i < this.fileList.size(); ++i) {
                ((phoneStorageFiles) this.fileList.get(i)).setCheck_file_Selected(true);
            }
            this.fileAdapter.notifyDataSetChanged();
            updateSelection();
            return;
        }
        for (int j = 0; j < this.fileList.size(); ++j) {
            ((phoneStorageFiles) this.fileList.get(j)).setCheck_file_Selected(false);
            ((phoneStorageFiles)this.fileList.get(j)).setIs_select_Visible(false);
        }
        this.fileAdapter.notifyDataSetChanged();
        this.bottomView.setVisibility(View.GONE);
        this.selectedCount = 0;
    }

    /**
     * Recounts the checked entries and redraws every selection control from that count. It also
     * records the last checked index, whether a folder, a zip or a path under storagePath is among
     * them, and whether the favourite toggle should offer add or remove. A count of zero sends the
     * screen back to normal mode through clearSelection.
     */
    public final void updateSelection() {
        // Only the sizes of these two lists are used: list grows once per checked favourite and
        // list2 once per checked non-favourite.
        final ArrayList list = new ArrayList<>();
        final ArrayList list2 = new ArrayList<>();
        int i = 0;
        int selectedCount = 0;
        int j = 0;

        this.hasFolderSelected = false;

        boolean isZip = false;
        boolean isSdCard = false;

        while (i < this.fileList.size()) {

            if (((phoneStorageFiles) this.fileList.get(i)).isCheck_file_Selected()) {

                this.selectedIndex = i;
                selectedCount++;
                if (((phoneStorageFiles) this.fileList.get(i)).isCheck_stor_Dir()) {
                    this.hasFolderSelected = true;
                }

                if (((phoneStorageFiles) this.fileList.get(i)).isFile_Favorite_storage()) {
                    list.add(1);
                } else {
                    list2.add(0);
                }

                // Once any checked entry has the MIME type "application/zip", the lookup stops; it
                // only matters when exactly one item is checked.
                if (!isZip) {
                    final String minType = ((phoneStorageFiles) this.fileList.get(i)).getFile_min_Type();
                    if (minType != null && minType.equalsIgnoreCase("application/zip")) {
                        isZip = true;
                    }
                }

                // Stays true once any checked path contains storagePath, because the test is
                // skipped after the first hit; with no storagePath it stays false.
                if (!isSdCard && this.storagePath != null && !this.storagePath.equalsIgnoreCase("")) {
                    if (!((phoneStorageFiles) this.fileList.get(i)).getFile_storage_Path().contains(this.storagePath)) {
                        isSdCard = false;
                    } else {
                        isSdCard = true;
                    }
                }
            }

            i++;
        }

        // Favourite toggle is shown only when the selection is all favourites or all non-favourites
        boolean showFav = false;
        // Worked cases: 2 favourites and 0 others go to the else branch, showing the toggle with
        // j=1 (remove). 0 favourites and 3 others fall through the inner test, showing it with j=0
        // (add). One of each leaves showFav false and hides the toggle.
        if(list2.size() != 0 || list.size() == 0) {
            if (list.size() != 0 || list2.size() == 0) {
            } else {
                showFav = true;
            }
        } else {
            showFav = true;
            j = 1;
        }

        this.selectionOnSdCard = isSdCard;

        // With nothing checked, the toolbar returns and clearSelection resets every entry;
        // otherwise the selection bar replaces the toolbar.
        if (selectedCount == 0)
        {
            this.updateSelectionUi(selectedCount, true, false);
            this.clearSelection();
        }
        else
        {
            this.updateSelectionUi(selectedCount, false, true);
        }

        this.selectedCount = selectedCount;

        // The select-all tick is shown only when every entry is checked.
        if (selectedCount == fileList.size())
        {
            this.selectAllImage.setVisibility(View.VISIBLE);
        }
        else
        {
            this.selectAllImage.setVisibility(View.GONE);
        }
        // Extract replaces Compress only for a single checked zip; any other selection, including
        // several zips, offers Compress.
        if (selectedCount == 1 && isZip)
        {
            this.compressLayout.setVisibility(View.GONE);
            this.extractLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            this.extractLayout.setVisibility(View.GONE);
            this.compressLayout.setVisibility(View.VISIBLE);
        }

        // With nothing checked, every action is greyed out and the favourite toggle is hidden,
        // then the method returns early.
        if (selectedCount == 0)
        {
            this.disableOption(this.sendLayout, this.sendImage, this.sendText);
            this.disableOption(this.moveLayout, this.moveImage, this.moveText);
            this.disableOption(this.deleteLayout, this.deleteImage, this.deleteText);
            this.disableOption(this.copyLayout, this.copyImage, this.copyText);
            this.disableOption(this.moreLayout, this.moreImage, this.moreText);
            this.disableOption(this.compressLayout, this.compressImage, this.compressText);
            this.disableOption(this.extractLayout, this.extractImage, this.extractText);
            this.favUnselectImage.setVisibility(View.GONE);
            this.favSelectImage.setVisibility(View.GONE);
            this.favouriteLayout.setVisibility(View.GONE);
            return;
        }
        else
        {
            // All actions are enabled first; the favourite toggle and the More option are then
            // decided separately below.
            this.enableOption(this.sendLayout, this.sendImage, this.sendText);
            this.enableOption(this.moveLayout, this.moveImage, this.moveText);
            this.enableOption(this.deleteLayout, this.deleteImage, this.deleteText);
            this.enableOption(this.copyLayout, this.copyImage, this.copyText);
            this.enableOption(this.moreLayout, this.moreImage, this.moreText);
            this.enableOption(this.compressLayout, this.compressImage, this.compressText);
            this.enableOption(this.extractLayout, this.extractImage, this.extractText);

            if (showFav)
            {
                this.favouriteLayout.setVisibility(View.VISIBLE);
                // j is 1 only when every checked entry is already a favourite, so the filled icon
                // is shown and a tap removes them; otherwise the outline icon offers to add.
                if (j != 0)
                {
                    this.favSelectImage.setVisibility(View.VISIBLE);
                    this.favUnselectImage.setVisibility(View.GONE);
                }
                else
                {
                    this.favSelectImage.setVisibility(View.GONE);
                    this.favUnselectImage.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                this.favouriteLayout.setVisibility(View.GONE);
            }

            // More stays usable for a single item of any kind or for several files, and is greyed
            // out when several items include a folder.
            if ((selectedCount == 1) || (!this.hasFolderSelected))
            {
                this.enableOption(this.moreLayout, this.moreImage, this.moreText);
                return;
            }
            else
            {
                this.disableOption(this.moreLayout, this.moreImage, this.moreText);
                return;
            }
        }
    }

    /**
     * Shows the shared progress dialog with the compress message if it is not already up, then
     * starts FileWorkerTask mode 5 on a new thread so the UI thread is not blocked.
     */
    public final void compressFiles() {
        if (this.progressDialog != null && !this.progressDialog.isShowing()) {
            this.progressDialog.setMessage((CharSequence) this.getString(R.string.lbl_compress_msg));
            this.progressDialog.show();
        }
        new Thread(new FileWorkerTask(this, 5)).start();
    }

    /**
     * Appends one entry per child of directory s to fileList, marks favourites against the stored
     * path list, sorts by the saved option and refreshes both adapters and the empty view. It does
     * not clear fileList, so callers clear it first. The name "Favourites", in any letter case, is
     * handled by FileWorkerTask mode 1 on a background thread, and the method returns at once.
     */
    public final void loadDirectory(final String s) {
        final ArrayList<Object> list = new ArrayList<Object>();
        this.currentDir = s;
        if (s.equalsIgnoreCase("Favourites")) {
            if (this.pathStack != null) {
                // Removes the first "Favourites" string from the breadcrumb trail, if present,
                // before the background load starts.
                this.pathStack.remove(this.currentDir);
            }
            this.loader.setVisibility(View.VISIBLE);
            new Thread(new FileWorkerTask(this, 1)).start();
            return;
        }

        ArrayList favPaths = File_Share_Pref_Manag.Fav_list_get(this);
        if (favPaths == null) {
            favPaths = new ArrayList();
        }

        File root = new File(s);
        // listFiles returns null when s is not a readable directory; then nothing is added and the
        // empty view is shown below.
        File[] file = root.listFiles();

        if (file != null) {
            phoneStorageFiles fileStorage;
            for (File files : file) {

                // Both branches build the same entry; the only difference is that, with hidden
                // files off, names beginning with a dot are skipped by continue.
                if (showHidden) {

                    fileStorage=new phoneStorageFiles();
                    fileStorage.setStorage_fileName(files.getName());
                    fileStorage.setFile_storage_Path(files.getPath());

                    if(files.isDirectory())
                    {
                        fileStorage.setCheck_stor_Dir(true);
                    }
                    else
                    {
                        fileStorage.setCheck_stor_Dir(false);
                    }

                    // The favourite flag needs an exact string match between the child's path and
                    // a stored path.
                    if (!favPaths.contains(files.getPath())) {
                        fileStorage.setFile_Favorite_storage(false);

                    } else {
                        fileStorage.setFile_Favorite_storage(true);
                    }
                } else {
                    if (files.getName().startsWith(".")) {
                        continue;
                    } else {
                        fileStorage=new phoneStorageFiles();
                        fileStorage.setStorage_fileName(files.getName());
                        fileStorage.setFile_storage_Path(files.getPath());

                        if(files.isDirectory())
                        {
                            fileStorage.setCheck_stor_Dir(true);
                        }
                        else
                        {
                            fileStorage.setCheck_stor_Dir(false);
                        }

                        if (!favPaths.contains(files.getPath())) {
                            fileStorage.setFile_Favorite_storage(false);

                        } else {
                            fileStorage.setFile_Favorite_storage(true);
                        }
                    }
                }

                // New entries start unchecked with checkboxes hidden, and their MIME type is
                // stored for the zip test in updateSelection.
                fileStorage.setIs_select_Visible(false);
                fileStorage.setCheck_file_Selected(false);
                fileStorage.setFile_min_Type(file_Utils.get_type_FilePath(files.getPath()));
                this.fileList.add(fileStorage);
            }
        }

        if (this.fileList != null && this.fileList.size() != 0)
        {
            int selectedSortType = File_Share_Pref_Manag.get_value_sort(this);
            // Apply the sort option the user saved last
            switch (selectedSortType)
            {
                // The codes match onSortSelected: 1 name, 2 FileComparator(1), 3
                // FileComparator(3), 4 FileComparator(2), 5 date with true, 6 date with false; any
                // other saved value sorts by name.
                case 1:
                    this.sortByName();
                    break;
                case 2:
                    Collections.sort(this.fileList, new FileComparator(1));
                    break;
                case 3:
                    Collections.sort(this.fileList, new FileComparator(3));
                    break;
                case 4:
                    Collections.sort(this.fileList, new FileComparator(2));
                    break;
                case 5:
                    this.sortByDate(true);
                    break;
                case 6:
                    this.sortByDate(false);
                    break;
                default:
                    this.sortByName();
            }
        }
        if (this.fileAdapter != null)
        {
            this.fileAdapter.notifyDataSetChanged();
        }
        // Refreshes the breadcrumb strip and scrolls it to the last crumb, which is the directory
        // just loaded.
        if (this.directoryAdapter != null) {
            this.directoryAdapter.notifyDataSetChanged();
            this.directoryRecycler.smoothScrollToPosition(this.directoryRecycler.getAdapter().getItemCount() - 1);
        }
        // Same visibility switch as setupAdapter: an empty directory hides the list and
        // frameInline and shows the empty view.
        if (this.fileList == null || this.fileList.size() == 0) {
            this.dataRecycler.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            this.frameInline.setVisibility(View.GONE);
            return;
        }
        this.dataRecycler.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
        this.frameInline.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a horizontal breadcrumb strip (orientation 0 is HORIZONTAL) over pathStack and
     * assigns the static crumb-click handler, FavoriteFileHandler mode 2. With an empty or null
     * stack it does nothing and leaves any earlier adapter in place.
     */
    public final void setupDirectoryAdapter() {
        if (this.pathStack != null && this.pathStack.size() != 0) {
            this.directoryRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
            this.directoryAdapter = new com.velvatra.filexplorer.files.FileListAdapter(this, this.pathStack, 11);
            this.directoryRecycler.setAdapter(this.directoryAdapter);
            FileListAdapter.itemClickListener = new FavoriteFileHandler(this, 2);
        }
    }

    /**
     * Sets the selection state to its starting values; the view fields stay null until onCreate
     * binds them.
     */
    public All_File_Fav_Activity() {
        this.copiedFiles = new ArrayList<>();
        this.hasSelection = false;
        this.showHidden = false;
        this.hasFolderSelected = false;
        this.selectionOnSdCard = false;
        this.allChecked = false;
        this.selectedCount = 0;
        this.selectedIndex = 0;
        this.pendingOperation = 0;
    }

    /**
     * Applies a sort picked in the sort dialog: it sorts fileList in place, redraws and saves the
     * code so loadDirectory reuses it later. On an empty list nothing is sorted or saved, and
     * codes outside 1–6 are ignored.
     */
    @Override
    public final void onSortSelected(final int n) {
        switch (n) {
            case 1: {
                if (this.fileList != null && this.fileList.size() != 0) {
                    this.sortByName();
                    this.fileAdapter.notifyDataSetChanged();
                    File_Share_Pref_Manag.save_Sort_value(this, 1);
                    break;
                }
                break;
            }
            case 2: {
                if (this.fileList != null && this.fileList.size() != 0) {
                    Collections.sort(this.fileList, new FileComparator(1));
                    this.fileAdapter.notifyDataSetChanged();
                    File_Share_Pref_Manag.save_Sort_value(this, 2);
                    break;
                }
                break;
            }
            case 3: {
                if (this.fileList != null && this.fileList.size() != 0) {
                    Collections.sort(this.fileList, new FileComparator(3));
                    this.fileAdapter.notifyDataSetChanged();
                    File_Share_Pref_Manag.save_Sort_value(this, 3);
                    break;
                }
                break;
            }
            case 4: {
                if (this.fileList != null && this.fileList.size() != 0) {
                    Collections.sort(this.fileList, new FileComparator(2));
                    this.fileAdapter.notifyDataSetChanged();
                    File_Share_Pref_Manag.save_Sort_value(this, 4);
                    break;
                }
                break;
            }
            case 5: {
                if (this.fileList != null && this.fileList.size() != 0) {
                    this.sortByDate(true);
                    this.fileAdapter.notifyDataSetChanged();
                    File_Share_Pref_Manag.save_Sort_value(this, 5);
                    break;
                }
                break;
            }
            case 6: {
                if (this.fileList != null && this.fileList.size() != 0) {
                    this.sortByDate(false);
                    this.fileAdapter.notifyDataSetChanged();
                    File_Share_Pref_Manag.save_Sort_value(this, 6);
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        if (n == 30 && n2 == -1) {
            if (file_Custome.FilePaths_arraylist == null) {
                return;
            }
            // pathStack now refers to the same list object as the static
            // file_Custome.FilePaths_arraylist, so later pops also change that shared list.
            this.pathStack = file_Custome.FilePaths_arraylist;
            this.fileList.clear();
            // Loads the last crumb, then rebuilds the breadcrumb strip and the file adapter so the
            // layout mode and handlers are set again.
            this.loadDirectory(this.pathStack.get(this.pathStack.size() - 1));
            this.setupDirectoryAdapter();
            this.setupAdapter();
        } else if (n == 40 && n2 == -1) {
            // A reload happens only when something is already listed and the trail has at least
            // one entry to reload from.
            if (this.fileList != null && this.fileList.size() != 0) {
                if (this.pathStack == null) {
                    return;
                }
                if (this.pathStack.size() == 0) {
                    return;
                }
                this.fileList.clear();
                this.loadDirectory(this.pathStack.get(this.pathStack.size() - 1));
            }
        } else if (n == 300) {
            // The previously stored URI is read before the new one overwrites it.
            final String file_SDCard_Uri = File_Share_Pref_Manag.get_file_SDCard_Uri(this);
            Uri data = null;
            Uri savedUri;
            if (file_SDCard_Uri != null) {
                savedUri = Uri.parse(file_SDCard_Uri);
            } else {
                savedUri = null;
            }
            if (n2 == -1) {
                data = intent.getData();
                if (data != null) {
                    // The new tree URI is saved first, so the replayed operation can read it from
                    // preferences.
                    File_Share_Pref_Manag.set_file_SDCard_Uri(this, data.toString());
                    int pendingOperation;
                    if ((pendingOperation = this.pendingOperation) == 1) {
                        this.deleteFiles();
                    } else if (pendingOperation == 3) {
                        this.compressFiles();
                    } else if (pendingOperation == 4) {
                        this.extractFiles();
                    }
                }
            }
            if (n2 == -1) {
                try {
                    // Keeps read/write access to the tree across restarts; 0x3 keeps only the read
                    // and write grant bits from the result flags. Any failure is printed to the
                    // log and not passed to the user.
                    this.getContentResolver().takePersistableUriPermission(data, intent.getFlags() & 0x3);
                } catch (final Exception ex) {
                    ex.printStackTrace();
                }
            } else if (data != null) {
                File_Share_Pref_Manag.set_file_SDCard_Uri(this, savedUri.toString());
                final int pendingOperation2 = this.pendingOperation;
                if (pendingOperation2 == 1) {
                    this.deleteFiles();
                } else if (pendingOperation2 == 3) {
                    this.compressFiles();
                } else if (pendingOperation2 == 4) {
                    this.extractFiles();
                }
            }
        }
    }

    /**
     * Greys out an action by making its row unclickable and disabled and tinting its icon and
     * label with invisible_color; SRC_IN recolours the whole icon shape.
     */
    public final void disableOption(final LinearLayout linearLayout, final ImageView imageView, final TextView textView) {
        linearLayout.setClickable(false);
        linearLayout.setEnabled(false);
        imageView.setColorFilter(ColorUtils.getColor(this, R.color.invisible_color), PorterDuff.Mode.SRC_IN);
        textView.setTextColor(this.getResources().getColor(R.color.invisible_color));
    }

    /**
     * Reverses disableOption: the row becomes clickable and enabled again and the icon and label
     * are tinted black.
     */
    public final void enableOption(final LinearLayout linearLayout, final ImageView imageView, final TextView textView) {
        linearLayout.setClickable(true);
        linearLayout.setEnabled(true);
        imageView.setColorFilter(ColorUtils.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
        textView.setTextColor(this.getResources().getColor(R.color.black));
    }

    /**
     * Same pattern as compressFiles, with the extract message and FileWorkerTask mode 4.
     */
    public final void extractFiles() {
        if (this.progressDialog != null && !this.progressDialog.isShowing()) {
            this.progressDialog.setMessage((CharSequence) this.getString(R.string.lbl_extract_file));
            this.progressDialog.show();
        }
        new Thread(new FileWorkerTask(this, 4)).start();
    }

    /**
     * Same pattern with the delete message and FileWorkerTask mode 0; it is called from the
     * SD-card result replay for pending operation 1.
     */
    public final void deleteFiles() {
        if (this.progressDialog != null && !this.progressDialog.isShowing()) {
            this.progressDialog.setMessage((CharSequence) this.getString(R.string.lbl_delet_file));
            this.progressDialog.show();
        }
        new Thread(new FileWorkerTask(this, 0)).start();
    }

    @Override
    public final void onBackPressed() {
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "File_fav_Act_onBack");
        // Check if selection mode is active
        if (this.selectedLayout.getVisibility() == View.VISIBLE) {
            clearSelection();
        } else {
            // Check if path stack has only root
            if (pathStack.size() == 1) {
                super.onBackPressed();
                finish();  // Close activity normally
            } else {
                // Go one directory back
                if (pathStack.size() != 0 && pathStack.size() != 1) {
                    pathStack.remove(pathStack.size() - 1);
                    // The list is cleared before loading because loadDirectory only appends.
                    fileList.clear();
                    loadDirectory(pathStack.get(pathStack.size() - 1));
                } else {
                    fm_Google_inter_ads.googleinter_show(All_File_Fav_Activity.this, "File_fav_Act_onBack");
                    super.onBackPressed();
                    finish();  // Close activity normally
                }
            }
        }
    }

    /**
     * Routes every click registered in onCreate by view id; the dialogs and menus it opens hand
     * their results to listener classes created with this activity and a mode number.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.iv_back)
        {
            onBackPressed();
        }
        else if (id == R.id.img_close)
        {
            clearSelection();
        }
        else if (id == R.id.iv_more_main)
        {
            // is_showing is set before opening the dialog. The sort dialog receives this activity,
            // which implements SortOptionListener.
            fm_AppOpenAds.is_showing = true;
            File_Sort_Dialog fdFilterDialog = new File_Sort_Dialog(this);
            fdFilterDialog.show(getSupportFragmentManager(), fdFilterDialog.getTag());
        }
        else if (id == R.id.rel_check_all)
        {
            // Second tap: unchecks everything and restores the toolbar, because selectAll(false)
            // leaves those views alone. First tap: checks everything, and selectAll then runs
            // updateSelection.
            if (allChecked)
            {
                allChecked = false;
                selectAll(false);
                selectAllImage.setVisibility(View.GONE);
                selectedLayout.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                return;
            }

            allChecked = true;
            selectAll(true);
            selectAllImage.setVisibility(View.VISIBLE);
        }
        else if (id == R.id.rel_favourite)
        {
            // The filled favourite icon is visible only when every checked entry is a favourite,
            // so this branch removes them and the other branch adds.
            if (selectedCount == 0)
                return;
            if (favSelectImage.getVisibility() == View.VISIBLE)
            {
                allChecked = false;
                selectAllImage.setVisibility(View.GONE);

                ArrayList<String> paths = File_Share_Pref_Manag.Fav_list_get(this);
                paths = (paths != null) ? paths : new ArrayList<>();
                int changed = 0;
                ArrayList array = new ArrayList<>();

                // Every entry is unchecked as it is visited; checked favourites lose the flag and
                // their stored path, and an ItemEntry with false is posted for each path that was
                // stored. Entries changed here are collected for removal from the list.
                for (int i = 0; i < fileList.size(); i++)
                {
                    int removed;
                    if (((phoneStorageFiles) fileList.get(i)).isCheck_file_Selected()
                            && ((phoneStorageFiles) fileList.get(i)).isFile_Favorite_storage())
                    {

                        ((phoneStorageFiles) fileList.get(i)).setFile_Favorite_storage(false);
                        // Counts every un-favourited entry even when its path was missing from the
                        // stored list, so the toast reports entries, not stored paths. Example:
                        // three checked favourites give "3" followed by the toast text.
                        changed++;
                        if (paths.contains(((phoneStorageFiles) fileList.get(i)).getFile_storage_Path()))
                        {
                            paths.remove(((phoneStorageFiles) fileList.get(i)).getFile_storage_Path());
                            ((phoneStorageFiles) fileList.get(i)).getFile_storage_Path();
                            File_RxBus.getRxbus_Instance().file_Rxbus_post(new ItemEntry(((phoneStorageFiles) fileList.get(i)).getFile_storage_Path(), false));
                        }
                        removed = 1;
                    }
                    else
                    {
                        removed = 0;
                    }
                    ((phoneStorageFiles) fileList.get(i)).setCheck_file_Selected(false);
                    ((phoneStorageFiles) fileList.get(i)).setIs_select_Visible(false);

                    if (removed != 0)
                        array.add(fileList.get(i));
                }
                // In the favourites view the un-favourited entries leave the list; fileList.remove
                // removes them by equality, and array holds the same objects. In a folder view
                // they stay, with the flag cleared.
                if (currentDir.equalsIgnoreCase("Favourites"))
                {
                    for (int i = 0; i < array.size(); i++) {
                        fileList.remove(array.get(i));
                        Objects.toString(array.get(i));
                    }
                }
                fileAdapter.notifyDataSetChanged();
                bottomView.setVisibility(View.GONE);
                selectedLayout.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);

                // Removing the last favourites can empty the list, so the empty view is shown
                // again here.
                if (fileList.size() != 0)
                {
                    dataRecycler.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    frameInline.setVisibility(View.VISIBLE);
                }
                else
                {
                    dataRecycler.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    frameInline.setVisibility(View.GONE);
                }
                Toast.makeText(this, changed + getString(R.string.toast_remove_fav), Toast.LENGTH_SHORT).show();
                // The updated path list is saved after the UI is updated.
                File_Share_Pref_Manag.Fav_List_set(this, paths);
            }
            else
            {
                allChecked = false;
                selectAllImage.setVisibility(View.GONE);
                ArrayList<String> paths = File_Share_Pref_Manag.Fav_list_get(this);
                paths = (paths != null) ? paths : new ArrayList<>();
                int changed = 0;
                for (int i = 0; i < fileList.size(); i++)
                {
                    if (((phoneStorageFiles) fileList.get(i)).isCheck_file_Selected())
                    {
                        if (!((phoneStorageFiles) fileList.get(i)).isFile_Favorite_storage())
                        {
                            // New favourites are inserted at the front of the stored list, and
                            // only entries not already flagged are added and counted.
                            paths.add(0, ((phoneStorageFiles) fileList.get(i)).getFile_storage_Path());
                            changed++;
                        }
                        ((phoneStorageFiles) fileList.get(i)).setFile_Favorite_storage(true);
                    }
                    ((phoneStorageFiles) fileList.get(i)).setCheck_file_Selected(false);
                    ((phoneStorageFiles)fileList.get(i)).setIs_select_Visible(false);
                }
                fileAdapter.notifyDataSetChanged();
                bottomView.setVisibility(View.GONE);
                selectedLayout.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);

                Toast.makeText(this, changed + getString(R.string.toast_add_fav), Toast.LENGTH_SHORT).show();
                File_Share_Pref_Manag.Fav_List_set(this, paths);
            }
        }
        else if (id == R.id.lin_copy)
        {
            fm_AppOpenAds.is_showing = true;
            // Copy and move share CopyMoveDialog: file_CopyData is true for copy and false for
            // move, and the dialog's listener is FavoriteFileHandler mode 0 for copy or mode 1 for
            // move.
            file_Custome.file_CopyData = true;
            CopyMoveDialog dialog = new CopyMoveDialog();
            dialog.listener = new FavoriteFileHandler(this, 0);
            dialog.show(getSupportFragmentManager(), "copy move dialog");
        }
        else if (id == R.id.lin_compress)
        {
            fm_AppOpenAds.is_showing = true;
            // Asks for an archive name; the dialog is centred (gravity 17 is CENTER). OK goes to
            // DialogOkListener mode 1 and Cancel to FavouriteDialogClickListener mode 5.
            final Dialog compressDialog = new Dialog(this, R.style.all_Dialog);
            compressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            compressDialog.setCancelable(true);
            compressDialog.setContentView(R.layout.dialog_comp);
            compressDialog.setCanceledOnTouchOutside(true);
            final AppCompatEditText edtName = (AppCompatEditText) StringUtils.setupDialogWindow(0,
                    compressDialog.getWindow(),
                    compressDialog, 17, R.id.edt_cname);
            final LinearLayout linOK = (LinearLayout) compressDialog.findViewById(R.id.lin_ok);
            final LinearLayout linCancel = (LinearLayout) compressDialog.findViewById(R.id.lin_cancel);
            linOK.setOnClickListener(new DialogOkListener(this, edtName, compressDialog, 1));
            linCancel.setOnClickListener(new FavouriteDialogClickListener(this, compressDialog, 5));
            compressDialog.setOnCancelListener(new CancelListener(3));
            compressDialog.show();
        }
        else if (id == R.id.lin_delete)
        {
            fm_AppOpenAds.is_showing = true;
            // Confirmation dialog on a transparent, centred window; Cancel uses
            // FavouriteDialogClickListener mode 1, Delete mode 2, and dismissing uses
            // CancelListener mode 2.
            final Dialog dialogDelete = new Dialog(this, R.style.all_Dialog);
            dialogDelete.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogDelete.setCancelable(true);
            dialogDelete.setContentView(R.layout.dialog_delete);
            dialogDelete.setCanceledOnTouchOutside(true);
            dialogDelete.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogDelete.getWindow().setGravity(17);
            dialogDelete.show();
            final LinearLayout linCancel2 = (LinearLayout) dialogDelete.findViewById(R.id.lin_cancel);
            final LinearLayout linDelete = (LinearLayout) dialogDelete.findViewById(R.id.lin_delete);
            linCancel2.setOnClickListener(new FavouriteDialogClickListener(this, dialogDelete, 1));
            linDelete.setOnClickListener(new FavouriteDialogClickListener(this, dialogDelete, 2));
            dialogDelete.setOnCancelListener(new CancelListener(2));
        }
        else if (id == R.id.lin_more)
        {
            fm_AppOpenAds.is_showing = true;
            // Builds the extra-actions menu: rename and details appear only for a single
            // selection, and share is hidden when a folder is selected, matching shareFiles, which
            // skips folders.
            final PopupMenu popupMenuMore = new PopupMenu(this, this.moreLayout);
            popupMenuMore.getMenuInflater().inflate(R.menu.extra_menu_storage, popupMenuMore.getMenu());
            if (selectedCount == 1) {
                StringUtils.setMenuItemsVisible(popupMenuMore, R.id.item_rename, true,
                        R.id.item_details, true);
            } else {
                StringUtils.setMenuItemsVisible(popupMenuMore, R.id.item_rename, false,
                        R.id.item_details, false);
            }
            if (this.hasFolderSelected) {
                popupMenuMore.getMenu().findItem(R.id.item_share).setVisible(false);
            } else {
                popupMenuMore.getMenu().findItem(R.id.item_share).setVisible(true);
            }

            popupMenuMore.setOnMenuItemClickListener(new MenuItemClickListener(this, 0));
            popupMenuMore.show();
        }
        else if (id == R.id.lin_extract)
        {
            fm_AppOpenAds.is_showing = true;
            // Reuses the compress layout with the title and hint changed for extracting; OK is
            // DialogOkListener mode 0, where compress uses mode 1.
            final Dialog dialogExtract = new Dialog(this, R.style.all_Dialog);
            dialogExtract.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogExtract.setCancelable(true);
            dialogExtract.setContentView(R.layout.dialog_comp);
            dialogExtract.setCanceledOnTouchOutside(true);
            final AppCompatEditText edtExtract = (AppCompatEditText) StringUtils.setupDialogWindow(0,
                    dialogExtract.getWindow(),
                    dialogExtract, 17, R.id.edt_cname);
            final TextView tv = (TextView) dialogExtract.findViewById(R.id.tv_title);
            final LinearLayout linOK2 = (LinearLayout) dialogExtract.findViewById(R.id.lin_ok);
            final LinearLayout linCancel3 = (LinearLayout) dialogExtract.findViewById(R.id.lin_cancel);
            tv.setText((CharSequence) this.getString(R.string.lbl_extract_file));
            edtExtract.setHint((CharSequence) this.getString(R.string.lbl_extract_hint));
            linOK2.setOnClickListener(new DialogOkListener(this, edtExtract, dialogExtract, 0));
            linCancel3.setOnClickListener(new FavouriteDialogClickListener(this, dialogExtract, 4));
            dialogExtract.show();
        }
        else if (id == R.id.lin_move)
        {
            fm_AppOpenAds.is_showing = true;
            file_Custome.file_CopyData = false;
            final CopyMoveDialog copyMoveDialog2 = new CopyMoveDialog();
            copyMoveDialog2.listener = new FavoriteFileHandler(this, 1);
            copyMoveDialog2.show(getSupportFragmentManager(), "copy move dialog");
        }
        else if (id == R.id.lin_send)
        {
            this.shareFiles();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT != 26)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        FileManagerApp.applySavedLanguage(this);
        setContentView(R.layout.act_favourite);
        fm_Google_inter_ads.googleinter_show(All_File_Fav_Activity.this, "File_fav_Act_onCreate");

        getWindow().getDecorView().setSystemUiVisibility(8192);
        getWindow().setStatusBarColor(ColorUtils.getColor(this, R.color.theme_color));

        this.bannerLayout = (LinearLayout) this.findViewById(R.id.ll_banner);
        this.bannerText = (TextView) this.findViewById(R.id.banner_txt);
        frameInline = findViewById(R.id.frma_inline);
        String AB_UNIT_ID = AppSettings.favBannerAdId;

        this.adView = new AdView(this);
        // Layer type 1 is LAYER_TYPE_SOFTWARE for the banner view.
        this.adView.setLayerType(1, null);
        Display defaultDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // Banner width is the screen width in dp: 1080 px at density 3.0 gives 360 dp, with a
        // maximum height of 70 dp.
        adView.setAdSize(AdSize.getInlineAdaptiveBannerAdSize((int) (((float) displayMetrics.widthPixels) / displayMetrics.density), 70));
        adView.setAdUnitId(AB_UNIT_ID);
        bannerLayout.removeAllViews();
        bannerLayout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdCallbackListener(this,0));

        backImage = findViewById(R.id.iv_back);

        closeImage= findViewById(R.id.img_close);
        moreImage=findViewById(R.id.iv_more);
        moreMainImage=findViewById(R.id.iv_more_main);
        loader= findViewById(R.id.pb_loader);

        toolbar = findViewById(R.id.rel_toolbar);
        dataRecycler= findViewById(R.id.rev_data);
        directoryRecycler= findViewById(R.id.rev_directory);

        emptyView = findViewById(R.id.lin_view_empty);

        checkAllLayout = findViewById(R.id.rel_check_all);
        selectAllImage= findViewById(R.id.img_select_all);
        favSelectImage= findViewById(R.id.img_fav_select);
        favUnselectImage= findViewById(R.id.img_fav_unselect);

        selectedLayout=findViewById(R.id.lin_selected);
        unselectImage= findViewById(R.id.img_item_unselect);
        selectText= findViewById(R.id.tv_select);

        favouriteLayout= findViewById(R.id.rel_favourite);
        compressImage=findViewById(R.id.iv_compress);
        copyImage=findViewById(R.id.iv_copy);
        deleteImage=findViewById(R.id.iv_delete);
        extractImage=findViewById(R.id.iv_extract);
        moveImage=findViewById(R.id.iv_move);
        sendImage=findViewById(R.id.img_send);
        bottomView= findViewById(R.id.lin_bottom_view);
        compressLayout=findViewById(R.id.lin_compress);
        copyLayout=findViewById(R.id.lin_copy);
        deleteLayout=findViewById(R.id.lin_delete);
        extractLayout=findViewById(R.id.lin_extract);
        moreLayout=findViewById(R.id.lin_more);
        moveLayout=findViewById(R.id.lin_move);
        sendLayout=findViewById(R.id.lin_send);
        compressText=findViewById(R.id.tv_compress);
        copyText=findViewById(R.id.tv_copy);
        deleteText=findViewById(R.id.tv_delete);
        extractText=findViewById(R.id.tv_extract);
        moreText=findViewById(R.id.tv_more);
        moveText=findViewById(R.id.tv_move);
        sendText=findViewById(R.id.send_txt);

        moreMainImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        checkAllLayout.setOnClickListener(this);
        compressLayout.setOnClickListener(this);
        favouriteLayout.setOnClickListener(this);
        copyLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        moveLayout.setOnClickListener(this);
        sendLayout.setOnClickListener(this);

        getIntent();


        file_Utils.sd_card_memory_available(this);

        // The screen starts in the favourites view, and the favourite toggle relies on this value.
        currentDir = "Favourites";

        // Creates the app folder on external storage and its compress and extract subfolders when
        // missing; the mkdirs results are not checked.
        File externalFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + this.getString(R.string.app_name));
        if (!externalFiles.exists()) {
            boolean mkdirs1 = externalFiles.mkdirs();
        }
        this.unselectImage.setImageDrawable(this.getResources().getDrawable(R.drawable.f_ic_unselect));
        this.selectAllImage.setImageDrawable(this.getResources().getDrawable(R.drawable.fm_ic_select));
        this.favSelectImage.setImageDrawable(this.getResources().getDrawable(R.drawable.fd_ic_favourites_black));
        this.favUnselectImage.setImageDrawable(this.getResources().getDrawable(R.drawable.fd_ic_add_favourites_black));

        externalFiles.getPath();

        final File compressFile = new File(externalFiles.getPath() + "/" + this.getString(R.string.lbl_file_compress));
        if (!compressFile.exists()) {
            boolean mkdirs2 = compressFile.mkdirs();
        }
        final File extractFile = new File(externalFiles.getPath() + "/" + this.getString(R.string.lbl_file_extract));
        if (!extractFile.exists()) {
            boolean mkdirs3 = extractFile.mkdirs();
        }
        this.compressPath = compressFile.getPath();
        this.extractPath = extractFile.getPath();
        // Set before the first load, because renames and SD-card detection compare paths against
        // it.
        this.storagePath = file_Utils.StoragePath(this, "ExternalStorage");

        this.toolbar.setVisibility(View.VISIBLE);
        this.hasSelection = File_Share_Pref_Manag.File_Get_List_Grid(this);
        this.showHidden = File_Share_Pref_Manag.file_get_of_hidden(this);

        // Shows the spinner and loads favourites with FileWorkerTask mode 1, the same mode
        // loadDirectory("Favourites") uses, but without touching pathStack.
        this.loader.setVisibility(View.VISIBLE);
        new Thread(new com.velvatra.filexplorer.files.FileWorkerTask(this, 1)).start();


        this.progressDialog = new ProgressDialog(this);
        // Feature 1 is FEATURE_NO_TITLE; the dialog cannot be cancelled by back or outside taps
        // while work runs.
        this.progressDialog.requestWindowFeature(1);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage((CharSequence) this.getString(R.string.lbl_delet_file));
        this.progressDialog.setCanceledOnTouchOutside(false);


        // Subscribes to DeleteEvent and ItemEntry on the shared RxBus with FavoriteFileHandler
        // modes 3/4 and 5/6; the subscriptions are registered under this activity so onDestroy can
        // drop them together.
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(DeleteEvent.class).g(Schedulers.io())).f(new FavoriteFileHandler(this, 3), new FavoriteFileHandler(this, 4)));
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(ItemEntry.class).g(Schedulers.io())).f(new FavoriteFileHandler(this, 5), new FavoriteFileHandler(this, 6)));
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "File_fav_Act_onCreate");

    }

    @Override
    public final void onResume() {
        super.onResume();
        FileManagerApp.firebaseAnalytics.logEvent("fav_Act_onResume", new Bundle());
        // Rechecks SD-card space on every return, and ends the share state set in shareFiles by
        // clearing the app-open ad flag.
        file_Utils.sd_card_memory_available(this);

        if (AppSettings.shareState == 1) {
            AppSettings.shareState = -1;
            fm_AppOpenAds.is_showing = false;
        }

    }

    @Override
    public void onDestroy() {
        // Releases the banner and unregisters this activity's RxBus subscriptions before the base
        // class tears down.
        if (adView != null) {
            adView.destroy();
        }
        File_RxBus.getRxbus_Instance().Rxbus_unregister(this);
        super.onDestroy();
    }
}
