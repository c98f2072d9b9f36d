/*
 * Shows a list of document files and runs share, copy, move, delete, rename and compress actions
 * on the ones the user selects. onCreateView binds the views, starts a background DocumentWorker
 * and prepares the folders and progress dialog; populateList fills the RecyclerView from the
 * shared documents list. Selection lives on each Storage_Document_pojo, and updateSelectionUi
 * reads it into selectedIndex, selectedCount and inStorageRoot, then drives the bottom action bar
 * and the host activity's selection bar. onCreate subscribes to eight RxBus event types, all keyed
 * to this fragment and dropped in onDestroy.
 */
package com.velvatra.filexplorer.files;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.filexplorer.files.activity.All_File_Storage_Activity;
import com.velvatra.filexplorer.files.activity.All_file_Document_Activity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.class_utillls.File_RxBus;
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;
import com.velvatra.filexplorer.files.class_utillls.file_Custome;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;
import com.velvatra.filexplorer.files.pojo_class.Storage_Document_pojo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

/**
 * Fragment that lists documents and supports selection, sorting, sharing,
 * copy/move, delete, rename and compress actions.
 */
public class DocumentFragment extends Fragment implements View.OnClickListener {

    /**
     * The six bottom-bar actions each have a layout, an icon and a label; disableButton and
     * enableButton act on one such triple, and all six layouts send their clicks to onClick.
     */
    public ImageView compressIcon;
    public ImageView copyIcon;
    public ImageView deleteIcon;
    public ImageView moreIcon;
    public ImageView moveIcon;
    public ImageView sendIcon;
    /**
     * Visible only while at least one document is selected; updateSelectionUi hides it again when
     * the count drops to zero.
     */
    public LinearLayout bottomView;
    /**
     * Takes the place of the RecyclerView whenever documents is empty, in both populateList and
     * removeDeleted.
     */
    public LinearLayout emptyView;
    public LinearLayout compressLayout;
    public LinearLayout copyLayout;
    public LinearLayout deleteLayout;
    public LinearLayout moreLayout;
    public LinearLayout moveLayout;
    public LinearLayout sendLayout;
    /**
     * Shown from onCreateView until populateList hides it.
     */
    public ProgressBar loader;
    public RecyclerView recyclerView;
    public TextView compressText;
    public TextView copyText;
    public TextView deleteText;
    public TextView moreText;
    public TextView moveText;
    public TextView sendText;
    /**
     * Built only by populateList and only for a non-empty list, so it can still be null;
     * removeDeleted null-checks it, while sortDocuments and clearSelection touch it only when the
     * list has entries.
     */
    public FileListAdapter adapter;
    /**
     * Created in onCreateView as non-cancelable; deleteSelected and compressSelected show it only
     * if it is not already showing, so a second call does not show it twice.
     */
    public ProgressDialog progressDialog;
    /**
     * The one list that the adapter, the sorts, the selection code and removeDeleted all read and
     * change in place, so the adapter given it in populateList sees every later change.
     */
    public final ArrayList<Storage_Document_pojo> documents = new ArrayList<>();
    /**
     * Position of the last selected entry found by updateSelectionUi; renameFile updates this
     * entry, which is the only selected one whenever rename is offered, since moreOptions enables
     * rename only for a count of one.
     */
    public int selectedIndex = 0;
    public int selectedCount = 0;
    /**
     * Read in onActivityResult after the SD card access request: 1 reruns deleteSelected, 3 reruns
     * compressSelected, and any other value reruns nothing.
     */
    public int pendingAction2 = 0;
    /**
     * The compress folder inside the app folder on external storage, created in onCreateView if
     * absent.
     */
    public String compressPath;
    /**
     * A path containing this string counts as inside storage, which picks the rename route in
     * renameFile and sets inStorageRoot; when it is null or empty both tests are skipped.
     */
    public String storagePath;
    public String tempPath;
    /**
     * True when any selected file lies under storagePath; prepareCopyMove copies it to
     * file_Custome.check_file_SdCard before opening the copy/move screen.
     */
    public boolean inStorageRoot = false;
    /**
     * Cast to All_file_Document_Activity by updateSelectionUi and clearSelection, so it must be
     * that activity before any selection change.
     */
    public FileActionMarker host;
    public final String[] pptExtensions = {".ppt", ".pptx", ".ppsx", ".pptm"};

