/*
 * Shows images grouped by date in a three-column grid and lets the user select them to share,
 * copy, move, delete, compress, rename or mark as favourites. Images are held in dateImageMap,
 * keyed by date title. sortImages and sortImagesDescending flatten that map into items, where each
 * Image_Date_Title is followed by its Images_Pojo entries, and showImages hands items to the grid
 * adapter. Selection lives as flags on each Images_Pojo: onSelectionChanged recounts them and
 * switches between the toolbar and the selection bars, and clearSelection resets them. Delete,
 * compress and setup work runs on threads through BackgroundTaskRunnable task codes, and RxBus
 * subscriptions made in onCreate and dropped in onDestroy deliver events back through
 * ImageListCallback.
 */
package com.velvatra.filexplorer.files.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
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

import com.velvatra.filexplorer.files.AdCallbackListener;
import com.velvatra.filexplorer.files.AppConstants;
import com.velvatra.filexplorer.files.AppOpenAdsDismissListener;
import com.velvatra.filexplorer.files.ActionHost;
import com.velvatra.filexplorer.files.BackgroundTaskRunnable;
import com.velvatra.filexplorer.files.ColorUtils;
import com.velvatra.filexplorer.files.CopyMoveDialog;
import com.velvatra.filexplorer.files.DeleteEvent;
import com.velvatra.filexplorer.files.FileList;
import com.velvatra.filexplorer.files.FileManagerApp;
import com.velvatra.filexplorer.files.FileRenamedEvent;
import com.velvatra.filexplorer.files.ImageCancelListener;
import com.velvatra.filexplorer.files.ImageDialogButtonListener;
import com.velvatra.filexplorer.files.ImageGridAdapter;
import com.velvatra.filexplorer.files.ImageListCallback;
import com.velvatra.filexplorer.files.ItemEntry;
import com.velvatra.filexplorer.files.MediaScanCompletionListener2;
import com.velvatra.filexplorer.files.MenuItemClickListener;
import com.velvatra.filexplorer.files.R;
import com.velvatra.filexplorer.files.SortComparator;
import com.velvatra.filexplorer.files.SortOptionListener;
import com.velvatra.filexplorer.files.SpanSizeLookup;
import com.velvatra.filexplorer.files.StringConcat;
import com.velvatra.filexplorer.files.StringUtils;
import com.velvatra.filexplorer.files.ZipNameClickListener;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.ads.fm_Google_inter_ads;
import com.velvatra.filexplorer.files.class_utillls.File_RxBus;
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.class_utillls.File_Sort_Dialog;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;
import com.velvatra.filexplorer.files.class_utillls.file_Custome;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;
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
 * Serves as the SortOptionListener for the File_Sort_Dialog opened from iv_more, and as the single
 * click listener for every toolbar and bottom-bar control wired in onCreate.
 */
