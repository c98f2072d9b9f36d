/*
 * Lists documents and drives the selection actions on them. onCreate subscribes eight bus event
 * types to handler objects keyed by this fragment, and onDestroy drops them. onCreateView binds
 * the views, routes the six action buttons to onClick and starts PresenterTask mode 1 on its own
 * thread. setupAdapter builds the list, and refreshSelection recounts the selected rows and
 * enables the buttons and the host's bar to match. Rename, sort and row removal edit documentList
 * in place and redraw through the adapter. Delete and compress run PresenterTask on new threads
 * behind one shared progress dialog, and onActivityResult resumes them after an SD card grant.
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
 * The "All" tab of the document browser: every document of the other tabs' types in one list,
 * with the same selection bar (share, copy, move, delete, compress, more) as each tab. Its bus
 * events are tagged "ALLDoc". The helpers that reach into it name its parts in several ways; each
 * of these names holds the same object: the list (documentList, documents, items, storageItems),
 * the list view (recyclerView, listView), the empty view (emptyView, emptyLayout), the host
 * (host, hostActivity), and the bottom action bar, which is static (selectionBar, statusView,
 * renameView, emptyIndicator) so the activity can tell whether a selection is open.
 */
public class RenamePresenter extends Fragment implements View.OnClickListener {
    /**
     * Each onCreateView of any instance overwrites this field. refreshSelection and clearSelection
     * therefore show or hide whichever bar was inflated last.
     */
    public static LinearLayout selectionBar;
    /**
     * onCreateView assigns these three the same object as selectionBar, so a visibility change
     * through any one of them changes all four.
     */
    public static View statusView;
    public static View renameView;
    public static View emptyIndicator;

    /** The extensions of every document tab: PDF, Word, Excel, PPT, Text and Xml. */
    public final String[] extensions = {".pdf", ".doc", ".docx", ".xls", ".xlsx", ".xld", ".xlc", ".ppt", ".pptx", ".ppsx", ".pptm", ".txt", ".tex", ".text", ".xml"};

    /**
     * updateFiles, applySort, renameFile and clearSelection change this list in place. Those edits
     * reach the screen only through adapter.notifyDataSetChanged.
     */
    public final ArrayList<Storage_Document_pojo> documentList = new ArrayList<>();
    /**
     * These are one and the same list object, not copies, so an edit through any name is seen
     * under every other.
     */
    public final ArrayList<Storage_Document_pojo> documents = documentList;
    public final ArrayList<Storage_Document_pojo> items = documentList;
    public final ArrayList<Storage_Document_pojo> storageItems = documentList;

    /**
     * Null when the no-argument constructor is used. refreshSelection and clearSelection check for
     * null before they call it.
     */
    public FileActionMarker host;
    public FileActionMarker hostActivity;
    /**
     * Stays null until setupAdapter finds a non-empty list, so every method that notifies it
     * checks for null first.
     */
    public FileListAdapter adapter;
    public RecyclerView recyclerView;
    public RecyclerView listView;
    public LinearLayout emptyView;
    public LinearLayout emptyLayout;
    public ProgressBar loader;
    public ProgressDialog dialog;

    public LinearLayout compressButton, copyButton, deleteButton, moreButton, moveButton, sendButton;
    public ImageView compressIcon, copyIcon, deleteIcon, moreIcon, moveIcon, sendIcon;
    public TextView compressText, copyText, deleteText, moreText, moveText, sendText;

    /**
     * Set by refreshSelection and reset to 0 by clearSelection. onClick reads it to show rename
     * and details only when exactly one row is selected.
     */
    public int selectedCount = 0;
    /** The last selected row; with one selection it is the row rename and details act on. */
    public int selectedIndex = 0;
    /** 1 resumes a delete, 3 a compress, after the SD card grant (request 300). */
    public int pendingAction = 0;
    /**
     * True when any selected path contains storagePath. openStorage copies it into
     * file_Custome.check_file_SdCard before the copy or move.
     */
    public boolean sdCardSelected = false;
    /**
     * When this is null or empty, no file counts as being on the SD card, and renameFile falls
     * back to File.renameTo.
     */
    public String storagePath;
    public String compressPath;
    /** The name (without .zip) the next compress writes. */
    public String newName;

