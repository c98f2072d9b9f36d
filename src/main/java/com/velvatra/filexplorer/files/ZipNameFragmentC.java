/*
 * Shows a list of documents and runs actions on the ones the user selects: share, copy, move,
 * delete, compress, and rename or details through a popup menu. The list lives in documents and is
 * drawn by a FileListAdapter built in setupList; updateSelection counts the selection flags on
 * each entry, greys or enables the six bottom-bar buttons, and reports the selection to the host
 * activity. Events posted on the app's bus reach the fragment through subscriptions made in
 * onCreate and dropped in onDestroy. Work started from onCreateView, deleteSelectedFiles and
 * compressSelected runs on new threads through WorkerRunnable, with a progress dialog shown for
 * delete and compress. Copy and move pass the selected files to All_File_Storage_Activity through
 * static fields of file_Custome.
 */
package com.velvatra.filexplorer.files;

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
import androidx.fragment.app.FragmentActivity;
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
 * Acts as its own click listener: onCreateView registers it on all six bottom-bar buttons, and
 * onClick tells them apart by view id.
 */
public class ZipNameFragmentC extends Fragment implements View.OnClickListener {
    /**
     * Null until setupList finds documents non-empty; removeDeletedFiles checks it for null before
     * notifying.
     */
    public FileListAdapter adapter;
    public LinearLayout bottomView;
    public LinearLayout compressButton;
    /**
     * Path of the compress folder that onCreateView creates under the app-named folder on external
     * storage.
     */
    public String compressPath;
    public ImageView compressIcon;
    public LinearLayout copyButton;
    public ImageView copyIcon;
    public ImageView deleteIcon;
    public LinearLayout deleteButton;
    public LinearLayout emptyView;
    public ImageView moreIcon;
    public LinearLayout moreButton;
    public ImageView moveIcon;
    public LinearLayout moveButton;
    /**
     * Set by updateSelection to the highest index of a selected entry; renameFile writes the new
     * path and name at this index, which matches the renamed file when exactly one entry is
     * selected, the only case in which the menu shows rename.
     */
    public int lastSelectedIndex = 0;
    public TextView compressLabel;
    public TextView copyLabel;
    public TextView deleteLabel;
    public TextView moreLabel;
    public TextView moveLabel;
    /**
     * True when any selected path contains a non-empty storagePath; startCopyMove copies it into
     * file_Custome.check_file_SdCard.
     */
    public boolean matchesStoragePath = false;
    /**
     * Final, so the same list object is kept for the fragment's life; sorting and removal change
     * it in place and then notify the adapter.
     */
    public final ArrayList<Storage_Document_pojo> documents = new ArrayList();
    public final String[] fileExtensions = {".pdf"};
    public TextView sendLabel;
    public ImageView sendIcon;
    /**
     * Declared as FileActionMarker but cast to All_file_Document_Activity wherever it is used.
     */
    public FileActionMarker host;
    /**
     * Keeps the activity as host so selection changes can update its bar through showSelectionBar
     * and showSelectionActions.
     */
    public ZipNameFragmentC(All_file_Document_Activity host) {
        this.host = host;
    }

    /**
     * Fragments are recreated through a public no-argument constructor; host is then null until
     * onCreate takes it from the activity, since updateSelection and clearSelection call it.
     */
    public ZipNameFragmentC() {

    }


    public ProgressBar loader;
    public RecyclerView recyclerView;
    /**
     * Written by updateSelection and reset to 0 by clearSelection; the More menu shows rename and
     * details only when it is 1.
     */
    public int selectedCount = 0;
    /**
     * Path returned by file_Utils.StoragePath for "ExternalStorage"; a file whose path contains it
     * is renamed through File_Storage_fun, and a selection containing one sets matchesStoragePath.
     */
    public String storagePath;
    /**
     * Built once in onCreateView as a non-cancellable dialog; deleteSelectedFiles and
     * compressSelected change its message before showing it.
     */
    public ProgressDialog progressDialog;
    public LinearLayout sendButton;
    /**
     * Read by onActivityResult once the storage-access result comes back: 1 runs
     * deleteSelectedFiles, 3 runs compressSelected, and any other value runs neither.
     */
    public int pendingAction = 0;
    public String storageRoot;