public class All_File_ImageActivity extends ActionHost
        implements SortOptionListener, View.OnClickListener {

    /**
     * Values for pendingAction. After storage access is granted, onActivityResult resumes
     * deleteFiles for ACTION_DELETE and compressFiles for ACTION_COMPRESS. ACTION_NONE resumes
     * nothing.
     */
    private static final int ACTION_NONE = 0;
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_COMPRESS = 3;
    public RelativeLayout toolbarLayout;
    public ProgressBar loader;
    public RecyclerView recyclerView;
    public ImageGridAdapter adapter;
    /**
     * Flat list mixing Image_Date_Title headers and Images_Pojo entries, with each header directly
     * followed by its images. Selection, favourite and rename code scan it with instanceof checks
     * so that headers are skipped.
     */
    public ArrayList items = new ArrayList<>();
    /**
     * Date title mapped to an ArrayList of Images_Pojo. Being a LinkedHashMap, its key order is
     * insertion order, and the sort methods emit headers in that order. removeFromDateMap drops
     * any date whose list becomes empty.
     */
    public LinkedHashMap dateImageMap;
    public ImageView backImage;
    public ImageView closeImage;
    public RelativeLayout checkAllLayout;
    public ImageView sendImage;
    public ImageView selectAllImage;
    public ImageView favSelectImage;
    public ImageView favUnselectImage;
    public ImageView unselectItemImage;
    public LinearLayout bottomView;
    public LinearLayout emptyView;
    public RelativeLayout favouriteLayout;
    public LinearLayout compressLayout;
    public LinearLayout copyLayout;
    public LinearLayout deleteLayout;
    public LinearLayout moreLayout;
    public LinearLayout moveLayout;
    public AdView adView;
    /**
     * Index in items of the last selected image that onSelectionChanged found. renameFile updates
     * the entry at this index, so it refers to the renamed file only when exactly one image is
     * selected, which is the only case where the More menu shows rename.
     */
    public int selectedIndex = 0;
    public RelativeLayout selectedLayout;
    public LinearLayout sendLayout;
    public LinearLayout bannerLayout;
    public FrameLayout inlineAdContainer;
    /**
     * Set by onSelectionChanged when any selected path contains storagePath. startCopyMove copies
     * it into file_Custome.check_file_SdCard.
     */
    public boolean sdCardSelected = false;
    public int selectedCount = 0;
    public TextView selectText;
    /**
     * Comes from file_Utils.StoragePath in initStorage. onResume treats null as "setup not done".
     * Paths containing it are renamed through File_Storage_fun instead of File.renameTo.
     */
    public String storagePath;
    public String sdCardPath;
    public ImageView compressImage;
    public ImageView copyImage;
    public ImageView deleteImage;
    public ImageView moreImage;
    public ImageView moveImage;
    public TextView bannerText;

    public TextView compressText;
    public TextView copyText;
    public TextView deleteText;
    public TextView moreText;
    public TextView moveText;
    public TextView sendText;
    /**
     * Tracks the check-all toggle. clearSelection and both favourite branches reset it to false.
     */
    public boolean allChecked = false;
    /**
     * Path of the compress folder that initStorage creates under the app folder.
     */
    public String compressPath;
    /**
     * A single ProgressDialog shared by delete and compress, with its message swapped for each
     * operation. It is created near the end of onCreate, after initStorage runs, which is why
     * deleteFiles and compressFiles check it for null.
     */
    public ProgressDialog deleteProgressDialog;
    /**
     * Records which operation is waiting on the storage-access result handled in onActivityResult.
     */
    public int pendingAction = ACTION_NONE;

    /**
     * Splits a millisecond count into hours, leftover minutes and leftover seconds, and joins them
     * with ":". Hours appear only when non-zero. Example: 3725000 ms gives hours 1, minutes 62 -
     * 60 = 2 and seconds 3725 - 3720 = 5, so joinFive builds hour, minute and second text. 65000
     * ms gives hours 0, so joinThree builds only minute and second text from 1 and 5.
     */
    public final String formatDuration(int totalMillis) {
        long millis = totalMillis;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        long hours = unit.toHours(millis);
        // Whole minutes minus the minutes already counted in hours, which keeps the value in the
        // range 0 to 59.
        long minutes = unit.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hours);
        // Whole seconds minus the seconds in the whole minutes, which keeps the value in the range
        // 0 to 59.
        long seconds = unit.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(millis));
        // Values below ten are passed to StringConcat.concatLong with a "0" prefix argument, so
        // each part is built from a leading zero plus the number.
        String minuteText = minutes < 10L ? StringConcat.concatLong("0", minutes) : String.valueOf(minutes);
        String secondText = seconds < 10L ? StringConcat.concatLong("0", seconds) : String.valueOf(seconds);
        String hourText = hours < 10L ? StringConcat.concatLong("0", hours) : String.valueOf(hours);
        if (hours == 0L) {
            return StringUtils.joinThree(minuteText, ":", secondText);
        }
        return StringUtils.joinFive(hourText, ":", minuteText, ":", secondText);
    }

    /**
     * Rebuilds items from dateImageMap using the sort code stored in preferences. Each date's list
     * is sorted in place, so the map keeps the new order too. Dates with a null or empty list are
     * left out, so a header is never added without images. The loader is hidden only when an
     * adapter already exists; before showImages runs it stays visible.
     */
    public final void sortImages() {
        int type = File_Share_Pref_Manag.get_value_sort(this);
        // The keys are copied into a list so that each date can be fetched by index while items is
        // rebuilt.
        Set<Object> set = this.dateImageMap.keySet();
        ArrayList arrayListDate = new ArrayList();
        arrayListDate.toString();
        arrayListDate.addAll(set);
        // items is cleared and refilled in place rather than replaced, so any adapter built over
        // it keeps the same list object.
        this.items.clear();
        for (int i = 0; i < arrayListDate.size(); i++) {
            ArrayList arrayList1 = (ArrayList) this.dateImageMap.get(arrayListDate.get(i));
            if (arrayList1 != null && arrayList1.size() != 0) {
                Image_Date_Title dateTitle = new Image_Date_Title();
                dateTitle.setDate_title((String) arrayListDate.get(i));
                ArrayList arrayListImage = new ArrayList();
                // Stored sort codes 1 to 4 map to sortByOrder orders 0, 1, 3 and 2; note that 3
                // and 4 are crossed. Codes 5 and 6 use sortList ascending and descending. Any
                // other value keeps the stored order.
                if (type == 1) {
                    StringUtils.sortByOrder(0, arrayList1);
                    arrayListImage = arrayList1;
                } else if (type == 2) {
                    StringUtils.sortByOrder(1, arrayList1);
                    arrayListImage = arrayList1;
                } else if (type == 3) {
                    StringUtils.sortByOrder(3, arrayList1);
                    arrayListImage = arrayList1;
                } else if (type == 4) {
                    StringUtils.sortByOrder(2, arrayList1);
                    arrayListImage = arrayList1;
                } else if (type == 5) {
                    sortList(true, arrayList1);
                    arrayListImage = arrayList1;
                } else if (type == 6) {
                    sortList(false, arrayList1);
                    arrayListImage = arrayList1;
                } else {
                    arrayListImage = arrayList1;
                }
                // The header stores its own image list via setImage_list and is then added in
                // front of those same images.
                if (arrayListImage.size() != 0) {
                    dateTitle.setImage_list(arrayListImage);
                    this.items.add(dateTitle);
                    this.items.addAll(arrayListImage);
                }
            }
        }
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
            this.loader.setVisibility(View.GONE);
        }
    }

    /**
     * Same flattening and sort-code handling as sortImages, except that each date's images are
     * reversed after sorting. onResume calls this when AppConstants.refreshPending is set.
     */
    public final void sortImagesDescending() {
        int type = File_Share_Pref_Manag.get_value_sort(this);
        Set<Object> set = this.dateImageMap.keySet();
        ArrayList arrayListDate = new ArrayList();
        arrayListDate.addAll(set);
        this.items.clear();
        for (int i = 0; i < arrayListDate.size(); i++) {
            ArrayList arrayList1 = (ArrayList) this.dateImageMap.get(arrayListDate.get(i));
            if (arrayList1 != null && arrayList1.size() != 0) {
                Image_Date_Title dateTitle = new Image_Date_Title();
                dateTitle.setDate_title((String) arrayListDate.get(i));
                ArrayList arrayListImage = new ArrayList();
                if (type == 1) {
                    StringUtils.sortByOrder(0, arrayList1);
                    arrayListImage = arrayList1;
                } else if (type == 2) {
                    StringUtils.sortByOrder(1, arrayList1);
                    arrayListImage = arrayList1;
                } else if (type == 3) {
                    StringUtils.sortByOrder(3, arrayList1);
                    arrayListImage = arrayList1;
                } else if (type == 4) {
                    StringUtils.sortByOrder(2, arrayList1);
                    arrayListImage = arrayList1;
                } else if (type == 5) {
                    sortList(true, arrayList1);
                    arrayListImage = arrayList1;
                } else if (type == 6) {
                    sortList(false, arrayList1);
                    arrayListImage = arrayList1;
                } else {
                    arrayListImage = arrayList1;
                }
                if (arrayListImage.size() != 0) {
                    dateTitle.setImage_list(arrayListImage);
                    // The reverse runs on the same list object that was just passed to
                    // setImage_list and that dateImageMap holds. The header, the map and items
                    // therefore all see the reversed order.
                    Collections.reverse(arrayListImage);
                    this.items.add(dateTitle);
                    this.items.addAll(arrayListImage);
                }
            }
        }
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
            this.loader.setVisibility(View.GONE);
        }
    }

    /**
     * Sorts in place with SortComparator. isAs is passed straight through, and the third argument
     * is always 1 here.
     */
    public final void sortList(boolean isAs, ArrayList arrayList) {
        Collections.sort(arrayList, new SortComparator(this, isAs, 1));
    }

    /**
     * Prepares storage and starts background setup. It creates the app folder under external
     * storage with compress and extract subfolders, ignoring the mkdirs results, records
     * compressPath and storagePath, and starts a thread running BackgroundTaskRunnable task code
     * 1. The loader is shown first and stays up until showImages or a sort hides it. The last four
     * lines set the icons on the select, unselect and favourite images.
     */
    public final void initStorage() {
        this.loader.setVisibility(View.VISIBLE);
        File file = new File(
                Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name));
        if (!file.exists()) {
            file.mkdirs();
        }
        file.getPath();
        File file1 = new File(file.getPath() + "/" + getString(R.string.lbl_file_compress));
        if (!file1.exists()) {
            file1.mkdirs();
        }
        File file2 = new File(file.getPath() + "/" + getString(R.string.lbl_file_extract));
        if (!file2.exists()) {
            file2.mkdirs();
        }
        this.compressPath = file1.getPath();
        file2.getPath();
        // Setting storagePath here is what stops onResume from running initStorage again, unless
        // StoragePath returns null.
        this.storagePath = file_Utils.StoragePath(this, "ExternalStorage");
        new Thread(new BackgroundTaskRunnable(this, 1)).start();
        this.unselectItemImage.setImageDrawable(
                getResources().getDrawable(R.drawable.f_ic_unselect));
        this.selectAllImage.setImageDrawable(getResources().getDrawable(R.drawable.fm_ic_select));
        this.favSelectImage.setImageDrawable(
                getResources().getDrawable(R.drawable.fd_ic_favourites_black));
        this.favUnselectImage.setImageDrawable(
                getResources().getDrawable(R.drawable.fd_ic_add_favourites_black));
    }

    /**
     * Removes the given paths from items and then from dateImageMap, so that a header disappears
     * together with its last image. Path matching ignores case. With a null or empty items list
     * nothing happens, including the map update and the view toggles.
     */
    public final void removeImages(ArrayList arrayList) {
        if (this.items != null && this.items.size() != 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                for (int j = 0; j < this.items.size(); j++) {
                    if (this.items.get(j) instanceof Images_Pojo) {
                        Images_Pojo image_vo = (Images_Pojo) this.items.get(j);
                        if (image_vo.getPhoto_Path().equalsIgnoreCase((String) arrayList.get(i))) {
                            // pre means the previous entry is a header. next means a header
                            // follows, but only when j is below size - 2.
                            boolean pre = j != 0 && (this.items.get(j - 1) instanceof Image_Date_Title);
                            boolean next = j < this.items.size() - 2
                                    && (this.items.get(j + 1) instanceof Image_Date_Title);

                            // When an image sits between two headers, or is the last entry right
                            // after a header, it is the only image in its date, so the header is
                            // removed too. Example: in [T1, A, T2, B], removing A at j=1 gives pre
                            // and next, so indexes 1 and 0 are removed, leaving [T2, B]. Removing
                            // B at j=1 then gives the last-entry case, so the list becomes empty.
                            if ((!pre || !next) && (j != this.items.size() - 1 || !pre)) {
                                this.items.remove(j);
                            } else {
                                this.items.remove(j);
                                this.items.remove(j - 1);
                            }
                            // Steps back so the inner loop's increment re-checks the entry that
                            // moved into the removed slot. At j = 0 the index is kept.
                            j -= (j == 0 ? 0 : 1);
                            // After the last path has matched, the inner scan stops early.
                            if (i == arrayList.size() - 1) {
                                break;
                            }
                        }
                    }
                }
            }
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
            ArrayList arrayList2 = this.items;
            // An empty result swaps the grid for the empty view and hides the inline ad container.
            if (arrayList2 == null || arrayList2.size() == 0) {
                this.recyclerView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.VISIBLE);
                this.inlineAdContainer.setVisibility(View.GONE);
            } else {
                this.recyclerView.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.GONE);
                this.inlineAdContainer.setVisibility(View.VISIBLE);
            }
            // The second argument is always an empty list here, so removeFromDateMap takes its
            // scan-every-date branch.
            removeFromDateMap(arrayList, new ArrayList<>());
        }
    }

    /**
     * Deletes the given paths from dateImageMap's image lists, dropping a date key once its list
     * is empty. With an empty arrayList2 (the date hints), every path is searched in every date
     * and the first match in each date is removed. Otherwise arrayList2.get(i) names the date to
     * search for arrayList.get(i), pairing the two lists by index, and blank or unknown dates are
     * skipped.
     */
    public final void removeFromDateMap(ArrayList arrayList, ArrayList arrayList2) {
        if (arrayList == null || arrayList.size() == 0 || arrayList2.size() == 0) {
            Set<Object> Keyset = this.dateImageMap.keySet();
            ArrayList arrayListDate = new ArrayList();
            arrayListDate.addAll(Keyset);
            for (int i = 0; i < arrayList.size(); i++) {
                for (int j = 0; j < arrayListDate.size(); j++) {
                    ArrayList arrayList1 = (ArrayList) this.dateImageMap.get(arrayListDate.get(j));
                    String date = (String) arrayListDate.get(j);
                    if (arrayList1 != null && arrayList1.size() != 0) {
                        for (int k = 0; k < arrayList1.size(); k++) {
                            if (((Images_Pojo) arrayList1.get(k)).getPhoto_Path()
                                    .equalsIgnoreCase((String) arrayList.get(i))) {
                                arrayList1.remove(k);
                                break;
                            }
                        }
                        if (arrayList1.size() != 0) {
                            // Putting the same list back under an existing key keeps its position
                            // in the LinkedHashMap. remove drops the header from the next
                            // flattening.
                            this.dateImageMap.put(date, arrayList1);
                        } else {
                            this.dateImageMap.remove(date);
                        }
                    }
                }
            }
            return;
        }
        for (int i = 0; i < arrayList2.size(); i++) {
            String date = (String) arrayList2.get(i);
            if (date != null && !date.equalsIgnoreCase("") && this.dateImageMap.containsKey(date)) {
                ArrayList arrayList3 = (ArrayList) this.dateImageMap.get(date);
                if (arrayList3 == null) {
                    arrayList3 = new ArrayList();
                }
                for (int k = 0; k < arrayList3.size(); k++) {
                    if (((Images_Pojo) arrayList3.get(k)).getPhoto_Path().equalsIgnoreCase((String) arrayList.get(i))) {
                        arrayList3.remove(k);
                        break;
                    }
                }
                if (arrayList3.size() != 0) {
                    this.dateImageMap.put(date, arrayList3);
                } else {
                    this.dateImageMap.remove(date);
                }
            }
        }
    }

    /**
     * Makes an action button clickable and tints its icon (SRC_IN recolours the icon's opaque
     * pixels) and label black. disableOption below does the reverse with invisible_color.
     */
    public final void enableOption(LinearLayout linearlayout, ImageView imageview, TextView textview) {
        linearlayout.setClickable(true);
        linearlayout.setEnabled(true);
        imageview.setColorFilter(ColorUtils.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
        textview.setTextColor(getResources().getColor(R.color.black));
    }

    public final void disableOption(LinearLayout linearlayout, ImageView imageview, TextView textview) {
        linearlayout.setClickable(false);
        linearlayout.setEnabled(false);
        imageview.setColorFilter(ColorUtils.getColor(this, R.color.invisible_color), PorterDuff.Mode.SRC_IN);
        textview.setTextColor(getResources().getColor(R.color.invisible_color));
    }

    /**
     * Selecting marks every image and hands the recount to onSelectionChanged, which shows the
     * selection bars. Deselecting clears both the selected and checkbox-visible flags, hides only
     * the bottom view and zeroes selectedCount; the caller in onClick restores the toolbar.
     * adapter is used without a null check, so this relies on showImages having run.
     */
    public final void selectAll(boolean selectAll) {
        if (selectAll) {
            for (int i = 0; i < this.items.size(); i++) {
                if (this.items.get(i) != null && (this.items.get(i) instanceof Images_Pojo)) {
                    ((Images_Pojo) this.items.get(i)).setPhoto_file_Selected(true);
                }
            }
            adapter.notifyDataSetChanged();
            onSelectionChanged();
        } else {
            for (int j = 0; j < this.items.size(); j++) {
                if (this.items.get(j) != null && (this.items.get(j) instanceof Images_Pojo)) {
                    final Images_Pojo images_Pojo = (Images_Pojo) this.items.get(j);
                    images_Pojo.setPhoto_file_Selected(false);
                    images_Pojo.setIs_select_Visible(false);
                }
            }
            adapter.notifyDataSetChanged();
            this.bottomView.setVisibility(View.GONE);
            selectedCount = 0;
        }
    }

    /**
     * Gathers the selected images that still exist on disk into file_Custome.arrayList_past,
     * together with the SD flag. It then clears the selection and opens All_File_Storage_Activity
     * in CopyMove mode, passing str as storageType for the destination pick. Files missing on disk
     * are left out without notice.
     */
    public final void startCopyMove(String str) {
        if (this.items != null) {
            file_Custome.check_file_SdCard = sdCardSelected;
            file_Custome.arrayList_past = new ArrayList<>();
            int onStorage = 0;
            for (int i = 0; i < this.items.size(); i++) {
                if (this.items.get(i) != null && (this.items.get(i) instanceof Images_Pojo)) {
                    Images_Pojo images_Pojo = (Images_Pojo) this.items.get(i);
                    if (images_Pojo.isPhoto_file_Selected()) {
                        File file = new File(images_Pojo.getPhoto_Path());
                        if (file.exists()) {
                            file_Custome.arrayList_past.add(file);
                            if (onStorage == 0 && this.storagePath != null && !this.storagePath.equalsIgnoreCase("")
                                    && file.getPath().contains(this.storagePath)) {
                                onStorage = 1;
                            }
                        }
                    }
                }
            }
            // The selection is cleared only after the file list has been collected, because
            // clearSelection resets the flags the loop reads.
            clearSelection();
            Intent intent = new Intent(this, All_File_Storage_Activity.class);
            intent.putExtra("type", "CopyMove");
            intent.putExtra("storageType", str);
            startActivity(intent);
        }
    }

    /**
     * Shows the shared progress dialog with the delete message, unless it is missing or already
     * showing. It then runs BackgroundTaskRunnable task code 0 on a new thread. onActivityResult
     * also calls it to resume a delete after access is granted.
     */
    public final void deleteFiles() {
        if (this.deleteProgressDialog != null && !this.deleteProgressDialog.isShowing()) {
            this.deleteProgressDialog.setMessage(getString(R.string.lbl_delet_file));
            this.deleteProgressDialog.show();
        }
        new Thread(new BackgroundTaskRunnable(this, 0)).start();
    }

    /**
     * Same pattern as deleteFiles, with the compress message and task code 5.
     */
    public final void compressFiles() {
        if (this.deleteProgressDialog != null && !this.deleteProgressDialog.isShowing()) {
            this.deleteProgressDialog.setMessage(getString(R.string.lbl_compress_msg));
            this.deleteProgressDialog.show();
        }
        new Thread(new BackgroundTaskRunnable(this, 5)).start();
    }

    /**
     * Shares every selected image through one SEND_MULTIPLE chooser. Each File is turned into a
     * content URI by FileProvider under the authority package name plus ".provider". Flag 1 is
     * FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read those URIs. With nothing
     * selected, the chooser still opens with an empty stream list.
     */
    public final void shareFiles() {
        // Both flags are set before the chooser starts, so other components can see that a share
        // is in progress.
        fm_AppOpenAds.is_showing = true;
        AppConstants.shareStarted = true;
        ArrayList arrayList = new ArrayList();
        Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i) != null && (this.items.get(i) instanceof Images_Pojo)) {
                Images_Pojo images_Pojo = (Images_Pojo) this.items.get(i);
                if (images_Pojo.isPhoto_file_Selected()) {
                    arrayList.add(FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(
                            images_Pojo.getPhoto_Path())));
                }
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
     * Persists the chosen sort code, then runs task code 4 through runOnUiThread. runOnUiThread
     * executes immediately when already on the UI thread. Finally items is rebuilt with the new
     * order.
     */
    @Override
    public final void onSortSelected(int i) {
        File_Share_Pref_Manag.save_Sort_value(this, i);
        runOnUiThread(new BackgroundTaskRunnable(this, 4));
        sortImages();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 300) {
            String storedUri = File_Share_Pref_Manag.get_file_SDCard_Uri(this);
            Uri uri = null;
            // The previously stored URI, parsed if present, is what the non-OK branch writes back.
            Uri storedUri2 = storedUri != null ? Uri.parse(storedUri) : null;
            if (resultCode == -1) {
                uri = intent.getData();
                if (uri != null) {
                    File_Share_Pref_Manag.set_file_SDCard_Uri(this, uri.toString());
                    int action = pendingAction;
                    if (action == ACTION_DELETE) {
                        deleteFiles();
                    } else if (action == ACTION_COMPRESS) {
                        compressFiles();
                    }
                }
            }
            if (resultCode == -1) {
                try {
                    int flags = intent.getFlags() & 3;
                    getContentResolver().takePersistableUriPermission(uri, flags);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (uri != null) {
                File_Share_Pref_Manag.set_file_SDCard_Uri(this, storedUri2.toString());
                int action = pendingAction;
                if (action == ACTION_DELETE) {
                    deleteFiles();
                } else if (action == ACTION_COMPRESS) {
                    compressFiles();
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "file_image_Act_onResume");
        if (AppConstants.refreshPending) {
            try {
                sortImagesDescending();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            AppConstants.refreshPending = false;
        }
        try {
            if (this.storagePath == null) {
                initStorage();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Portrait orientation (1) is requested on every API level except 26.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(1);
        }
        FileManagerApp.applySavedLanguage(this);
        setContentView(R.layout.act_file_photo);
        getWindow().getDecorView().setSystemUiVisibility(8192);
        getWindow().setStatusBarColor(ColorUtils.getColor(this, R.color.theme_color));
        fm_Google_inter_ads.googleinter_show(this, "file_image_Act_onCreate");

        this.bannerLayout = (LinearLayout) findViewById(R.id.ll_banner);
        this.bannerText = (TextView) findViewById(R.id.banner_txt);
        this.inlineAdContainer = (FrameLayout) findViewById(R.id.frma_inline);
        String selectedBannerId = AppConstants.bannerAdId;
        this.adView = new AdView(this);
        // Layer type 1 is LAYER_TYPE_SOFTWARE.
        this.adView.setLayerType(1, null);
        Display display = ((WindowManager) getSystemService("window"))
                .getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // The ad width is the screen width in dp. Example: 1080 px at density 3.0 gives 360, and
        // the inline adaptive banner is requested at that width with a maximum height of 70.
        float widthPixels = (float) outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        this.adView.setAdSize(AdSize.getInlineAdaptiveBannerAdSize(adWidth, 70));
        this.adView.setAdUnitId(selectedBannerId);
        // Any previous child of the banner container is removed before the new AdView is added, so
        // only one banner is present.
        this.bannerLayout.removeAllViews();
        this.bannerLayout.addView(this.adView);
        this.adView.loadAd(new AdRequest.Builder().build());
        this.adView.setAdListener(new AdCallbackListener(this, 1));

        this.toolbarLayout = (RelativeLayout) findViewById(R.id.rel_toolbar);
        this.loader = (ProgressBar) findViewById(R.id.pb_loader);
        this.recyclerView = (RecyclerView) findViewById(R.id.rev_data);
        this.backImage = (ImageView) findViewById(R.id.iv_back);
        this.closeImage = (ImageView) findViewById(R.id.img_close);
        this.checkAllLayout = (RelativeLayout) findViewById(R.id.rel_check_all);
        this.sendImage = (ImageView) findViewById(R.id.img_send);
        this.selectAllImage = (ImageView) findViewById(R.id.img_select_all);
        this.favSelectImage = (ImageView) findViewById(R.id.img_fav_select);
        this.favUnselectImage = (ImageView) findViewById(R.id.img_fav_unselect);
        this.unselectItemImage = (ImageView) findViewById(R.id.img_item_unselect);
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
        this.compressImage = (ImageView) findViewById(R.id.iv_compress);
        this.copyImage = (ImageView) findViewById(R.id.iv_copy);
        this.deleteImage = (ImageView) findViewById(R.id.iv_delete);
        this.moreImage = (ImageView) findViewById(R.id.iv_more);
        this.moveImage = (ImageView) findViewById(R.id.iv_move);
        this.selectText = (TextView) findViewById(R.id.tv_select);
        this.compressText = (TextView) findViewById(R.id.tv_compress);
        this.copyText = (TextView) findViewById(R.id.tv_copy);
        this.deleteText = (TextView) findViewById(R.id.tv_delete);
        this.moreText = (TextView) findViewById(R.id.tv_more);
        this.moveText = (TextView) findViewById(R.id.tv_move);
        this.sendText = (TextView) findViewById(R.id.send_txt);
        this.backImage.setOnClickListener(this);
        this.moreImage.setOnClickListener(this);
        this.closeImage.setOnClickListener(this);
        this.checkAllLayout.setOnClickListener(this);
        this.favouriteLayout.setOnClickListener(this);
        this.copyLayout.setOnClickListener(this);
        this.compressLayout.setOnClickListener(this);
        this.deleteLayout.setOnClickListener(this);
        this.moreLayout.setOnClickListener(this);
        this.sendLayout.setOnClickListener(this);
        this.moveLayout.setOnClickListener(this);
        // Stays true while this activity exists; onDestroy resets it.
        file_Custome.checkImageshow = true;
        initStorage();
        // Each subscription observes one event type on the io scheduler, wrapped by
        // StringUtils.applyDefaults. The two ImageListCallback codes per event are passed to f as
        // the pair of handlers. Subscriptions are registered under this activity so that
        // Rxbus_unregister in onDestroy removes them all.
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(
                        File_RxBus.getRxbus_Instance().Rxbus_Observable(DeleteEvent.class)
                                .g(Schedulers.io()))
                .f(new ImageListCallback(this,0),
                        new ImageListCallback(this,1)));
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(
                        File_RxBus.getRxbus_Instance().Rxbus_Observable(ItemEntry.class)
                                .g(Schedulers.io()))
                .f(new ImageListCallback(this,2),
                        new ImageListCallback(this,3)));
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(
                File_RxBus.getRxbus_Instance().Rxbus_Observable(FileList.class)
                        .g(Schedulers.io())).f(new ImageListCallback(this,4),
                new ImageListCallback(this,5)));
        // Feature 1 is FEATURE_NO_TITLE. The dialog cannot be cancelled by back or outside touch,
        // so it stays up until code dismisses it.
        this.deleteProgressDialog = new ProgressDialog(this);
        this.deleteProgressDialog.requestWindowFeature(1);
        this.deleteProgressDialog.setCancelable(false);
        this.deleteProgressDialog.setMessage(getString(R.string.lbl_delet_file));
        this.deleteProgressDialog.setCanceledOnTouchOutside(false);
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "file_image_Act_onCreate");
    }

    /**
     * Shows either the normal toolbar or the selection header and bottom bar, depending on the two
     * flags, and always writes the count into the header text.
     */
    public final void updateSelectionBar(int count, boolean showToolbar, boolean showBottomBar) {
        if (showToolbar) {
            this.toolbarLayout.setVisibility(View.VISIBLE);
        } else {
            this.toolbarLayout.setVisibility(View.GONE);
        }
        if (showBottomBar) {
            this.selectedLayout.setVisibility(android.view.View.VISIBLE);
            this.bottomView.setVisibility(android.view.View.VISIBLE);
        } else {
            this.selectedLayout.setVisibility(android.view.View.GONE);
            this.bottomView.setVisibility(android.view.View.GONE);
        }
        this.selectText.setText(count + " selected");
    }

    /**
     * Recounts the selection from the per-image flags and updates all selection UI. It stores the
     * last selected index, decides the SD flag and the favourite button, enables or disables the
     * six action buttons, and shows the check-all tick only when every image is selected. Headers
     * are ignored in both counts.
     */
    public final void onSelectionChanged() {
        boolean hasSd = false;
        ArrayList isFav = new ArrayList();
        ArrayList isNotFav = new ArrayList();
        int count = 0;
        int imageTotal = 0;
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i) != null && (this.items.get(i) instanceof Images_Pojo)) {
                Images_Pojo item = (Images_Pojo) this.items.get(i);
                imageTotal++;
                if (item.isPhoto_file_Selected()) {
                    count++;
                    this.selectedIndex = i;
                    if (item.isCheck_photo_Favorite()) {
                        isFav.add(1);
                    } else {
                        isNotFav.add(0);
                    }
                    // Once one selected path under storagePath is found, later items are no longer
                    // checked.
                    if (!hasSd && this.storagePath != null && !this.storagePath.equalsIgnoreCase("")) {
                        String path = item.getPhoto_Path();
                        hasSd = path.contains(this.storagePath);
                    }
                }
            }
        }
        boolean showBtnFavourite = false;
        boolean allArtistFavoriteItems = false;
        // The favourite button appears only when the selection is uniformly favourite, where the
        // filled icon offers removal, or uniformly not favourite, where the add icon offers
        // adding. A mixed selection hides it.
        if (isNotFav.size() == 0 && isFav.size() != 0) {
            showBtnFavourite = true;
            allArtistFavoriteItems = true;
        } else if (isNotFav.size() != 0 && isFav.size() == 0) {
            showBtnFavourite = true;
        }
        this.sdCardSelected = hasSd;
        if (count == 0) {
            disableOption(this.sendLayout, this.sendImage, this.sendText);
            disableOption(this.moveLayout, this.moveImage, this.moveText);
            disableOption(this.deleteLayout, this.deleteImage, this.deleteText);
            disableOption(this.copyLayout, this.copyImage, this.copyText);
            disableOption(this.moreLayout, this.moreImage, this.moreText);
            disableOption(this.compressLayout, this.compressImage, this.compressText);
            this.favouriteLayout.setVisibility(android.view.View.GONE);
        } else {
            enableOption(this.sendLayout, this.sendImage, this.sendText);
            enableOption(this.moveLayout, this.moveImage, this.moveText);
            enableOption(this.deleteLayout, this.deleteImage, this.deleteText);
            enableOption(this.copyLayout, this.copyImage, this.copyText);
            enableOption(this.moreLayout, this.moreImage, this.moreText);
            enableOption(this.compressLayout, this.compressImage, this.compressText);
            if (showBtnFavourite) {
                this.favouriteLayout.setVisibility(android.view.View.VISIBLE);
                if (allArtistFavoriteItems) {
                    this.favSelectImage.setVisibility(android.view.View.VISIBLE);
                    this.favUnselectImage.setVisibility(android.view.View.GONE);
                } else {
                    this.favSelectImage.setVisibility(android.view.View.GONE);
                    this.favUnselectImage.setVisibility(android.view.View.VISIBLE);
                }
            } else {
                this.favouriteLayout.setVisibility(android.view.View.GONE);
            }
        }
        // A count of zero leaves selection mode completely, through clearSelection.
        if (count == 0) {
            updateSelectionBar(count, true, false);
            clearSelection();
        } else {
            updateSelectionBar(count, false, true);
        }
        this.selectedCount = count;
        if (count == imageTotal) {
            this.selectAllImage.setVisibility(android.view.View.VISIBLE);
        } else {
            this.selectAllImage.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * Clears every image's selected and checkbox-visible flags, refreshes the grid if it exists,
     * and returns to the normal toolbar with a count of 0.
     */
    public final void clearSelection() {
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i) != null && (this.items.get(i) instanceof Images_Pojo)) {
                Images_Pojo item = (Images_Pojo) this.items.get(i);
                item.setIs_select_Visible(false);
                item.setPhoto_file_Selected(false);
            }
        }
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        this.selectedCount = 0;
        this.allChecked = false;
        this.selectAllImage.setVisibility(android.view.View.GONE);
        updateSelectionBar(0, true, false);
    }

    @Override
    public final void onBackPressed() {
        StringUtils.logEvent(FileManagerApp.firebaseAnalytics, "file_image_Act_onBack");
        if (this.selectedLayout.getVisibility() == View.VISIBLE) {
            clearSelection();
        } else {
            fm_Google_inter_ads.googleinter_show(this, "file_image_Act_onBack");
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        file_Custome.checkImageshow = false;
        if (adView != null) {
            adView.destroy();
        }
        File_RxBus.getRxbus_Instance().Rxbus_unregister(this);
        super.onDestroy();
    }

    /**
     * Hides the loader and either shows the empty view or builds a fresh three-column grid over
     * items. Each call creates a new ImageGridAdapter and SpanSizeLookup. The two
     * ImageListCallback instances are stored in static fields of ImageGridAdapter, so they are
     * shared by every adapter instance.
     */
    public final void showImages() {
        this.loader.setVisibility(View.GONE);
        if (this.items == null || this.items.size() == 0) {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            this.inlineAdContainer.setVisibility(View.GONE);
            return;
        }
        this.recyclerView.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
        this.inlineAdContainer.setVisibility(View.VISIBLE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.adapter = new ImageGridAdapter(this, this.items);
        SpanSizeLookup SpanSizeLookup = new SpanSizeLookup(this, 0);
        gridLayoutManager.setSpanSizeLookup(SpanSizeLookup);
        this.recyclerView.setAdapter(this.adapter);
        ImageListCallback clickCallback = new ImageListCallback(this,6);
        ImageGridAdapter.sharedRequestOptions = clickCallback;
        ImageListCallback imageGlideListCallback = new ImageListCallback(this,7);
        ImageGridAdapter.sharedRequestManager = imageGlideListCallback;
    }

    /**
     * Dispatches on view id. For the action buttons, fm_AppOpenAds.is_showing is set before any
     * dialog, popup or chooser opens.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (view.getId() == R.id.img_close) {
            clearSelection();
        } else if (view.getId() == R.id.iv_more) {
            fm_AppOpenAds.is_showing = true;
            File_Sort_Dialog sortOptionDialog = new File_Sort_Dialog(this);
            sortOptionDialog.show(getSupportFragmentManager(), sortOptionDialog.getTag());
        } else if (view.getId() == R.id.rel_check_all) {
            // Check-all works as a toggle. A second tap deselects everything and switches back to
            // the toolbar by hand, because selectAll(false) does not call onSelectionChanged.
            if (this.allChecked) {
                this.allChecked = false;
                selectAll(false);
                this.selectAllImage.setVisibility(View.GONE);
                this.selectedLayout.setVisibility(View.GONE);
                this.toolbarLayout.setVisibility(View.VISIBLE);
                return;
            }
            this.allChecked = true;
            selectAll(true);
            this.selectAllImage.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.rel_favourite) {
            // Does nothing when no image is selected.
            if (this.selectedCount == 0) {
                return;
            }
            // VISIBLE is 0, so a visible filled icon means every selected image is already a
            // favourite, and this branch removes them from the saved favourites list.
            if (this.favSelectImage.getVisibility() == 0) {
                this.allChecked = false;
                this.selectAllImage.setVisibility(View.GONE);
                ArrayList<String> isFav = File_Share_Pref_Manag.Fav_list_get(this);
                if (isFav == null) {
                    isFav = new ArrayList<>();
                }
                int count = 0;
                // Every image is deselected here, and only selected favourites are unmarked and
                // counted. The toast shows that count.
                for (int i = 0; i < this.items.size(); i++) {
                    if (this.items.get(i) != null && (this.items.get(i) instanceof Images_Pojo)) {
                        Images_Pojo images_pojo = (Images_Pojo) this.items.get(i);
                        if (images_pojo.isPhoto_file_Selected() && images_pojo.isCheck_photo_Favorite()) {
                            images_pojo.setCheck_photo_Favorite(false);
                            count++;
                            if (isFav.contains(images_pojo.getPhoto_Path())) {
                                isFav.remove(images_pojo.getPhoto_Path());
                            }
                        }
                        images_pojo.setIs_select_Visible(false);
                        images_pojo.setPhoto_file_Selected(false);
                    }
                }
                if (this.adapter != null) {
                    this.adapter.notifyDataSetChanged();
                }
                this.selectedCount = 0;
                this.allChecked = false;
                this.selectAllImage.setVisibility(View.GONE);
                updateSelectionBar(0, true, false);
                Toast.makeText(this, count + getString(R.string.toast_remove_fav), Toast.LENGTH_SHORT).show();
                File_Share_Pref_Manag.Fav_List_set(this, isFav);
                return;
            }
            this.allChecked = false;
            this.selectAllImage.setVisibility(View.GONE);
            ArrayList<String> isFav = File_Share_Pref_Manag.Fav_list_get(this);
            if (isFav == null) {
                isFav = new ArrayList<>();
            }
            int count = 0;
            for (int i = 0; i < this.items.size(); i++) {
                if (this.items.get(i) != null && (this.items.get(i) instanceof Images_Pojo)) {
                    Images_Pojo images_pojo = (Images_Pojo) this.items.get(i);
                    if (images_pojo.isPhoto_file_Selected()) {
                        // Only images not already favourite are added and counted. New paths go to
                        // the front of the saved list, so the newest favourites come first.
                        if (!images_pojo.isCheck_photo_Favorite()) {
                            isFav.add(0, images_pojo.getPhoto_Path());
                            count++;
                        }
                        images_pojo.setCheck_photo_Favorite(true);
                    }
                    images_pojo.setIs_select_Visible(false);
                    images_pojo.setPhoto_file_Selected(false);
                }
            }
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
            this.selectedCount = 0;
            this.allChecked = false;
            this.selectAllImage.setVisibility(View.GONE);
            updateSelectionBar(0, true, false);
            Toast.makeText(this, count + getString(R.string.toast_add_fav), Toast.LENGTH_SHORT).show();
            File_Share_Pref_Manag.Fav_List_set(this, isFav);
        } else if (view.getId() == R.id.lin_copy) {
            // file_CopyData true marks a copy and false, in the move branch, marks a move. The
            // dialog's ImageListCallback code 0 or 1 handles the choice.
            fm_AppOpenAds.is_showing = true;
            file_Custome.file_CopyData = true;
            CopyMoveDialog copyMoveDialog = new CopyMoveDialog();
            copyMoveDialog.callback = new ImageListCallback(this,0);
            copyMoveDialog.show(getSupportFragmentManager(), "copy move dialog");
        } else {
            if (view.getId() == R.id.lin_compress) {
                fm_AppOpenAds.is_showing = true;
                // Borderless dialog with a transparent background, centred by gravity 17 (CENTER).
                // The OK button's ZipNameClickListener receives the name field and the dialog.
                final Dialog compressDialog = new Dialog(this, R.style.all_Dialog);
                compressDialog.requestWindowFeature(1);
                compressDialog.setCancelable(true);
                compressDialog.setContentView(R.layout.dialog_comp);
                compressDialog.setCanceledOnTouchOutside(true);
                compressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                compressDialog.getWindow().setGravity(17);
                compressDialog.setOnCancelListener(new ImageCancelListener(4));
                final AppCompatEditText edtName = compressDialog.findViewById(R.id.edt_cname);
                LinearLayout linearOk = compressDialog.findViewById(R.id.lin_ok);
                ZipNameClickListener zipNameClickListener = new ZipNameClickListener(this,edtName,compressDialog,0);
                linearOk.setOnClickListener(zipNameClickListener);
                LinearLayout linearCancel = compressDialog.findViewById(R.id.lin_cancel);
                linearCancel.setOnClickListener(new ImageDialogButtonListener(this, compressDialog,6));
                compressDialog.show();
                return;
            }
            if (view.getId() == R.id.lin_delete) {
                fm_AppOpenAds.is_showing = true;
                // Shows the delete confirmation. The delete button's ImageDialogButtonListener
                // (code 5) carries out the action, and cancel uses code 4.
                Dialog deleteDialog = new Dialog(this, R.style.all_Dialog);
                deleteDialog.requestWindowFeature(1);
                deleteDialog.setCancelable(true);
                deleteDialog.setContentView(R.layout.dialog_delete);
                deleteDialog.setCanceledOnTouchOutside(true);
                deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                deleteDialog.getWindow().setGravity(17);
                fm_AppOpenAds.is_showing = true;
                deleteDialog.show();
                View linearCancel = deleteDialog.findViewById(R.id.lin_cancel);
                View linearDelete = deleteDialog.findViewById(R.id.lin_delete);
                linearCancel.setOnClickListener(new ImageDialogButtonListener(this, deleteDialog, 4));
                deleteDialog.setOnCancelListener(new ImageCancelListener(3));
                linearDelete.setOnClickListener(new ImageDialogButtonListener(this, deleteDialog,5));
            } else if (view.getId() == R.id.lin_more) {
                fm_AppOpenAds.is_showing = true;
                PopupMenu popupMenu = new PopupMenu(this, this.moreLayout);
                popupMenu.getMenuInflater().inflate(R.menu.extra_menu_storage, popupMenu.getMenu());
                // Rename and details are shown only for a single selection, which matches
                // renameFile's use of selectedIndex.
                if (this.selectedCount == 1) {
                    StringUtils.setMenuItemsVisible(popupMenu, R.id.item_rename, true, R.id.item_details, true);
                } else {
                    StringUtils.setMenuItemsVisible(popupMenu, R.id.item_rename, false, R.id.item_details, false);
                }
                MenuItemClickListener menuItemClickListener = new MenuItemClickListener(this,1);
                popupMenu.setOnMenuItemClickListener(menuItemClickListener);
                AppOpenAdsDismissListener appOpenAdsDismissListener = new AppOpenAdsDismissListener();
                popupMenu.setOnDismissListener(appOpenAdsDismissListener);
                popupMenu.show();
            } else if (view.getId() == R.id.lin_move) {
                fm_AppOpenAds.is_showing = true;
                file_Custome.file_CopyData = false;
                CopyMoveDialog copyMoveDialog = new CopyMoveDialog();
                copyMoveDialog.callback = new ImageListCallback(this,1);
                copyMoveDialog.show(getSupportFragmentManager(), "copy move dialog");
            } else if (view.getId() == R.id.lin_send) {
                fm_AppOpenAds.is_showing = true;
                shareFiles();
            }

        }
    }


    /**
     * Renames file to str within the same folder. If the target name exists, it shows the
     * already-exists dialog and stops. Files under storagePath are renamed through
     * File_Storage_fun and others through File.renameTo. On success it rescans the new path,
     * updates the item at selectedIndex, refreshes that cell, shows a toast and posts a
     * FileRenamedEvent with the old and new files. A failed rename changes nothing and shows
     * nothing.
     */
    public final void renameFile(File file, String str) {
        File file2 = new File(file.getParent() + "/" + str);
        file.getPath();
        if (file2.exists()) {
            final Dialog alredydialog = new Dialog(this, R.style.all_Dialog);
            alredydialog.requestWindowFeature(1);
            alredydialog.setCancelable(true);
            alredydialog.setContentView(R.layout.dialog_alreday_exist);
            alredydialog.setCanceledOnTouchOutside(true);
            alredydialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            alredydialog.getWindow().setGravity(17);
            alredydialog.setOnCancelListener(new ImageCancelListener(2));
            LinearLayout mlin_ok = alredydialog.findViewById(R.id.lin_alredy_ok);
            mlin_ok.setOnClickListener(new ImageDialogButtonListener(this,alredydialog,3));
            alredydialog.show();
            fm_AppOpenAds.is_showing = true;
            return;
        }
        boolean renamed;
        if (this.storagePath != null && !this.storagePath.equalsIgnoreCase("") && file.getPath().contains(this.storagePath)) {
            renamed = File_Storage_fun.storage_renameFile(file, str, this);
        } else {
            renamed = file.renameTo(file2);
        }
        if (renamed) {
            MediaScannerConnection.scanFile(this, new String[]{file2.getPath()}, null, new MediaScanCompletionListener2(0));
            // selectedIndex comes from the last onSelectionChanged call, so the updated entry is
            // the single selected image, and a header there is skipped.
            if (this.items.get(this.selectedIndex) instanceof Images_Pojo) {
                Images_Pojo images_Pojo = (Images_Pojo) this.items.get(this.selectedIndex);
                images_Pojo.setPhoto_Path(file2.getPath());
                images_Pojo.setPhoto_fileName(file2.getName());
            }
            this.adapter.notifyItemChanged(this.selectedIndex);
            Toast.makeText(this, getResources().getString(R.string.lbl_rename_sucess), Toast.LENGTH_SHORT).show();
            File_RxBus.getRxbus_Instance().file_Rxbus_post(new FileRenamedEvent(file, file2));
        }
    }

}