    /**
     * Leaves host and hostActivity null, so the selection changes only this fragment's own bar.
     */
    public RenamePresenter() {
    }

    public RenamePresenter(All_file_Document_Activity host) {
        this.host = host;
        this.hostActivity = host;
    }

    /** The bus subscriptions made in onCreate end with the tab. */
    @Override
    public final void onDestroy() {
        // Unregisters with the same key that onCreate passed to Rxbus_addSubscription, so every
        // one of the eight subscriptions ends here.
        File_RxBus.getRxbus_Instance().Rxbus_unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each event type is paired with a handler object and a ThrowableConsumer that share a
        // mode number. ItemGroup, FileDeletedEvent, CompressCompletedEvent and FileRenamedEvent go
        // to DocumentSelectionHandler2 modes 0 to 3. FileList, FilterEvent, FavoriteEvent and
        // SortChangedEvent go to DocumentListUpdater modes 0 to 3, which reuse ThrowableConsumer
        // modes 0 to 3.
        File_RxBus bus = File_RxBus.getRxbus_Instance();
        bus.Rxbus_addSubscription(this, StringUtils.applyDefaults(bus.Rxbus_Observable(ItemGroup.class).g(Schedulers.io()))
                .f(new DocumentSelectionHandler2(this, 0), new ThrowableConsumer(this, 0)));
        bus.Rxbus_addSubscription(this, StringUtils.applyDefaults(bus.Rxbus_Observable(FileDeletedEvent.class).g(Schedulers.io()))
                .f(new DocumentSelectionHandler2(this, 1), new ThrowableConsumer(this, 1)));
        bus.Rxbus_addSubscription(this, StringUtils.applyDefaults(bus.Rxbus_Observable(CompressCompletedEvent.class).g(Schedulers.io()))
                .f(new DocumentSelectionHandler2(this, 2), new ThrowableConsumer(this, 2)));
        // renameFile posts FileRenamedEvent itself, so this fragment also receives its own rename
        // events through this subscription.
        bus.Rxbus_addSubscription(this, StringUtils.applyDefaults(bus.Rxbus_Observable(FileRenamedEvent.class).g(Schedulers.io()))
                .f(new DocumentSelectionHandler2(this, 3), new ThrowableConsumer(this, 3)));
        bus.Rxbus_addSubscription(this, StringUtils.applyDefaults(bus.Rxbus_Observable(FileList.class).g(Schedulers.io()))
                .f(new DocumentListUpdater(this, 0), new ThrowableConsumer(this, 0)));
        bus.Rxbus_addSubscription(this, StringUtils.applyDefaults(bus.Rxbus_Observable(FilterEvent.class).g(Schedulers.io()))
                .f(new DocumentListUpdater(this, 1), new ThrowableConsumer(this, 1)));
        bus.Rxbus_addSubscription(this, StringUtils.applyDefaults(bus.Rxbus_Observable(FavoriteEvent.class).g(Schedulers.io()))
                .f(new DocumentListUpdater(this, 2), new ThrowableConsumer(this, 2)));
        bus.Rxbus_addSubscription(this, StringUtils.applyDefaults(bus.Rxbus_Observable(SortChangedEvent.class).g(Schedulers.io()))
                .f(new DocumentListUpdater(this, 3), new ThrowableConsumer(this, 3)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_doc, container, false);
        recyclerView = listView = view.findViewById(R.id.rev_doc_data);
        emptyView = emptyLayout = view.findViewById(R.id.lin_view_empty);
        loader = view.findViewById(R.id.pb_loader);
        // Because the field is static, this line replaces the bar of any earlier instance. The
        // next line makes the three other static names point to the same view.
        selectionBar = view.findViewById(R.id.lin_bottom_view);
        statusView = renameView = emptyIndicator = selectionBar;
        compressButton = view.findViewById(R.id.lin_compress);
        copyButton = view.findViewById(R.id.lin_copy);
        deleteButton = view.findViewById(R.id.lin_delete);
        moreButton = view.findViewById(R.id.lin_more);
        moveButton = view.findViewById(R.id.lin_move);
        sendButton = view.findViewById(R.id.lin_send);
        compressIcon = view.findViewById(R.id.iv_compress);
        copyIcon = view.findViewById(R.id.iv_copy);
        deleteIcon = view.findViewById(R.id.iv_delete);
        moreIcon = view.findViewById(R.id.iv_more);
        moveIcon = view.findViewById(R.id.iv_move);
        sendIcon = view.findViewById(R.id.img_send);
        compressText = view.findViewById(R.id.tv_compress);
        copyText = view.findViewById(R.id.tv_copy);
        deleteText = view.findViewById(R.id.tv_delete);
        moreText = view.findViewById(R.id.tv_more);
        moveText = view.findViewById(R.id.tv_move);
        sendText = view.findViewById(R.id.send_txt);
        // All six buttons share one listener; onClick tells them apart by view id.
        compressButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        moveButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // The loader stays visible while PresenterTask mode 1 runs on its own thread. setupAdapter
        // is the method here that hides it.
        loader.setVisibility(View.VISIBLE);
        new Thread(new PresenterTask(this, 1)).start();
        // The app folder and its compress subfolder are made when missing.
        File appFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name));
        File compressFolder = new File(appFolder, getString(R.string.lbl_file_compress));
        if (!compressFolder.exists()) {
            compressFolder.mkdirs();
        }
        // compressPath is set to the folder path whether or not the folder was created here.
        compressPath = compressFolder.getPath();
        // The storage path fetched under the "ExternalStorage" key. refreshSelection and
        // renameFile test paths against it by substring.
        storagePath = file_Utils.StoragePath(getActivity(), "ExternalStorage");
        // One progress dialog is shared by delete and compress. deleteSelected and
        // compressSelected set its message before showing it. Feature 1 is
        // Window.FEATURE_NO_TITLE, and the dialog cannot be cancelled by back or by an outside
        // touch.
        dialog = new ProgressDialog(getActivity());
        dialog.requestWindowFeature(1);
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.lbl_delet_file));
        dialog.setCanceledOnTouchOutside(false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a return from the share chooser resets the share state and the ad flag.
        if (AppConstants.shareState == 1) {
            AppConstants.shareState = -1;
            fm_AppOpenAds.is_showing = false;
        }
    }

    /** Builds the list (FileListAdapter mode 0) or shows the empty view. */
    public final void setupAdapter() {
        // The loader is hidden in both branches, whether or not there are rows.
        loader.setVisibility(View.GONE);
        if (documentList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            DocumentFileOps.showAd(false);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        DocumentFileOps.showAd(true);
        // A new layout manager and adapter are made on every call, so calling this again rebuilds
        // the list from documentList as it stands.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FileListAdapter(getActivity(), documentList, 0);
        recyclerView.setAdapter(adapter);
        // The row handlers are static on FileListAdapter, so the last tab to set them gets the rows'
        // taps.
        FileListAdapter.clickHandler = new DocumentSelectionHandler2(this, 4);
        // Both row handlers use mode 4, and each call replaces whatever handlers another tab set
        // before.
        FileListAdapter.longClickHandler = new ThrowableConsumer(this, 4);
    }

    public final void initAdapter() {
        setupAdapter();
    }

    /** Removes the rows of paths another tab deleted. */
    public final void showDocuments(ArrayList paths) {
        updateFiles(paths);
    }

    /** Removes the rows whose paths (compared ignoring case) are in paths, and redraws. */
    public final void updateFiles(ArrayList paths) {
        // A null or empty list returns at once, with no redraw and no visibility change.
        if (paths == null || paths.isEmpty()) {
            return;
        }
        // For each path, only the first matching row is removed. The break also stops the index
        // scan right after the removal shifts the rows. For example, the path "/a/X.pdf" removes a
        // row "/a/x.pdf". A path given twice removes two equal rows, if two exist.
        for (Object path : paths) {
            for (int i = 0; i < documentList.size(); i++) {
                if (String.valueOf(path).equalsIgnoreCase(documentList.get(i).getDoc_file_path())) {
                    documentList.remove(i);
                    break;
                }
            }
        }
        // The adapter may still be null if the list was empty when setupAdapter ran.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The visibility is recomputed after the removals, so removing the last row switches to
        // the empty view.
        boolean empty = documentList.isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        DocumentFileOps.showAd(!empty);
    }

    /**
     * Sorts by a saved sort code: 1 name A to Z, 2 name Z to A, 3 size largest first, 4 size
     * smallest first, 5 newest first, 6 oldest first.
     */
    public final void applySort(int sortCode) {
        // An empty list returns without sorting or notifying.
        if (documentList.isEmpty()) {
            return;
        }
        // Codes 3 and 4 map to DocumentComparator modes 3 and 2, the reverse of their own order.
        // An unknown code returns before the adapter is notified.
        switch (sortCode) {
            case 1:
                Collections.sort(documentList, new DocumentComparator(0));
                break;
            case 2:
                Collections.sort(documentList, new DocumentComparator(1));
                break;
            case 3:
                Collections.sort(documentList, new DocumentComparator(3));
                break;
            case 4:
                Collections.sort(documentList, new DocumentComparator(2));
                break;
            case 5:
                // Long.compare avoids the overflow that subtracting two dates could cause. Putting
                // b before a gives the newest first.
                Collections.sort(documentList, (a, b) -> Long.compare(b.getDoc_file_date(), a.getDoc_file_date()));
                break;
            case 6:
                Collections.sort(documentList, (a, b) -> Long.compare(a.getDoc_file_date(), b.getDoc_file_date()));
                break;
            default:
                return;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void refresh() {
        refreshSelection();
    }

    /**
     * Recounts the selection: the last selected row, whether it touches the SD card, and whether
     * the selection is all favourites, none or mixed. The host's bar and this tab's action bar
     * follow; with nothing selected the selection closes.
     */
    public final void refreshSelection() {
        // selectedIndex ends as the highest selected index. For example, with rows 2 and 5
        // selected, count is 2 and selectedIndex is 5. With one selection, it is that row.
        int count = 0;
        int favourites = 0;
        boolean onSdCard = false;
        for (int i = 0; i < documentList.size(); i++) {
            Storage_Document_pojo document = documentList.get(i);
            if (!document.isDoc_file_Selected()) {
                continue;
            }
            count++;
            selectedIndex = i;
            if (document.isDoc_file_isFavorite()) {
                favourites++;
            }
            // The SD card test is a substring match against storagePath and is skipped when that
            // path is null or empty.
            if (storagePath != null && !storagePath.isEmpty() && document.getDoc_file_path().contains(storagePath)) {
                onSdCard = true;
            }
        }
        sdCardSelected = onSdCard;
        selectedCount = count;
        // With nothing selected, the bar closes, the host gets (0, true, false), every row's check
        // box is hidden and all six buttons are greyed.
        if (count == 0) {
            selectionBar.setVisibility(View.GONE);
            if (host != null) {
                host.showSelectionBar(0, true, false);
            }
            clearSelection();
            setActionsEnabled(false);
            return;
        }
        // For example, with 3 selected and 3 favourites, allFavourite is true. With 0 favourites,
        // noneFavourite is true. With 1 of 3, both are false, and so is the fourth argument, which
        // means the selection is mixed.
        boolean allFavourite = favourites == count;
        boolean noneFavourite = favourites == 0;
        selectionBar.setVisibility(View.VISIBLE);
        if (host != null) {
            host.showSelectionActions(count, allFavourite, noneFavourite, allFavourite || noneFavourite);
        }
        // This enables all six buttons, including more. The next line must run after it to grey
        // more again when more than one row is selected.
        setActionsEnabled(true);
        // Rename and details act on one file.
        setEnabled(moreButton, moreIcon, moreText, count == 1);
    }

    private void setActionsEnabled(boolean enabled) {
        setEnabled(sendButton, sendIcon, sendText, enabled);
        setEnabled(moveButton, moveIcon, moveText, enabled);
        setEnabled(deleteButton, deleteIcon, deleteText, enabled);
        setEnabled(copyButton, copyIcon, copyText, enabled);
        setEnabled(moreButton, moreIcon, moreText, enabled);
        setEnabled(compressButton, compressIcon, compressText, enabled);
    }

    /**
     * Sets both clickable and enabled, then colours the icon with an SRC_IN tint and the label
     * with the same colour resource, black or invisible_color.
     */
    private void setEnabled(LinearLayout button, ImageView icon, TextView text, boolean enabled) {
        button.setClickable(enabled);
        button.setEnabled(enabled);
        int color = enabled ? R.color.black : R.color.invisible_color;
        icon.setColorFilter(ColorUtils.getColor(getContext(), color), PorterDuff.Mode.SRC_IN);
        text.setTextColor(getResources().getColor(color));
    }

    /** Clears every row's selection and check box, and the host's selection bar. */
    public final void clearSelection() {
        // Clears both the selected flag and the check-box visibility, so the rows also leave
        // selection mode.
        for (Storage_Document_pojo document : documentList) {
            document.setDoc_file_Selected(false);
            document.setDoc_select_Visible(false);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        selectionBar.setVisibility(View.GONE);
        selectedCount = 0;
        if (host != null) {
            host.showSelectionBar(0, true, false);
        }
    }

    /** Shares every selected file in one chooser. */
    public final void shareSelected() {
        // shareState 1 makes onResume reset the share state and the ad flag once the user comes
        // back from the chooser.
        AppConstants.shareState = 1;
        AppConstants.shareInProgress = true;
        fm_AppOpenAds.is_showing = true;
        ArrayList<Uri> uris = new ArrayList<>();
        for (Storage_Document_pojo document : documentList) {
            if (document.isDoc_file_Selected()) {
                // The authority is the package name plus ".provider", and it must match the
                // FileProvider the app declares, or getUriForFile throws.
                uris.add(FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", new File(document.getDoc_file_path())));
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        getActivity().startActivity(Intent.createChooser(intent, "Share with..."));
    }

    /** Hands the selection to the storage browser for a copy or move ("internal" or "sdcard"). */
    public final void openStorage(String storageType) {
        // The selection is handed over through static fields on file_Custome rather than through
        // the intent extras.
        file_Custome.check_file_SdCard = sdCardSelected;
        file_Custome.arrayList_past = new ArrayList<>();
        for (Storage_Document_pojo document : documentList) {
            if (document.isDoc_file_Selected()) {
                File file = new File(document.getDoc_file_path());
                // Files missing on disk are skipped. If none remain, the user gets a toast, and
                // the selection stays as it was.
                if (file.exists()) {
                    file_Custome.arrayList_past.add(file);
                }
            }
        }
        if (file_Custome.arrayList_past.isEmpty()) {
            Toast.makeText(getActivity(), "Please select file", Toast.LENGTH_SHORT).show();
            return;
        }
        // The selection is cleared before the storage browser opens, so it is gone when the user
        // returns.
        clearSelection();
        Intent intent = new Intent(getActivity(), All_File_Storage_Activity.class);
        intent.putExtra("type", "CopyMove");
        intent.putExtra("storageType", storageType);
        getActivity().startActivity(intent);
    }

    public final void deleteSelected() {
        // The dialog is shown only if it is not already up. The worker thread starts either way,
        // so this also serves the resume from onActivityResult with pendingAction 1.
        if (dialog != null && !dialog.isShowing()) {
            dialog.setMessage(getString(R.string.lbl_delet_file));
            dialog.show();
        }
        new Thread(new PresenterTask(this, 3)).start();
    }

    public final void compressSelected() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.setMessage(getString(R.string.lbl_compress_msg));
            dialog.show();
        }
        new Thread(new PresenterTask(this, 2)).start();
    }

    /**
     * Renames file in its own folder to newFileName; an existing target only shows the "already
     * exists" dialog. The row at selectedIndex follows the rename.
     */
    public final void renameFile(File file, String newFileName) {
        // The target sits in the same folder as file. If a file with that name already exists,
        // only the notice opens and nothing is renamed.
        File newFile = new File(file.getParent() + "/" + newFileName);
        if (newFile.exists()) {
            Dialog existDialog = new Dialog(getActivity(), R.style.all_Dialog);
            StringUtils.configureDialog(existDialog, 1, true, R.layout.dialog_alreday_exist, true).setBackgroundDrawable(new ColorDrawable(0));
            // Gravity 17 is Gravity.CENTER.
            existDialog.getWindow().setGravity(17);
            existDialog.setOnCancelListener(new PresenterDialogCancelListener(1));
            existDialog.findViewById(R.id.lin_alredy_ok).setOnClickListener(new PresenterDialogClickListener(this, existDialog, 4));
            fm_AppOpenAds.is_showing = true;
            existDialog.show();
            return;
        }
        // Files outside the SD card path, or any file when that path is unknown, use
        // File.renameTo. Files on the SD card go through File_Storage_fun with only the new name.
        // A failure returns quietly, with no toast and no event.
        boolean renamed = storagePath == null || storagePath.isEmpty() || !file.getPath().contains(storagePath)
                ? file.renameTo(newFile)
                : File_Storage_fun.storage_renameFile(file, newFileName, getActivity());
        if (!renamed) {
            return;
        }
        // The new path is scanned so the system media index knows about the renamed file.
        MediaScannerConnection.scanFile(getActivity(), new String[]{newFile.getPath()}, null, new ScanCompletedListener(1));
        // The row at selectedIndex is taken to be the renamed file. The bounds check protects
        // against a list that has shrunk since the selection.
        if (selectedIndex < documentList.size()) {
            documentList.get(selectedIndex).setDoc_file_path(newFile.getPath());
            documentList.get(selectedIndex).setDoc_filename(newFile.getName());
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        Toast.makeText(getActivity(), getString(R.string.lbl_rename_sucess), Toast.LENGTH_SHORT).show();
        File_RxBus.getRxbus_Instance().file_Rxbus_post(new FileRenamedEvent(file, newFile));
        // The list is sorted again with the saved sort code, since the new name can change where
        // the row belongs.
        applySort(File_Share_Pref_Manag.get_value_sort(getActivity()));
    }

    /** mm:ss, or hh:mm:ss from one hour: 65000 ms gives "01:05". */
    public final String formatDuration(int millis) {
        // For example, 3725000 ms gives hours 1, minutes 62 − 60 = 2 and seconds 3725 − 3720 = 5,
        // so the hh:mm:ss branch is taken.
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hours);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis));
        String minuteText = minutes < 10 ? FileNameUtils.concatLong("0", minutes) : String.valueOf(minutes);
        String secondText = seconds < 10 ? FileNameUtils.concatLong("0", seconds) : String.valueOf(seconds);
        if (hours == 0) {
            return minuteText + ":" + secondText;
        }
        String hourText = hours < 10 ? FileNameUtils.concatLong("0", hours) : String.valueOf(hours);
        return hourText + ":" + minuteText + ":" + secondText;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.lin_send) {
            // Each branch sets fm_AppOpenAds.is_showing before it opens its chooser, dialog or
            // menu. onResume and RenameDialogButtonListener are the places here that set it back
            // to false.
            fm_AppOpenAds.is_showing = true;
            shareSelected();
        } else if (id == R.id.lin_compress) {
            fm_AppOpenAds.is_showing = true;
            Dialog compressDialog = new Dialog(getActivity(), R.style.all_Dialog);
            AppCompatEditText nameInput = (AppCompatEditText) StringUtils.setupDialogWindow(0,
                    StringUtils.configureDialog(compressDialog, 1, true, R.layout.dialog_comp, true), compressDialog, 17, R.id.edt_cname);
            // OK hands the name field to ZipNameClickListener mode 4. Cancel uses
            // PresenterDialogClickListener mode 5, and back uses cancel listener mode 2.
            compressDialog.findViewById(R.id.lin_ok).setOnClickListener(new ZipNameClickListener(this, nameInput, compressDialog, 4));
            compressDialog.findViewById(R.id.lin_cancel).setOnClickListener(new PresenterDialogClickListener(this, compressDialog, 5));
            compressDialog.setOnCancelListener(new PresenterDialogCancelListener(2));
            compressDialog.show();
        } else if (id == R.id.lin_copy || id == R.id.lin_move) {
            fm_AppOpenAds.is_showing = true;
            // true copies, false moves; the storage browser reads it.
            file_Custome.file_CopyData = id == R.id.lin_copy;
            CopyMoveDialog copyMoveDialog = new CopyMoveDialog();
            // The same id test picks the handler mode: 0 for copy, 1 for move.
            copyMoveDialog.listener = new DocumentSelectionHandler2(this, id == R.id.lin_copy ? 0 : 1);
            copyMoveDialog.show(getChildFragmentManager(), "copy move dialog");
        } else if (id == R.id.lin_delete) {
            fm_AppOpenAds.is_showing = true;
            Dialog deleteDialog = new Dialog(getActivity(), R.style.all_Dialog);
            StringUtils.configureDialog(deleteDialog, 1, true, R.layout.dialog_delete, true).setBackgroundDrawable(new ColorDrawable(0));
            deleteDialog.getWindow().setGravity(17);
            // The dialog is shown before its buttons get listeners. Cancel uses mode 6, delete
            // mode 7, and back cancel listener mode 3.
            deleteDialog.show();
            deleteDialog.findViewById(R.id.lin_cancel).setOnClickListener(new PresenterDialogClickListener(this, deleteDialog, 6));
            deleteDialog.findViewById(R.id.lin_delete).setOnClickListener(new PresenterDialogClickListener(this, deleteDialog, 7));
            deleteDialog.setOnCancelListener(new PresenterDialogCancelListener(3));
        } else if (id == R.id.lin_more) {
            fm_AppOpenAds.is_showing = true;
            PopupMenu popupMenu = new PopupMenu(getActivity(), moreButton);
            popupMenu.getMenuInflater().inflate(R.menu.extra_menu_storage, popupMenu.getMenu());
            // Rename and details are shown only for a single selection, matching the more button's
            // own enabled state. Menu choices go to FileMenuListener mode 0.
            boolean single = selectedCount == 1;
            StringUtils.setMenuItemsVisible(popupMenu, R.id.item_rename, single, R.id.item_details, single);
            popupMenu.setOnMenuItemClickListener(new FileMenuListener(this, 0));
            popupMenu.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 300 returns the SD card grant; the delete (1) or compress (3) waiting on it runs.
        if (requestCode != 300 || resultCode != -1 || data == null || data.getData() == null) {
            return;
        }
        Uri tree = data.getData();
        // The tree URI is saved first. Then only the read and write bits from the returned flags
        // are taken as a persistable grant, so access lasts past a restart. If that call fails,
        // the pending action still runs.
        File_Share_Pref_Manag.set_file_SDCard_Uri(getActivity(), tree.toString());
        try {
            getActivity().getContentResolver().takePersistableUriPermission(tree,
                    data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pendingAction == 1) {
            deleteSelected();
        } else if (pendingAction == 3) {
            compressSelected();
        }
    }
}