    /**
     * Static and called with the fragment to refresh; it walks documents once, recomputing the
     * count, lastSelectedIndex and matchesStoragePath from the entries' selection flags before
     * touching any view.
     */
    public static void updateSelection(ZipNameFragmentC ce) {
        // Only the sizes of these two lists are read later, so the values added to them do not
        // matter.
        ArrayList favorites = new ArrayList();
        ArrayList others = new ArrayList();
        ArrayList<Storage_Document_pojo> documents = ce.documents;
        boolean z = false;
        int i = 0;
        if (documents != null && documents.size() != 0) {
            for (int i_1 = 0; i_1 < documents.size(); i_1++) {
                if (documents.get(i_1).isDoc_file_Selected()) {
                    i++;
                    if (documents.get(i_1).isDoc_file_isFavorite()) {
                        favorites.add(1);
                    } else {
                        others.add(0);
                    }
                    // Overwritten for each selected entry, so after the loop it holds the last
                    // selected index, e.g. 4 when entries 1 and 4 are selected.
                    ce.lastSelectedIndex = i_1;
                    if (!z) {
                        String string = ce.storagePath;
                        // Once z is true the path test is skipped for the rest of the loop; an
                        // empty or null storagePath never sets it.
                        if (string != null && !string.equalsIgnoreCase("") && documents.get(i_1).getDoc_file_path().contains(ce.storagePath)) {
                            z = true;
                        }
                    }
                }
            }
        }
        // is_rename is true when the selection is all favorites or all non-favorites
        boolean allFavorites;
        boolean is_rename;
        if (others.size() == 0 && favorites.size() != 0) {
            allFavorites = true;
            is_rename = true;
        } else if (others.size() == 0 || favorites.size() != 0) {
            allFavorites = false;
            is_rename = false;
        } else {
            allFavorites = false;
            is_rename = true;
        }
        ce.matchesStoragePath = z;
        ce.selectedCount = i;
        ce.bottomView.setVisibility(View.VISIBLE);
        boolean favoriteSelection;
        boolean nonFavoriteSelection;
        // A mixed selection counts as non-favorite, because favoriteSelection is true only when
        // every selected entry is a favorite.
        if (i == 0) {
            favoriteSelection = false;
            nonFavoriteSelection = false;
        } else if (!allFavorites) {
            favoriteSelection = false;
            nonFavoriteSelection = true;
        } else {
            favoriteSelection = true;
            nonFavoriteSelection = false;
        }
        // With nothing selected the bar is hidden and clearSelection resets flags and count, so
        // the host receives showSelectionBar with 0 twice.
        if (i == 0) {
            ce.bottomView.setVisibility(View.GONE);
            ((All_file_Document_Activity) ce.host).showSelectionBar(i, true, false);
            ce.clearSelection();
        } else {
            ce.bottomView.setVisibility(View.VISIBLE);
            ((All_file_Document_Activity) ce.host).showSelectionActions(i, favoriteSelection, nonFavoriteSelection, is_rename);
        }
        LinearLayout linearLayout = ce.sendButton;
        ImageView imageView = ce.sendIcon;
        TextView textView = ce.sendLabel;
        // The six buttons change together, so any selection of one or more entries enables all of
        // them, whatever the count.
        if (i == 0) {
            ce.disableButton(linearLayout, imageView, textView);
            ce.disableButton(ce.moveButton, ce.moveIcon, ce.moveLabel);
            ce.disableButton(ce.deleteButton, ce.deleteIcon, ce.deleteLabel);
            ce.disableButton(ce.copyButton, ce.copyIcon, ce.copyLabel);
            ce.disableButton(ce.moreButton, ce.moreIcon, ce.moreLabel);
            ce.disableButton(ce.compressButton, ce.compressIcon, ce.compressLabel);
        } else {
            ce.enableButton(linearLayout, imageView, textView);
            ce.enableButton(ce.moveButton, ce.moveIcon, ce.moveLabel);
            ce.enableButton(ce.deleteButton, ce.deleteIcon, ce.deleteLabel);
            ce.enableButton(ce.copyButton, ce.copyIcon, ce.copyLabel);
            ce.enableButton(ce.moreButton, ce.moreIcon, ce.moreLabel);
            ce.enableButton(ce.compressButton, ce.compressIcon, ce.compressLabel);
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds; minutes and seconds are remainders
     * after the larger units, so both fall in 0 to 59. For 3,725,000 ms: hours 1, minutes 62 − 60
     * = 2, seconds 3725 − 3720 = 5.
     */
    public final String formatDuration(int i) {
        String str;
        String str2;
        long ms = (long) i;
        long hours = TimeUnit.MILLISECONDS.toHours(ms);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(ms) - TimeUnit.HOURS.toMinutes(hours);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(ms) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ms));
        // Values below 10 go through FileNameUtils.concat with "0" so that each part is two
        // characters wide.
        if (minutes < 10) {
            str = FileNameUtils.concat("0", minutes);
        } else {
            str = String.valueOf(minutes);
        }
        if (seconds < 10) {
            str2 = FileNameUtils.concat("0", seconds);
        } else {
            str2 = String.valueOf(seconds);
        }
        String valueOf = hours < 10 ? FileNameUtils.concat("0", hours) : String.valueOf(hours);
        // Without whole hours only minutes and seconds are joined; 65,000 ms gives minutes 1 and
        // seconds 5 and no hour part.
        if (hours == 0) {
            return StringUtils.concat3(str, ":", str2);
        }
        return StringUtils.concat5(valueOf, ":", str, ":", str2);
    }