    public DocumentFragment() {}

    /**
     * Splits milliseconds into hours, the minutes left over after whole hours, and the seconds
     * left over after whole minutes, padding each part under 10 with a leading "0". Example:
     * 3,725,000 ms gives 1 h, 62 - 60 = 2 min, 3725 - 3720 = 5 s, so "01:02:05".
     */
    public static String formatDuration(int durationMs) {
        long totalHours = TimeUnit.MILLISECONDS.toHours((long) durationMs);
        long totalMinutes = TimeUnit.MILLISECONDS.toMinutes((long) durationMs) - TimeUnit.HOURS.toMinutes(totalHours);
        long totalSeconds = TimeUnit.MILLISECONDS.toSeconds((long) durationMs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) durationMs));
        String minuteStr = (totalMinutes < 10) ? FileNameUtils.concatLong("0", totalMinutes) : String.valueOf(totalMinutes);
        String secondStr = (totalSeconds < 10) ? FileNameUtils.concatLong("0", totalSeconds) : String.valueOf(totalSeconds);
        String hourStr = (totalHours < 10) ? FileNameUtils.concatLong("0", totalHours) : String.valueOf(totalHours);

        // With no whole hours the hour field is dropped: 65,000 ms gives "01:05".
        if (totalHours == 0) {
            return StringUtils.concatPlainThree(minuteStr, ":", secondStr);
        } else {
            return StringUtils.concatPlainFive(hourStr, ":", minuteStr, ":", secondStr);
        }
    }

    /**
     * Renames the file in place in its own folder and, on success, rescans it, updates the entry
     * at selectedIndex, announces the change on the bus and re-sorts the list.
     */
    public final void renameFile(File oldFile, String newName) {
        File newFile = new File(oldFile.getParent() + "/" + newName);
        oldFile.getPath();
        newFile.getPath();
        // An existing target is never overwritten: an "already exists" dialog is shown and nothing
        // on disk or in the list changes.
        if (newFile.exists()) {
            Dialog dialog_AlreadyExist = new Dialog(getActivity(), R.style.all_Dialog);
            ((LinearLayout) StringUtils.setupDialogWindow(0,
                    StringUtils.configureDialog(dialog_AlreadyExist, 1, true, R.layout.dialog_alreday_exist, true),
                    dialog_AlreadyExist, 17, R.id.btn_ok))
                    .setOnClickListener(new DialogButtonListener(this, dialog_AlreadyExist, 4));

            dialog_AlreadyExist.show();
            return;
        }
        // Files whose path contains storagePath are renamed through
        // File_Storage_fun.storage_renameFile; all others use File.renameTo; either returns false
        // on failure, which skips every later step without a message.
        boolean ready = (storagePath != null && !storagePath.equalsIgnoreCase("") && oldFile.getPath().contains(storagePath))
                ? File_Storage_fun.storage_renameFile(oldFile, newName, getActivity())
                : oldFile.renameTo(newFile);
        if (ready) {
            // The media scan of the new path lets other apps find the file under its new name.
            MediaScannerConnection.scanFile(getActivity(), new String[]{newFile.getPath()}, null, new ScanCompletedListener(1));
            documents.get(selectedIndex).setDoc_file_path(newFile.getPath());
            documents.get(selectedIndex).setDoc_filename(newFile.getName());
            adapter.notifyItemChanged(selectedIndex);
            Toast.makeText(getActivity(), getResources().getString(R.string.lbl_rename_sucess), Toast.LENGTH_SHORT).show();
            // This fragment also subscribes to FileRenamedEvent in onCreate, so it receives its
            // own post along with any other listeners.
            File_RxBus.getRxbus_Instance().file_Rxbus_post(new FileRenamedEvent(oldFile, newFile));
            // Re-sorts with the saved sort choice so the renamed entry moves to where its new name
            // or values place it.
            sortDocuments(File_Share_Pref_Manag.get_value_sort(getActivity()));
        }
    }


    /**
     * Drops each list entry whose path matches one of deletedPaths, ignoring case, then refreshes
     * the adapter and the empty view.
     */
    public final void removeDeleted(ArrayList deletedPaths) {
        if (deletedPaths == null || deletedPaths.size() == 0) {
            return;
        }
        ArrayList docs = documents;
        if (docs != null) {
            // The inner loop stops at the first match, so each path removes at most one entry;
            // deleting paths [a, b] from [a, c, b] leaves [c].
            for (int k = 0; k < deletedPaths.size(); k++) {
                for (int i = 0; i < docs.size(); i++) {
                    String path = (String) deletedPaths.get(k);
                    Storage_Document_pojo doc = (Storage_Document_pojo) docs.get(i);
                    if (path.equalsIgnoreCase(doc.getDoc_file_path())) {
                        docs.remove(i);
                        break;
                    }
                }
            }
        }
        FileListAdapter adp = adapter;
        if (adp != null) {
            adp.notifyDataSetChanged();
        }
        // Removing the last entry swaps the list for the empty view.
        if (docs == null || docs.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the loader and either shows the empty view or attaches a fresh adapter over documents.
     */
    public final void populateList() {
        loader.setVisibility(View.GONE);
        ArrayList docs = documents;
        if (docs == null || docs.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            RecyclerView rv = recyclerView;
            // Each call builds a new layout manager and adapter, replacing any earlier ones, so
            // the adapter field always refers to the one on screen.
            rv.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new FileListAdapter(getActivity(), docs, 4);
            recyclerView.setAdapter(adapter);
            // The adapter keeps its item callbacks in static fields
            FileListAdapter.glideRequest = new FileListHandler2(this, 0);
            FileListAdapter.glideOptions = new ThrowableConsumer2(this, 0);
        }
    }

    /**
     * Sorts documents in place with a SortComparator that takes the flag; it does not notify the
     * adapter, which sortDocuments does afterwards.
     */
    public final void sortByOrder(boolean sortOrderA) {
        SortComparator fileComparator = new SortComparator(this, sortOrderA, 9);
        Collections.sort(documents, fileComparator);
    }

    /**
     * Maps the sort choice to a comparator: 1, 2, 3 and 4 use FileComparator2 with 0, 1, 3 and 2,
     * while 5 and 6 call sortByOrder with true and false.
     */
    public final void sortDocuments(int sortType) {
        ArrayList docs = documents;
        boolean saveSort = true;

        switch (sortType) {
            case 1:
                // An empty list returns at once, before the adapter is touched, since populateList
                // does not build an adapter for an empty list.
                if (docs == null || docs.size() == 0) return;
                Collections.sort(docs, new FileComparator2(0));
                break;

            case 2:
                if (docs == null || docs.size() == 0) return;
                Collections.sort(docs, new FileComparator2(1));
                break;

            case 3:
                if (docs == null || docs.size() == 0) return;
                Collections.sort(docs, new FileComparator2(3));
                break;

            case 4:
                if (docs == null || docs.size() == 0) return;
                Collections.sort(docs, new FileComparator2(2));
                break;

            case 5:
                if (docs == null || docs.size() == 0) return;
                sortByOrder(true);
                break;

            case 6:
                if (docs == null || docs.size() == 0) return;
                sortByOrder(false);
                break;

            // Any other value leaves the list alone and skips the adapter refresh.
            default:
                saveSort = false;
                break;
        }

        if (saveSort) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The constructor the pager uses. A fragment built with the no-argument constructor has a null
     * host until onCreate takes it from the activity, since the selection methods cast and call it.
     */
    public DocumentFragment(All_file_Document_Activity host) {
        this.host = host;
    }
    
    /**
     * Shares every selected file in one chooser; the two flags set first are cleared by onResume
     * when the user comes back.
     */
    public final void shareSelected() {
        fm_AppOpenAds.is_showing = true;
        AppSettings.shareReturnFlag = 1;
        ArrayList uris = new ArrayList();
        Intent shareIntent = new Intent("android.intent.action.SEND_MULTIPLE");

        for (int i = 0; i < documents.size(); i++) {
            if (documents.get(i).isDoc_file_Selected()) {
                File file = new File(documents.get(i).getDoc_file_path());
                // Each file becomes a content URI from the FileProvider registered under this
                // package's name plus ".provider"; files outside that provider's configured paths
                // make getUriForFile throw.
                uris.add(FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file));
            }
        }
        shareIntent.setType("*/*");
        shareIntent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
        shareIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, letting the chosen app read the content URIs.
        shareIntent.addFlags(1);
        getActivity().startActivity(Intent.createChooser(shareIntent, "Share with..."));
    }

    /**
     * Recounts the selection and pushes it to the fragment's fields, the host's selection bar and
     * the bottom action buttons; call it after any change to a document's selected flag.
     */
    public static void updateSelectionUi(DocumentFragment fragment) {
        ArrayList favList = new ArrayList();
        ArrayList unfavList = new ArrayList();
        boolean insideStorage = false;
        ArrayList docs = fragment.documents;
        int localCount = 0;

        if (docs != null && docs.size() != 0) {
            for (int k = 0; k < docs.size(); k++) {
                if (((Storage_Document_pojo) docs.get(k)).isDoc_file_Selected()) {
                    localCount++;

                    if (((Storage_Document_pojo) docs.get(k)).isDoc_file_isFavorite()) {
                        favList.add(1);
                    } else {
                        unfavList.add(0);
                    }

                    // Overwritten for every selected entry, so it ends on the last one: with
                    // entries 2 and 5 selected it is 5.
                    fragment.selectedIndex = k;

                    // Once one selected path lies under storagePath the check stops, and
                    // inStorageRoot becomes true.
                    if (!insideStorage && fragment.storagePath != null &&
                            !fragment.storagePath.equalsIgnoreCase("")) {

                        if (((Storage_Document_pojo) docs.get(k)).getDoc_file_path().contains(fragment.storagePath)) {
                            insideStorage = true;
                        }
                    }
                }
            }
        }

        boolean allFavorite;
        boolean toggleFav;

        // Only favorites gives allFavorite and toggleFav true; only non-favorites gives toggleFav
        // alone; for example two favorites and one non-favorite fall into the mixed branch.
        if (unfavList.size() == 0 && favList.size() != 0) {
            allFavorite = true;
            toggleFav = true;
        } else if (unfavList.size() == 0 || favList.size() != 0) {
            // mixed or none selected
            allFavorite = false;
            toggleFav = false;
        } else {
            allFavorite = false;
            toggleFav = true;
        }

        fragment.inStorageRoot = insideStorage;
        fragment.selectedCount = localCount;
        fragment.bottomView.setVisibility(View.VISIBLE);
        boolean showFav;
        boolean showUnfav;
        // The favorite actions shown follow allFavorite: the first flag only when all selected
        // files are favorites, the second when some are not.
        if (localCount == 0) {
            showFav = false;
            showUnfav = false;
        } else if (!allFavorite) {
            showFav = false;
            showUnfav = true;
        } else {
            showFav = true;
            showUnfav = false;
        }

        // With nothing selected the bar is hidden and clearSelection also resets every entry's
        // selection visibility.
        if (localCount == 0) {
            fragment.bottomView.setVisibility(View.GONE);
            ((All_file_Document_Activity) fragment.host).showSelectionBar(localCount, true, false);
            fragment.clearSelection();
        } else {
            fragment.bottomView.setVisibility(View.VISIBLE);
            ((All_file_Document_Activity) fragment.host).showSelectionActions(localCount, showFav, showUnfav, toggleFav);
        }

        // All six actions are greyed out with no selection and turned black and clickable again
        // when at least one file is selected.
        if (localCount == 0) {
            fragment.disableButton(fragment.sendLayout, fragment.sendIcon, fragment.sendText);
            fragment.disableButton(fragment.moveLayout, fragment.moveIcon, fragment.moveText);
            fragment.disableButton(fragment.deleteLayout, fragment.deleteIcon, fragment.deleteText);
            fragment.disableButton(fragment.copyLayout, fragment.copyIcon, fragment.copyText);
            fragment.disableButton(fragment.moreLayout, fragment.moreIcon, fragment.moreText);
            fragment.disableButton(fragment.compressLayout, fragment.compressIcon, fragment.compressText);
        } else {
            fragment.enableButton(fragment.sendLayout, fragment.sendIcon, fragment.sendText);
            fragment.enableButton(fragment.moveLayout, fragment.moveIcon, fragment.moveText);
            fragment.enableButton(fragment.deleteLayout, fragment.deleteIcon, fragment.deleteText);
            fragment.enableButton(fragment.copyLayout, fragment.copyIcon, fragment.copyText);
            fragment.enableButton(fragment.moreLayout, fragment.moreIcon, fragment.moreText);
            fragment.enableButton(fragment.compressLayout, fragment.compressIcon, fragment.compressText);
        }
    }

    /**
     * Unselects every entry and hides its selection mark, then tells the host to show the bar for
     * zero items; the host is told even when the list is empty.
     */
    public final void clearSelection() {
        ArrayList docs = documents;
        if (docs != null && docs.size() != 0) {
            for (int k = 0; k < docs.size(); k++) {
                ((Storage_Document_pojo) docs.get(k)).setDoc_file_Selected(false);
                ((Storage_Document_pojo) docs.get(k)).setDoc_select_Visible(false);
            }
            adapter.notifyDataSetChanged();
            bottomView.setVisibility(View.GONE);
            selectedCount = 0;
        }
        ((All_file_Document_Activity) host).showSelectionBar(0, true, false);
    }

    /**
     * Fills the shared file_Custome.arrayList_past with the selected files and opens
     * All_File_Storage_Activity in CopyMove mode, passing action as the storage type.
     */
    public final void prepareCopyMove(String action) {
        file_Custome.check_file_SdCard = inStorageRoot;
        file_Custome.arrayList_past = new ArrayList();
        ArrayList docs = documents;
        if (docs != null && docs.size() != 0) {
            for (int k = 0; k < docs.size(); k++) {
                if (((Storage_Document_pojo) docs.get(k)).isDoc_file_Selected()) {
                    File file = new File(((Storage_Document_pojo) docs.get(k)).getDoc_file_path());
                    // Selected files no longer on disk are left out; if none remain, a toast is
                    // shown and nothing opens.
                    if (file.exists()) {
                        file_Custome.arrayList_past.add(file);
                    }
                }
            }
        }
        ArrayList clipboard = file_Custome.arrayList_past;
        if (clipboard == null || clipboard.size() == 0) {
            Toast.makeText(getActivity(), "Please select file", Toast.LENGTH_SHORT).show();
        } else {
            // The clipboard is built before the selection is cleared, because clearSelection
            // unselects every entry.
            clearSelection();
            Intent intent = new Intent(getActivity(), All_File_Storage_Activity.class);
            intent.putExtra("type", "CopyMove");
            intent.putExtra("storageType", action);
            getActivity().startActivity(intent);
        }
    }


    /**
     * Shows the delete message in the progress dialog, then runs DocumentWorker with 3 on a new
     * thread so the UI thread is not blocked.
     */
    public final void deleteSelected() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage(getString(R.string.lbl_delet_file));
            progressDialog.show();
        }
        new Thread(new DocumentWorker(this, 3)).start();
    }

    /**
     * Same pattern as deleteSelected, with the compress message and DocumentWorker given 2.
     */
    public final void compressSelected() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage(getString(R.string.lbl_compress_msg));
            progressDialog.show();
        }
        new Thread(new DocumentWorker(this, 2)).start();
    }

    /**
     * Greys out one action: it stops taking clicks and its icon and label take the invisible_color
     * tint.
     */
    public final void disableButton(LinearLayout actionLayout, ImageView actionIcon, TextView actionText) {
        actionLayout.setClickable(false);
        actionLayout.setEnabled(false);
        actionIcon.setColorFilter(ColorUtils.getColor(getContext(), R.color.invisible_color), PorterDuff.Mode.SRC_IN);
        actionText.setTextColor(getResources().getColor(R.color.invisible_color));
    }

    /**
     * Reverses disableButton: the action takes clicks again and its icon and label turn black.
     */
    public final void enableButton(LinearLayout actionLayout, ImageView actionIcon, TextView actionText) {
        actionLayout.setClickable(true);
        actionLayout.setEnabled(true);
        actionIcon.setColorFilter(ColorUtils.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
        actionText.setTextColor(getResources().getColor(R.color.black));
    }


    /**
     * Handles request 300, the SD card access request: on success it saves the granted tree URI,
     * reruns the action named by pendingAction2 and asks to keep the permission across restarts.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String savedUriStr;
        Uri sdCardUri = null;

        // Result of the SD card access request
        if (requestCode == 300) {
            savedUriStr = File_Share_Pref_Manag.get_file_SDCard_Uri(getActivity());
            Uri savedUri = savedUriStr != null ? Uri.parse(savedUriStr) : null;

            if (resultCode == Activity.RESULT_OK) {
                sdCardUri = data.getData();
                if (sdCardUri != null) {
                    File_Share_Pref_Manag.set_file_SDCard_Uri(getActivity(), sdCardUri.toString());

                    if (pendingAction2 == 1) {
                        deleteSelected();
                    } else if (pendingAction2 == 3) {
                        compressSelected();
                    }
                }
            }

            if (resultCode == Activity.RESULT_OK) {
                try {
                    // Only the read and write grant bits, 1 and 2, can be persisted, so the
                    // returned flags are masked to them; flags of 0x43 become 3.
                    int flags = data.getFlags() & (
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    getActivity().getContentResolver()
                            .takePersistableUriPermission(sdCardUri, flags);
                } catch (Exception e) {

                    // A failure to persist is only printed; the current operation still has the
                    // URI saved.
                    e.printStackTrace();
                }
            } else {
                if (sdCardUri != null) {
                    File_Share_Pref_Manag.set_file_SDCard_Uri(getActivity(), savedUri.toString());

                    if (pendingAction2 == 1) {
                        deleteSelected();
                    } else if (pendingAction2 == 3) {
                        compressSelected();
                    }
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A value of 1 means this fragment opened the share chooser; it is cleared once, so a
        // later resume leaves the ad flag alone.
        if (AppSettings.shareReturnFlag == 1) {
            AppSettings.shareReturnFlag = -1;
            fm_AppOpenAds.is_showing = false;
        }
    }

    /** The bus subscriptions made in onCreate end with the tab. */
    @Override
    public final void onDestroy() {
        // Uses this fragment as the key, the same key each subscription in onCreate was added
        // under.
        File_RxBus.getRxbus_Instance().Rxbus_unregister(this);
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Covers the no-argument constructor: when the fragment is re-created by the system, the
        // host is taken from the activity.
        if (host == null && getActivity() instanceof All_file_Document_Activity) {
            host = (All_file_Document_Activity) getActivity();
        }
        // Each subscription listens for one event class and passes a handler built with this
        // fragment and a code; they are made before any view exists.
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this,
                StringUtils.observeOnMain(File_RxBus.getRxbus_Instance().Rxbus_Observable(ItemGroup.class)
                        .g(Schedulers.io()))
                        .f(new RxEventHandler(this, 0), new ThrowableIgnorer(0))
        );


        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.observeOnMain(File_RxBus.getRxbus_Instance().Rxbus_Observable(FavoriteEvent.class)
                .g(Schedulers.io()))
                .f(new FileListHandler2(this, 4), new ThrowableConsumer2(this, 4)));

        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.observeOnMain(File_RxBus.getRxbus_Instance().Rxbus_Observable(FileRenamedEvent.class)
                .g(Schedulers.io()))
                .f(new RxEventHandler(this, 2), new ThrowableIgnorer(2)));

        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.observeOnMain(File_RxBus.getRxbus_Instance().Rxbus_Observable(FileList.class)
                .g(Schedulers.io()))
                .f(new FileListHandler2(this, 1), new ThrowableConsumer2(this, 1)));

        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.observeOnMain(File_RxBus.getRxbus_Instance().Rxbus_Observable(FilterEvent.class)
                .g(Schedulers.io()))
                .f(new FileListHandler2(this, 2), new ThrowableConsumer2(this, 2)));

        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.observeOnMain(File_RxBus.getRxbus_Instance().Rxbus_Observable(FileDeletedEvent.class)
                .g(Schedulers.io()))
                .f(new RxEventHandler(this, 1), new ThrowableIgnorer(1)));

        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.observeOnMain(File_RxBus.getRxbus_Instance().Rxbus_Observable(SortChangedEvent.class)
                .g(Schedulers.io()))
                .f(new FileListHandler2(this, 3), new ThrowableConsumer2(this, 3)));

        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.observeOnMain(File_RxBus.getRxbus_Instance().Rxbus_Observable(CompressCompletedEvent.class)
                .g(Schedulers.io()))
                .f(new RxEventHandler(this, 3), new ThrowableIgnorer(3)));
    }

    /**
     * Marks the shared copy mode with file_CopyData true and opens the copy/move dialog, whose
     * callback is a FileListHandler2 given 0.
     */
    private void copySelected() {
        fm_AppOpenAds.is_showing = true;
        file_Custome.file_CopyData = true;

        CopyMoveDialog dlg = new CopyMoveDialog();
        dlg.callback = new FileListHandler2(this, 0);
        dlg.show(getChildFragmentManager(), "copy move dialog");
    }


    /**
     * Same as copySelected but with file_CopyData false and a callback given 1.
     */
    private void moveSelected() {
        fm_AppOpenAds.is_showing = true;
        file_Custome.file_CopyData = false;

        CopyMoveDialog dlg = new CopyMoveDialog();
        dlg.callback = new FileListHandler2(this, 1);
        dlg.show(getChildFragmentManager(), "copy move dialog");
    }


    /**
     * Asks for a name for the compressed file; the work starts only from the OK button, handled by
     * ZipNameClickListener with the text field and dialog.
     */
    private void compressSelected2() {
        fm_AppOpenAds.is_showing = true;
        Dialog dlg = new Dialog(getActivity(), R.style.all_Dialog);
        AppCompatEditText edtName = (AppCompatEditText) StringUtils.setupDialogWindow(0,
                StringUtils.configureDialog(dlg, 1, true, R.layout.dialog_comp, true),
                dlg, 17, R.id.edt_cname);
        LinearLayout btnCancel = (LinearLayout) dlg.findViewById(R.id.lin_cancel);
        LinearLayout btnOk = (LinearLayout) dlg.findViewById(R.id.lin_ok);

        // Cancel closes through DialogButtonListener with 5; dismissing the dialog runs
        // AppOpenAdsCancelListener instead.
        btnOk.setOnClickListener(new ZipNameClickListener(this, edtName, dlg, 7));
        btnCancel.setOnClickListener(new DialogButtonListener(this, dlg, 5));
        dlg.setOnCancelListener(new AppOpenAdsCancelListener(2));
        dlg.show();
    }


    /**
     * Confirms the delete before anything is removed; only the delete button, DialogButtonListener
     * with 7, goes on.
     */
    private void deleteDialog() {
        fm_AppOpenAds.is_showing = true;
        Dialog dlg = new Dialog(getActivity(), R.style.all_Dialog);
        // A ColorDrawable of 0 is fully transparent, so only the dialog layout's own background
        // shows.
        StringUtils.configureDialog(dlg, 1, true, R.layout.dialog_delete, true)
                .setBackgroundDrawable(new ColorDrawable(0));
        // Gravity 17 is Gravity.CENTER, centring the dialog on screen.
        dlg.getWindow().setGravity(17);
        dlg.show();
        LinearLayout btnCancel = (LinearLayout) dlg.findViewById(R.id.lin_cancel);
        LinearLayout btnDelete = (LinearLayout) dlg.findViewById(R.id.lin_delete);
        btnCancel.setOnClickListener(new DialogButtonListener(this, dlg, 6));
        btnDelete.setOnClickListener(new DialogButtonListener(this, dlg, 7));
        dlg.setOnCancelListener(new AppOpenAdsCancelListener(3));
    }


    /**
     * Opens the extra actions menu anchored to the "more" button; the choice is handled by
     * FileMenuListener with 3.
     */
    private void moreOptions() {
        fm_AppOpenAds.is_showing = true;
        PopupMenu menu = new PopupMenu(getActivity(), moreLayout);
        menu.getMenuInflater().inflate(R.menu.extra_menu_storage, menu.getMenu());
        // Rename and details only apply to a single selected file
        if (selectedCount == 1) {
            StringUtils.setMenuItemsState(menu, R.id.item_rename, true, R.id.item_details, true);
        } else {
            StringUtils.setMenuItemsState(menu, R.id.item_rename, false, R.id.item_details, false);
        }
        menu.setOnMenuItemClickListener(new FileMenuListener(this, 3));
        menu.show();
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds every view, wires the action buttons, starts loading and sets up the compress
        // folder, storage root and progress dialog.
        View rootView = inflater.inflate(R.layout.frag_doc, container, false);
        compressIcon = (ImageView) rootView.findViewById(R.id.iv_compress);
        copyIcon = (ImageView) rootView.findViewById(R.id.iv_copy);
        deleteIcon = (ImageView) rootView.findViewById(R.id.iv_delete);
        moreIcon = (ImageView) rootView.findViewById(R.id.iv_more);
        moveIcon = (ImageView) rootView.findViewById(R.id.iv_move);
        sendIcon = (ImageView) rootView.findViewById(R.id.img_send);
        bottomView = (LinearLayout) rootView.findViewById(R.id.lin_bottom_view);
        emptyView = (LinearLayout) rootView.findViewById(R.id.lin_view_empty);
        compressLayout = (LinearLayout) rootView.findViewById(R.id.lin_compress);
        copyLayout = (LinearLayout) rootView.findViewById(R.id.lin_copy);
        deleteLayout = (LinearLayout) rootView.findViewById(R.id.lin_delete);
        moreLayout = (LinearLayout) rootView.findViewById(R.id.lin_more);
        moveLayout = (LinearLayout) rootView.findViewById(R.id.lin_move);
        sendLayout = (LinearLayout) rootView.findViewById(R.id.lin_send);
        loader = (ProgressBar) rootView.findViewById(R.id.pb_loader);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rev_doc_data);
        compressText = (TextView) rootView.findViewById(R.id.tv_compress);
        copyText = (TextView) rootView.findViewById(R.id.tv_copy);
        deleteText = (TextView) rootView.findViewById(R.id.tv_delete);
        moreText = (TextView) rootView.findViewById(R.id.tv_more);
        moveText = (TextView) rootView.findViewById(R.id.tv_move);
        sendText = (TextView) rootView.findViewById(R.id.send_txt);
        compressLayout.setOnClickListener(this);
        copyLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        moveLayout.setOnClickListener(this);
        sendLayout.setOnClickListener(this);
        // The loader stays visible until populateList hides it.
        loader.setVisibility(View.VISIBLE);
        moreIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.f_ic_more));

        // DocumentWorker with 1 runs on its own thread, so the list fills after this method
        // returns.
        new Thread(new DocumentWorker(this, 1)).start();

        // The app folder and its compress subfolder are created on external storage if absent;
        // mkdirs also makes any missing parent folders.
        File basePath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name));
        if (!basePath.exists()) {
            basePath.mkdirs();
        }
        File compDir = new File(basePath.getPath() + "/" + getString(R.string.lbl_file_compress));
        if (!compDir.exists()) {
            compDir.mkdirs();
        }
        compressPath = compDir.getPath();
        storagePath = file_Utils.StoragePath(getActivity(), "ExternalStorage");

        progressDialog = new ProgressDialog(getActivity());
        // Feature 1 is Window.FEATURE_NO_TITLE, so the progress dialog shows only its message.
        progressDialog.requestWindowFeature(1);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.lbl_delet_file));
        progressDialog.setCanceledOnTouchOutside(false);

        return rootView;
    }


    /**
     * Sends each bottom-bar click to its action by view id; delete and compress open a dialog
     * first, and share runs at once.
     */
    @Override
    public final void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.lin_copy) {
            copySelected();
        } else if (viewId == R.id.lin_delete) {
            deleteDialog();
        } else if (viewId == R.id.lin_more) {
            moreOptions();
        } else if (viewId == R.id.lin_move) {
            moveSelected();
        } else if (viewId == R.id.lin_send) {
            shareSelected();
        } else if (viewId == R.id.lin_compress) {
            compressSelected2();
        }
    }

}