    /**
     * Renames to a sibling of file by joining its parent, "/" and name; the list entry, adapter,
     * bus and sort order change only when the rename reports success, and a failed rename shows
     * nothing.
     */
    public final void renameFile(File file, String name) {
        File newFile = new File(file.getParent() + "/" + name);
        file.getPath();
        newFile.getPath();
        // An existing target is never overwritten; the already-exists dialog is shown and nothing
        // on disk or in the list changes.
        if (newFile.exists()) {
            Dialog dialog = new Dialog(getActivity(), R.style.all_Dialog);
            ((LinearLayout) StringUtils.findDialogView(0, StringUtils.setupDialog(dialog, 1, true, R.layout.dialog_alreday_exist, true), dialog, 17,
                    R.id.lin_alredy_ok)).setOnClickListener(new DialogDismissClickListener(this, dialog, 4));
            dialog.setOnCancelListener(new AppOpenAdCancelListener2(1));
            fm_AppOpenAds.is_showing = true;
            dialog.show();
            return;
        }
        String str = this.storagePath;
        // Files on the storagePath volume are renamed through File_Storage_fun.storage_renameFile
        // with the activity; all other files use File.renameTo.
        boolean is_rename = str != null && !str.equalsIgnoreCase("") && file.getPath().contains(this.storagePath) ? File_Storage_fun.storage_renameFile(file, name, getActivity()) : file.renameTo(newFile);
        if (is_rename) {
            // Scans the new path with the media scanner so media queries can see the renamed file.
            MediaScannerConnection.scanFile(getActivity(), new String[]{newFile.getPath()}, null, new MediaScanListener4(1));
            // Updates the entry in place at lastSelectedIndex instead of reloading the list, then
            // redraws only that row.
            this.documents.get(this.lastSelectedIndex).setDoc_file_path(newFile.getPath());
            this.documents.get(this.lastSelectedIndex).setDoc_filename(newFile.getName());
            this.adapter.notifyItemChanged(this.lastSelectedIndex);
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.lbl_rename_sucess), Toast.LENGTH_SHORT).show();
            // Posts old and new file on the bus so other subscribers of FileRenamedEvent can
            // update their own lists.
            File_RxBus.getRxbus_Instance().file_Rxbus_post(new FileRenamedEvent(file, newFile));
            // Re-sorts with the saved sort choice because the new name can change the entry's
            // position.
            sortDocuments(File_Share_Pref_Manag.get_value_sort(getActivity()));
        }
    }

    /**
     * Hides the loader in both cases; an empty or null list shows the empty view and returns
     * before any adapter is created, leaving adapter as it was.
     */
    public final void setupList() {
        this.loader.setVisibility(View.GONE);
        if (this.documents == null || this.documents.size() == 0) {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        this.recyclerView.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
        RecyclerView recycler = this.recyclerView;
        getActivity();
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        FragmentActivity activity = getActivity();
        // The adapter is given the documents field itself, which later sorts and removals change
        // before calling notifyDataSetChanged.
        this.adapter = new FileListAdapter(activity, documents, 3);
        this.recyclerView.setAdapter(this.adapter);
        // These are static fields on FileListAdapter, so the handlers point at whichever fragment
        // called setupList last.
        FileListAdapter.pathAdapter = new EventHandler2(this, 4);
        FileListAdapter.headerAdapter = new ThrowableSink(this, 4);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();

        // Compress asks for an archive name first; OK hands the edit text and dialog to
        // ZipNameClickListener, and Cancel only dismisses.
        if (id == R.id.lin_compress) {
            // fm_AppOpenAds.is_showing is raised before each dialog, chooser or popup opened here;
            // onResume lowers it only after a share.
            fm_AppOpenAds.is_showing = true;
            Dialog dialog = new Dialog(getActivity(), R.style.all_Dialog);
            AppCompatEditText editText = (AppCompatEditText) StringUtils.findDialogView(0, StringUtils.setupDialog(dialog, 1, true, R.layout.dialog_comp, true),
                    dialog, 17, R.id.edt_cname);
            LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.lin_ok);
            linearLayout.setOnClickListener(new ZipNameClickListener(this, editText, dialog, 6));
            LinearLayout linearLayout2 = (LinearLayout) dialog.findViewById(R.id.lin_cancel);
            linearLayout2.setOnClickListener(new DialogDismissClickListener(this, dialog, 5));
            dialog.setOnCancelListener(new AppOpenAdCancelListener2(2));
            dialog.show();
        } else if (id == R.id.lin_copy) {
            fm_AppOpenAds.is_showing = true;
            // The static file_CopyData flag tells the copy-move flow it is a copy; the move branch
            // sets it false, so it must be set before the dialog opens.
            file_Custome.file_CopyData = true;
            CopyMoveDialog dialogFragment = new CopyMoveDialog();
            dialogFragment.listener = new EventHandler2(this, 0);
            dialogFragment.show(getChildFragmentManager(), "copy move dialog");
        } else if (id == R.id.lin_delete) {
            fm_AppOpenAds.is_showing = true;
            Dialog dialog2 = new Dialog(getActivity(), R.style.all_Dialog);
            // Delete shows a confirmation dialog; its delete button is handled by
            // DialogDismissClickListener case 7 and cancel by case 6.
            StringUtils.setupDialog(dialog2, 1, true, R.layout.dialog_delete, true).setBackgroundDrawable(new ColorDrawable(0));
            dialog2.getWindow().setGravity(17);
            dialog2.show();
            LinearLayout linearLayout3 = (LinearLayout) dialog2.findViewById(R.id.lin_cancel);
            LinearLayout linearLayout4 = (LinearLayout) dialog2.findViewById(R.id.lin_delete);
            linearLayout3.setOnClickListener(new DialogDismissClickListener(this, dialog2, 6));
            linearLayout4.setOnClickListener(new DialogDismissClickListener(this, dialog2, 7));
            dialog2.setOnCancelListener(new AppOpenAdCancelListener2(3));
        } else if (id == R.id.lin_more) {
            fm_AppOpenAds.is_showing = true;
            PopupMenu popupMenu = new PopupMenu(getActivity(), moreButton);
            popupMenu.getMenuInflater().inflate(R.menu.extra_menu_storage, popupMenu.getMenu());
            // Rename and details act on one file, so they are shown only when exactly one entry is
            // selected.
            if (this.selectedCount == 1) {
                StringUtils.setMenuItemsVisible(popupMenu, R.id.item_rename, true, R.id.item_details, true);
            } else {
                StringUtils.setMenuItemsVisible(popupMenu, R.id.item_rename, false, R.id.item_details, false);
            }
            popupMenu.setOnMenuItemClickListener(new FileMenuListener(this, 2));
            popupMenu.show();
        } else if (id == R.id.lin_move) {
            fm_AppOpenAds.is_showing = true;
            file_Custome.file_CopyData = false;
            CopyMoveDialog dialogFragment2 = new CopyMoveDialog();
            dialogFragment2.listener = new EventHandler2(this, 1);

            dialogFragment2.show(getChildFragmentManager(), "copy move dialog");
        } else if (id == R.id.lin_send) {
            shareSelectedFiles();
        }
    }

    /** The bus subscriptions made in onCreate end with the tab. */
    @Override
    public final void onDestroy() {
        File_RxBus.getRxbus_Instance().Rxbus_unregister(this);
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // After recreation through the no-argument constructor host is null; it is taken from the
        // activity here when the activity has the expected type, and stays null otherwise.
        if (this.host == null && getActivity() instanceof All_file_Document_Activity) {
            this.host = (All_file_Document_Activity) getActivity();
        }
        // Eight subscriptions, one per event type, each pairing a handler with an error consumer
        // and registered under this fragment so that Rxbus_unregister(this) in onDestroy removes
        // them together.
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this,
                StringUtils.observeOnMain(File_RxBus.getRxbus_Instance().Rxbus_Observable(FilterEvent.class).g(Schedulers.io()))
                        .f(new DocumentSelectionHandler(this, 1), new ThrowableIgnoringConsumer(1)));
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this,
                StringUtils.observeOnMain(File_RxBus.getRxbus_Instance().Rxbus_Observable(FileDeletedEvent.class).g(Schedulers.io()))
                        .f(new DocumentSelectionHandler(this, 0), new ThrowableIgnoringConsumer(0)));
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this,
                StringUtils.observeOnMain(File_RxBus.getRxbus_Instance().Rxbus_Observable(FileList.class).g(Schedulers.io()))
                        .f(new EventHandler2(this, 1), new ThrowableSink(this, 1)));
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this,
                StringUtils.observeOnMain(File_RxBus.getRxbus_Instance().Rxbus_Observable(ItemGroup.class).g(Schedulers.io()))
                        .f(new EventHandler2(this, 0), new ThrowableSink(this, 0)));
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this,
                StringUtils.observeOnMain(File_RxBus.getRxbus_Instance().Rxbus_Observable(FileRenamedEvent.class).g(Schedulers.io()))
                        .f(new EventHandler2(this, 2), new ThrowableSink(this, 2)));
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this,
                StringUtils.observeOnMain(File_RxBus.getRxbus_Instance().Rxbus_Observable(SortChangedEvent.class).g(Schedulers.io()))
                        .f(new DocumentSelectionHandler(this, 2), new ThrowableIgnoringConsumer(2)));
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this,
                StringUtils.observeOnMain(File_RxBus.getRxbus_Instance().Rxbus_Observable(CompressCompletedEvent.class).g(Schedulers.io()))
                        .f(new EventHandler2(this, 3), new ThrowableSink(this, 3)));
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this,
                StringUtils.observeOnMain(File_RxBus.getRxbus_Instance().Rxbus_Observable(FavoriteEvent.class).g(Schedulers.io()))
                        .f(new DocumentSelectionHandler(this, 3), new ThrowableIgnoringConsumer(3)));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Binds every view the other methods use; updateSelection, setupList, clearSelection and
        // the buttons' enable and disable helpers need these fields set before they run.
        View inflate = layoutInflater.inflate(R.layout.frag_doc, viewGroup, false);
        this.bottomView = (LinearLayout) inflate.findViewById(R.id.lin_bottom_view);
        this.emptyView = (LinearLayout) inflate.findViewById(R.id.lin_view_empty);
        this.compressButton = (LinearLayout) inflate.findViewById(R.id.lin_compress);
        this.compressIcon = (ImageView) inflate.findViewById(R.id.iv_compress);
        this.copyIcon = (ImageView) inflate.findViewById(R.id.iv_copy);
        this.deleteIcon = (ImageView) inflate.findViewById(R.id.iv_delete);
        this.moreIcon = (ImageView) inflate.findViewById(R.id.iv_more);
        this.moveIcon = (ImageView) inflate.findViewById(R.id.iv_move);
        this.sendIcon = (ImageView) inflate.findViewById(R.id.img_send);
        this.copyButton = (LinearLayout) inflate.findViewById(R.id.lin_copy);
        this.deleteButton = (LinearLayout) inflate.findViewById(R.id.lin_delete);
        this.moreButton = (LinearLayout) inflate.findViewById(R.id.lin_more);
        this.moveButton = (LinearLayout) inflate.findViewById(R.id.lin_move);
        this.sendButton = (LinearLayout) inflate.findViewById(R.id.lin_send);
        this.loader = (ProgressBar) inflate.findViewById(R.id.pb_loader);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.rev_doc_data);
        this.compressLabel = (TextView) inflate.findViewById(R.id.tv_compress);
        this.copyLabel = (TextView) inflate.findViewById(R.id.tv_copy);
        this.deleteLabel = (TextView) inflate.findViewById(R.id.tv_delete);
        this.moreLabel = (TextView) inflate.findViewById(R.id.tv_more);
        this.moveLabel = (TextView) inflate.findViewById(R.id.tv_move);
        this.sendLabel = (TextView) inflate.findViewById(R.id.send_txt);
        this.compressButton.setOnClickListener(this);
        this.copyButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        this.moreButton.setOnClickListener(this);
        this.moveButton.setOnClickListener(this);
        this.sendButton.setOnClickListener(this);
        // The loader stays visible until setupList hides it.
        this.loader.setVisibility(View.VISIBLE);
        this.moreIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.f_ic_more));
        // The thread starts before compressPath, storagePath and progressDialog are assigned
        // below, so code it runs cannot count on those fields being set yet.
        new Thread(new WorkerRunnable(this, 1)).start();
        // Creates the app-named folder and its compress subfolder on external storage when
        // missing; mkdirs results are not checked.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name));
        if (!file.exists()) {
            file.mkdirs();
        }
        File file2 = new File(file.getPath() + "/" + getString(R.string.lbl_file_compress));
        if (!file2.exists()) {
            file2.mkdirs();
        }
        this.compressPath = file2.getPath();
        // Computed once per view creation; renameFile and updateSelection read it to pick the
        // rename path and to set matchesStoragePath.
        this.storagePath = file_Utils.StoragePath(getActivity(), "ExternalStorage");
        this.progressDialog = new ProgressDialog(getActivity());
        // Feature 1 is Window.FEATURE_NO_TITLE, so the progress dialog shows no title bar.
        this.progressDialog.requestWindowFeature(1);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage(getString(R.string.lbl_delet_file));
        this.progressDialog.setCanceledOnTouchOutside(false);
        return inflate;
    }

    /**
     * Maps a sort code to a comparison: 1, 2, 3 and 4 use DocumentComparator2 with cases 0, 1, 3
     * and 2, while 5 and 6 sort by modification with true and false; any other code, or an empty
     * list, returns without notifying.
     */
    public final void sortDocuments(int i) {
        switch (i) {
            case 1:
                if (this.documents == null || this.documents.size() == 0) {
                    return;
                }
                Collections.sort(this.documents, new DocumentComparator2(0));
                break;
            case 2:
                if (this.documents == null || this.documents.size() == 0) {
                    return;
                }
                Collections.sort(this.documents, new DocumentComparator2(1));
                break;
            case 3:
                if (this.documents == null || this.documents.size() == 0) {
                    return;
                }
                Collections.sort(this.documents, new DocumentComparator2(3));
                break;
            case 4:
                if (this.documents == null || this.documents.size() == 0) {
                    return;
                }
                Collections.sort(this.documents, new DocumentComparator2(2));
                break;
            case 5:
                if (this.documents == null || this.documents.size() == 0) {
                    return;
                }
                sortByModified(true);
                break;
            case 6:
                if (this.documents == null || this.documents.size() == 0) {
                    return;
                }
                sortByModified(false);
                break;
            default:
                return;
        }
        // Reached only after a sort, so the adapter is redrawn only when the order may have
        // changed.
        this.adapter.notifyDataSetChanged();
    }

    /**
     * SortComparator receives the fragment and the flag, with case 8; Collections.sort is stable,
     * so entries that compare equal keep their order.
     */
    public final void sortByModified(boolean z) {
        Collections.sort(this.documents, new SortComparator(this, z, 8));
    }

    /**
     * Removes list entries whose paths match the deleted paths ignoring case, then redraws and
     * switches between list and empty view; a null or empty argument returns before any view
     * changes.
     */
    public final void removeDeletedFiles(ArrayList<String> arrayList) {
        if (arrayList == null || arrayList.size() == 0) {
            return;
        }
        ArrayList<Storage_Document_pojo> arrayList2 = this.documents;
        if (arrayList2 != null) {
            for (int i = 0; i < arrayList.size(); i++) {
                for (int i2 = 0; i2 < arrayList2.size(); i2++) {
                    if (arrayList.get(i).equalsIgnoreCase(arrayList2.get(i2).getDoc_file_path())) {
                        // Breaking right after remove keeps the index from skipping the shifted
                        // entry and removes only the first match, so one path listed twice removes
                        // two matching entries.
                        arrayList2.remove(i2);
                        break;
                    }
                }
            }
        }
        RecyclerView.Adapter listAdapter = this.adapter;
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        // The views are toggled here as well as in setupList because deletion can empty a list
        // that was shown.
        if (arrayList2 == null || arrayList2.size() == 0) {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        this.recyclerView.setVisibility(View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
    }

    /**
     * Shares every selected file in one SEND_MULTIPLE chooser; with nothing selected the intent is
     * still sent with an empty stream list.
     */
    public final void shareSelectedFiles() {
        fm_AppOpenAds.is_showing = true;
        AppSettings.shareInProgress = true;
        // shareState 1 tells onResume that the user is returning from the chooser, so it resets
        // the state and lowers is_showing.
        AppSettings.shareState = 1;
        fm_AppOpenAds.is_showing = true;
        ArrayList arrayList = new ArrayList();
        Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
        for (int i = 0; i < this.documents.size(); i++) {
            if (this.documents.get(i).isDoc_file_Selected()) {
                // FileProvider URIs use the package name plus ".provider" as authority;
                // getUriForFile throws IllegalArgumentException for a file outside the provider's
                // configured paths.
                arrayList.add(FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", new File(this.documents.get(i).getDoc_file_path())));
            }
        }
        intent.setType("*/*");
        intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, letting the receiving app read the shared
        // URIs.
        intent.addFlags(1);
        getActivity().startActivity(Intent.createChooser(intent, "Share with..."));
    }

    /**
     * Collects the selected files that still exist into the static file_Custome.arrayList_past and
     * opens the storage activity in CopyMove mode with the given storage type; files missing on
     * disk are silently left out.
     */
    public final void startCopyMove(String str) {
        // Records whether the selection touched the storagePath volume, using the value
        // updateSelection last computed.
        file_Custome.check_file_SdCard = this.matchesStoragePath;
        // A new list replaces any earlier one, so files from a previous copy or move never carry
        // over.
        file_Custome.arrayList_past = new ArrayList();
        if (this.documents != null && this.documents.size() != 0) {
            for (int i = 0; i < this.documents.size(); i++) {
                if (this.documents.get(i).isDoc_file_Selected()) {
                    File file = new File(this.documents.get(i).getDoc_file_path());
                    if (file.exists()) {
                        file_Custome.arrayList_past.add(file);
                    }
                }
            }
        }

        if (file_Custome.arrayList_past != null && file_Custome.arrayList_past.size() != 0) {
            // Selection is cleared only after the files were gathered, because clearSelection
            // resets the flags the loop reads.
            clearSelection();
            Intent intent = new Intent(getActivity(), All_File_Storage_Activity.class);
            intent.putExtra("type", "CopyMove");
            intent.putExtra("storageType", str);
            getActivity().startActivity(intent);
            return;
        }
        // Shown when nothing was selected or none of the selected files exists any more.
        Toast.makeText(getActivity(), "Please select file", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the progress dialog unless it is already up, then runs WorkerRunnable case 3 on a new
     * thread; the dialog's message is reset each time because compressSelected shares the dialog.
     */
    public final void deleteSelectedFiles() {
        if (this.progressDialog != null && !this.progressDialog.isShowing()) {
            this.progressDialog.setMessage(getString(R.string.lbl_delet_file));
            this.progressDialog.show();
        }
        new Thread(new WorkerRunnable(this, 3)).start();
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Handles request code 300, the storage-access result: a result of -1 (RESULT_OK) with a
        // URI saves it in preferences and starts the action held in pendingAction.
        if (i == 300) {
            String str = File_Share_Pref_Manag.get_file_SDCard_Uri(getActivity());
            Uri newUri = null;
            Uri previousUri = str != null ? Uri.parse(str) : null;
            if (i2 == -1) {
                newUri = intent.getData();
                if (newUri != null) {
                    File_Share_Pref_Manag.set_file_SDCard_Uri(getActivity(), newUri.toString());
                    if (pendingAction == 1) {
                        deleteSelectedFiles();
                    } else if (pendingAction == 3) {
                        compressSelected();
                    }
                }
            }
            if (i2 == -1) {
                try {
                    // Keeps only the read and write grant bits from the returned intent before
                    // asking for a persistable permission; any failure, including a missing URI,
                    // is caught and printed.
                    int flags = intent.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    getActivity().getContentResolver().takePersistableUriPermission(newUri, flags);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (newUri != null) {
                File_Share_Pref_Manag.set_file_SDCard_Uri(getActivity(), previousUri.toString());
                if (pendingAction == 1) {
                    deleteSelectedFiles();
                } else if (pendingAction == 3) {
                    compressSelected();
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs once per share: shareState goes to -1 so later resumes leave is_showing alone.
        if (AppSettings.shareState == 1) {
            AppSettings.shareState = -1;
            fm_AppOpenAds.is_showing = false;
        }
    }

    /**
     * Greys a bottom-bar button: it stops taking clicks and its icon and label take
     * invisible_color, SRC_IN replacing the icon's color while keeping its shape.
     */
    public final void disableButton(LinearLayout layout, ImageView icon, TextView label) {
        layout.setClickable(false);
        layout.setEnabled(false);
        icon.setColorFilter(ColorUtils.getColor(getContext(), R.color.invisible_color), PorterDuff.Mode.SRC_IN);
        label.setTextColor(getResources().getColor(R.color.invisible_color));
    }

    /**
     * Unselects every entry and hides its selection mark; with an empty list only the host is
     * told, leaving bottomView and selectedCount as they were.
     */
    public final void clearSelection() {
        int i = 0;
        if (this.documents != null && this.documents.size() != 0) {
            while (i < this.documents.size()) {
                this.documents.get(i).setDoc_file_Selected(false);
                this.documents.get(i).setDoc_select_Visible(false);
                i++;
            }
            this.adapter.notifyDataSetChanged();
            this.bottomView.setVisibility(View.GONE);
            this.selectedCount = 0;
        }
        ((All_file_Document_Activity) this.host).showSelectionBar(0, true, false);
    }

    /**
     * Undoes disableButton: the button takes clicks again and icon and label are tinted black.
     */
    public final void enableButton(LinearLayout layout, ImageView icon, TextView label) {
        layout.setClickable(true);
        layout.setEnabled(true);
        icon.setColorFilter(ColorUtils.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
        label.setTextColor(getResources().getColor(R.color.black));
    }


    /**
     * Same pattern as deleteSelectedFiles with the compress message, running WorkerRunnable case 2
     * on a new thread.
     */
    public final void compressSelected() {
        if (this.progressDialog != null && !this.progressDialog.isShowing()) {
            this.progressDialog.setMessage(getString(R.string.lbl_compress_msg));
            this.progressDialog.show();
        }
        new Thread(new WorkerRunnable(this, 2)).start();
    }
}
