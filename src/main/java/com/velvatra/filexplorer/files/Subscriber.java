/*
 * A Fragment that lists document files and keeps a bottom action bar (send, copy, move, delete,
 * compress, more) in step with which rows are selected. onCreate subscribes this fragment to
 * several bus event classes, and onCreateView binds the views, starts a background
 * FileTaskRunnable in mode 1, prepares the compress folder and builds one reusable progress
 * dialog. Selection changes go through updateSelection, which counts the selected rows, toggles
 * every action button and tells the host activity what to show. The documents list is shared with
 * the adapter, so sorting, renaming and removal change it in place and then notify the adapter.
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
import android.view.Gravity;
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
 * Several methods cast host to All_file_Document_Activity, so the fragment only works inside that
 * activity.
 */
public class Subscriber extends Fragment implements View.OnClickListener {


    /**
     * Assigned only by setupList when the list is non-empty; sortDocuments and renameFile notify
     * it without a null check, so they rely on that having happened.
     */
    public FileListAdapter adapter;
    public ImageView compressIcon, copyIcon, deleteIcon, moreIcon, moveIcon, sendIcon;
    public LinearLayout bottomView, emptyView, compressButton, copyButton, deleteButton, moreButton, moveButton, sendButton;
    public ProgressBar loader;
    public TextView compressText, copyText, deleteText, moreText, moveText, sendText;
    /**
     * compressPath is the compress folder made in onCreateView, and storagePath is the
     * external-storage root from file_Utils; any file whose path contains storagePath is handled
     * as external storage.
     */
    public String compressPath, rootPath, storagePath;
    /**
     * Read after the storage access grant in onActivityResult: 1 resumes deleteSelected, 3 resumes
     * compressSelected, and any other value resumes nothing.
     */
    public int pendingAction = 0;

    /**
     * The adapter is built on this same list, so Collections.sort and remove calls here reorder or
     * shrink what is on screen once the adapter is notified.
     */
    public final ArrayList<Storage_Document_pojo> documents = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * selectedIndex ends as the index of the last selected row found by updateSelection;
     * renameFile writes to that index, which is why rename is only offered when selectedCount is
     * 1.
     */
    public int selectedIndex = 0, selectedCount = 0;
    /**
     * True when at least one selected path lies under storagePath; copyOrMove copies it into
     * file_Custome.check_file_SdCard.
     */
    public boolean selectedInStorage = false;

    public ProgressDialog progressDialog;


    public FileActionMarker host;

    public final String[] fileExtensions = {".xml"};

    /**
     * Stores the activity as host so the selection callbacks can reach its toolbar methods.
     */
    public Subscriber(All_file_Document_Activity host) {
        this.host = host;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them. An
     * instance created this way has a null host until onCreate takes it from the activity.
     */
    public Subscriber() {
    }

    // Refreshes the bottom action bar and the host toolbar after the selection changed.
    public static void updateSelection(final Subscriber fragment) {
        // a1 gets one entry per selected favorite and a2 one per selected non-favorite; only their
        // sizes are used.
        ArrayList a1 = new ArrayList();
        ArrayList a2 = new ArrayList();
        boolean selectedInStorage_val = false;
        int selectedCount_val = 0;
        if (fragment.documents != null && fragment.documents.size() != 0) {
            for (int i = 0; i < fragment.documents.size(); i++) {
                if (((Storage_Document_pojo) fragment.documents.get(i)).isDoc_file_Selected()) {
                    selectedCount_val++;
                    fragment.selectedIndex = i;
                    if (((Storage_Document_pojo) fragment.documents.get(i)).isDoc_file_isFavorite()) {
                        a1.add(1);
                    } else {
                        a2.add(0);
                    }
                    // The !selectedInStorage_val test stops repeating the path check once one
                    // selected file under storagePath has been found.
                    if (!selectedInStorage_val && fragment.storagePath != null && !fragment.storagePath.equalsIgnoreCase("") && ((Storage_Document_pojo) fragment.documents.get(i)).getDoc_file_path().contains(fragment.storagePath)) {
                        selectedInStorage_val = true;
                    }

                }
            }
        }
        // shouldHide is true only when the selection is all favorites or all non-favorites. For
        // example, 2 favorites and 0 others gives shouldHide and favStatus true; 1 favorite plus 1
        // other leaves both false, and so does an empty selection.
        boolean shouldHide = false;
        boolean favStatus = false;
        if (a2.size() == 0 && a1.size() != 0) {
            shouldHide = true;
            favStatus = true;
        } else if (a2.size() != 0 && a1.size() == 0) {
            shouldHide = true;
            favStatus = false;
        }
        fragment.selectedInStorage = selectedInStorage_val;
        fragment.selectedCount = selectedCount_val;
        // Made visible first, then hidden again below when nothing is selected.
        fragment.bottomView.setVisibility(View.VISIBLE);
        // No selection gives both flags false; all favorites gives isFavorite true; a mixed or
        // all-non-favorite selection leaves favStatus false and so sets isUnFavorite true.
        boolean isFavorite = false, isUnFavorite = false;
        if (selectedCount_val == 0) {
            isFavorite = false;
            isUnFavorite = false;
        } else if (!favStatus) {
            isFavorite = false;
            isUnFavorite = true;
        } else {
            isFavorite = true;
            isUnFavorite = false;
        }
        View file_BottomView = fragment.bottomView;
        // Throws ClassCastException if host is not an All_file_Document_Activity.
        All_file_Document_Activity documentActivity = (All_file_Document_Activity) fragment.host;
        if (selectedCount_val == 0) {
            file_BottomView.setVisibility(View.GONE);
            documentActivity.showSelectionBar(selectedCount_val, true, false);
            // clearSelection also resets the row flags, notifies the adapter and calls
            // showSelectionBar(0, true, false) on the host once more.
            fragment.clearSelection();
        } else {
            file_BottomView.setVisibility(View.VISIBLE);
            documentActivity.showSelectionActions(selectedCount_val, isFavorite, isUnFavorite, shouldHide);
        }
        LinearLayout senView = fragment.sendButton;
        ImageView senIv = fragment.sendIcon;
        TextView sendTv = fragment.sendText;
        // All six action buttons are switched together, so any selection of one or more enables
        // every action, including compress and more.
        if (selectedCount_val == 0) {
            fragment.disableAction(senView, senIv, sendTv);
            fragment.disableAction(fragment.moveButton, fragment.moveIcon, fragment.moveText);
            fragment.disableAction(fragment.deleteButton, fragment.deleteIcon, fragment.deleteText);
            fragment.disableAction(fragment.copyButton, fragment.copyIcon, fragment.copyText);
            fragment.disableAction(fragment.moreButton, fragment.moreIcon, fragment.moreText);
            fragment.disableAction(fragment.moreButton, fragment.moreIcon, fragment.moreText);
            fragment.disableAction(fragment.compressButton, fragment.compressIcon, fragment.compressText);
        } else {
            fragment.enableAction(senView, senIv, sendTv);
            fragment.enableAction(fragment.moveButton, fragment.moveIcon, fragment.moveText);
            fragment.enableAction(fragment.deleteButton, fragment.deleteIcon, fragment.deleteText);
            fragment.enableAction(fragment.copyButton, fragment.copyIcon, fragment.copyText);
            fragment.enableAction(fragment.moreButton, fragment.moreIcon, fragment.moreText);
            fragment.enableAction(fragment.compressButton, fragment.compressIcon, fragment.compressText);
        }

    }

    /**
     * Splits milliseconds into hours, leftover minutes and leftover seconds, with values under 10
     * passed through concatLong with "0". For example, 3725000 ms gives hours 1, minutes 62 - 60 =
     * 2 and seconds 3725 - 62*60 = 5. The hour part is included only when hours is non-zero, so
     * 65000 ms yields only minutes 1 and seconds 5.
     */
    public final String formatDuration(int milliseconds) {
        long hours = TimeUnit.MILLISECONDS.toHours(milliseconds);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(hours);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds));

        String minStr = (minutes < 10) ? FileNameUtils.concatLong("0", minutes) : String.valueOf(minutes);
        String secStr = (seconds < 10) ? FileNameUtils.concatLong("0", seconds) : String.valueOf(seconds);
        String hrStr = (hours < 10) ? FileNameUtils.concatLong("0", hours) : String.valueOf(hours);

        if (hours == 0) {
            return StringUtils.concatPlainThree(minStr, ":", secStr);
        } else {
            return StringUtils.concatPlainFive(hrStr, ":", minStr, ":", secStr);
        }
    }

    /**
     * The new name is placed in the same parent directory. If that target already exists, a notice
     * dialog is shown and nothing is renamed.
     */
    public final void renameFile(File file, String newName) {
        File newFile = new File(file.getParent() + "/" + newName);

        file.getPath();
        newFile.getPath();
        if (newFile.exists()) {
            Dialog dialog = new Dialog(getActivity(), R.style.all_Dialog);
            // 17 is Gravity.CENTER; the returned view is the OK button of the already-exists
            // dialog.
            LinearLayout linearLayout = (LinearLayout) StringUtils.setupDialogWindow(0, StringUtils.configureDialog(dialog, 1, true, R.layout.dialog_alreday_exist, true), dialog, 17, R.id.lin_alredy_ok);
            linearLayout.setOnClickListener(new DialogDismissListener(this, dialog, 4));
            dialog.show();
            return;
        }

        boolean success;
        // Files under storagePath are renamed through File_Storage_fun with the activity, and all
        // other files through File.renameTo. A failed rename shows nothing and leaves the list as
        // it was.
        if (storagePath != null && !storagePath.equalsIgnoreCase("") && file.getPath().contains(storagePath)) {
            success = File_Storage_fun.storage_renameFile(file, newName, getActivity());
        } else {
            success = file.renameTo(newFile);
        }
        if (success) {
            // The new path is passed to the media scanner so the renamed file is indexed under its
            // new name.
            MediaScannerConnection.scanFile(getActivity(), new String[]{newFile.getPath()}, null,
                    new SilentScanListener(1));
            ((Storage_Document_pojo) documents.get(selectedIndex)).setDoc_file_path(newFile.getPath());
            ((Storage_Document_pojo) documents.get(selectedIndex)).setDoc_filename(newFile.getName());
            // The update is written to documents[selectedIndex], so this relies on selectedIndex
            // still pointing at the renamed row.
            adapter.notifyItemChanged(selectedIndex);
            Toast.makeText(getActivity(), getResources().getString(R.string.lbl_rename_sucess), Toast.LENGTH_SHORT).show();
            // This fragment subscribes to FileRenamedEvent in onCreate, so it receives this post
            // as well as any other subscriber.
            File_RxBus.getRxbus_Instance().file_Rxbus_post(new FileRenamedEvent(file, newFile));
            // Re-sorts with the saved sort choice so the new name takes its place in the current
            // order.
            sortDocuments(File_Share_Pref_Manag.get_value_sort(getActivity()));
        }
    }



    /**
     * The empty case returns before any adapter is created, so adapter keeps whatever value it had
     * before. Each non-empty call builds a new layout manager and a new adapter in display mode 2.
     */
    public final void setupList() {
        loader.setVisibility(View.GONE);
        if (documents == null || documents.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FileListAdapter(getActivity(), documents, 2);
        recyclerView.setAdapter(adapter);
        // The click and long-click listeners are static on FileListAdapter, so the latest
        // setupList call replaces them for every adapter instance.
        FileListAdapter.textClickHandler = new StorageEventHandler(this, 4);
        FileListAdapter.textLongClickHandler = new ConsumerAdapter(this, 4);
    }

    /**
     * Every branch sets fm_AppOpenAds.is_showing before opening a dialog, menu or chooser; after a
     * share, onResume clears it again.
     */
    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.lin_compress) {
            fm_AppOpenAds.is_showing = true;
            Dialog dialog = new Dialog(getActivity(), R.style.all_Dialog);
            // The name field from the compress dialog is handed to ZipNameClickListener, which
            // runs when OK is pressed.
            AppCompatEditText fileName = (AppCompatEditText) StringUtils.setupDialogWindow(0, StringUtils.configureDialog(dialog, 1, true, R.layout.dialog_comp, true), dialog, 17, R.id.edt_cname);
            ((LinearLayout) dialog.findViewById(R.id.lin_ok)).setOnClickListener(new ZipNameClickListener(this, fileName, dialog, 10));
            ((LinearLayout) dialog.findViewById(R.id.lin_cancel)).setOnClickListener(new DialogDismissListener(this, dialog, 5));
            dialog.setOnCancelListener(new AdDialogCancelListener(2));
            dialog.show();
        } else if (v.getId() == R.id.lin_copy) {
            fm_AppOpenAds.is_showing = true;
            // file_CopyData is a static flag: true here for copy and false in the move branch. The
            // dialog listener gets StorageEventHandler mode 0 for copy and mode 1 for move.
            file_Custome.file_CopyData = true;
            CopyMoveDialog dialogFragment = new CopyMoveDialog();
            dialogFragment.listener = new StorageEventHandler(this, 0);
            dialogFragment.show(getChildFragmentManager(), "copy move dialog");
        } else if (v.getId() == R.id.lin_delete) {
            fm_AppOpenAds.is_showing = true;
            Dialog dialog = new Dialog(getActivity(), R.style.all_Dialog);
            // ColorDrawable(0) makes the window background fully transparent. The listeners are
            // attached after show, once the dialog content exists.
            StringUtils.configureDialog(dialog, 1, true, R.layout.dialog_delete, true).setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.show();
            View cancelView = (LinearLayout) dialog.findViewById(R.id.lin_cancel);
            View deleteView = (LinearLayout) dialog.findViewById(R.id.lin_delete);
            cancelView.setOnClickListener(new DialogDismissListener(this, dialog, 6));

            deleteView.setOnClickListener(new DialogDismissListener(this, dialog, 7));
            dialog.setOnCancelListener(new AdDialogCancelListener(3));
        } else if (v.getId() == R.id.lin_more) {
            fm_AppOpenAds.is_showing = true;
            PopupMenu menu = new PopupMenu(getActivity(), moreButton);
            menu.getMenuInflater().inflate(R.menu.extra_menu_storage, menu.getMenu());
            // Rename and details act on one file through selectedIndex, so they are shown only
            // when exactly one row is selected.
            if (selectedCount == 1) {
                StringUtils.setMenuItemsVisible(menu, R.id.item_rename, true, R.id.item_details, true);
            } else {
                StringUtils.setMenuItemsVisible(menu, R.id.item_rename, false, R.id.item_details, false);
            }
            menu.setOnMenuItemClickListener(new FileMenuListener(this, 6));
            menu.show();
        } else if (v.getId() == R.id.lin_move) {
            fm_AppOpenAds.is_showing = true;
            file_Custome.file_CopyData = false;
            CopyMoveDialog dialogFragment2 = new CopyMoveDialog();
            dialogFragment2.listener = new StorageEventHandler(this, 1);
            dialogFragment2.show(getChildFragmentManager(), "copy move dialog");
        } else if (v.getId() == R.id.lin_send) {
            fm_AppOpenAds.is_showing = true;
            shareSelected();
        }
    }

    /** The bus subscriptions made in onCreate end with the tab. */
    @Override
    public final void onDestroy() {
        // Unregisters using the same key, this, that every Rxbus_addSubscription call in onCreate
        // uses.
        File_RxBus.getRxbus_Instance().Rxbus_unregister(this);
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the framework recreates the fragment through the no-argument constructor, host is
        // taken from the activity. If the activity is not an All_file_Document_Activity, host
        // stays null.
        if (host == null && getActivity() instanceof All_file_Document_Activity) {
            host = (All_file_Document_Activity) getActivity();
        }
        // Each line registers, keyed by this fragment, one event class on the io scheduler with a
        // handler object and an error object tagged by a mode number. FavoriteEvent uses mode 3,
        // FileRenamedEvent 2, ItemGroup 0 and FileDeletedEvent 1 of StorageEventHandler. FileList
        // uses mode 0, FilterEvent 1, SortChangedEvent 2 and CompressCompletedEvent 3 of
        // FileListEventHandler.
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(FavoriteEvent.class).g(Schedulers.io())).f(new StorageEventHandler(this, 3), new ConsumerAdapter(this, 3)));

        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(FileRenamedEvent.class).g(Schedulers.io())).f(new StorageEventHandler(this, 2), new ConsumerAdapter(this, 2)));

        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(FileList.class).g(Schedulers.io())).f(new FileListEventHandler(this, 0), new RxErrorSubscriber(0)));



        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(ItemGroup.class).g(Schedulers.io())).f(new StorageEventHandler(this, 0), new ConsumerAdapter(this, 0)));

        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(FilterEvent.class).g(Schedulers.io())).f(new FileListEventHandler(this, 1), new RxErrorSubscriber(1)));

        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(SortChangedEvent.class).g(Schedulers.io())).f(new FileListEventHandler(this, 2), new RxErrorSubscriber(2)));

        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(CompressCompletedEvent.class).g(Schedulers.io())).f(new FileListEventHandler(this, 3), new RxErrorSubscriber(3)));

        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(FileDeletedEvent.class).g(Schedulers.io())).f(new StorageEventHandler(this, 1), new ConsumerAdapter(this, 1)));
    }



    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view field must be bound here before updateSelection, clearSelection or setupList
        // can run, because they use these fields without null checks.
        View view = inflater.inflate(R.layout.frag_doc, container, false);
        compressIcon = (ImageView) view.findViewById(R.id.iv_compress);
        copyIcon = (ImageView) view.findViewById(R.id.iv_copy);
        deleteIcon = (ImageView) view.findViewById(R.id.iv_delete);
        moreIcon = (ImageView) view.findViewById(R.id.iv_more);
        moveIcon = (ImageView) view.findViewById(R.id.iv_move);
        sendIcon = (ImageView) view.findViewById(R.id.img_send);
        bottomView = (LinearLayout) view.findViewById(R.id.lin_bottom_view);
        emptyView = (LinearLayout) view.findViewById(R.id.lin_view_empty);
        compressButton = (LinearLayout) view.findViewById(R.id.lin_compress);
        copyButton = (LinearLayout) view.findViewById(R.id.lin_copy);
        deleteButton = (LinearLayout) view.findViewById(R.id.lin_delete);
        moreButton = (LinearLayout) view.findViewById(R.id.lin_more);
        moveButton = (LinearLayout) view.findViewById(R.id.lin_move);
        sendButton = (LinearLayout) view.findViewById(R.id.lin_send);
        loader = (ProgressBar) view.findViewById(R.id.pb_loader);
        recyclerView = (RecyclerView) view.findViewById(R.id.rev_doc_data);
        compressText = (TextView) view.findViewById(R.id.tv_compress);
        copyText = (TextView) view.findViewById(R.id.tv_copy);
        deleteText = (TextView) view.findViewById(R.id.tv_delete);
        moreText = (TextView) view.findViewById(R.id.tv_more);
        moveText = (TextView) view.findViewById(R.id.tv_move);
        sendText = (TextView) view.findViewById(R.id.send_txt);

        compressButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        moveButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // The loader stays visible until setupList hides it.
        loader.setVisibility(View.VISIBLE);
        moreIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.f_ic_more));
        // Runs FileTaskRunnable mode 1 on a plain new thread, separate from the bus subscriptions.
        new Thread(new FileTaskRunnable(this, 1)).start();
        // Creates <external storage>/<app_name>/<compress label> when it is missing; the mkdirs
        // results are not checked.
        File zipDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name));
        if (!zipDir.exists()) {
            zipDir.mkdirs();
        }
        File compFile = new File(zipDir.getPath() + "/" + getString(R.string.lbl_file_compress));
        if (!compFile.exists()) {
            compFile.mkdirs();
        }
        compressPath = compFile.getPath();
        storagePath = file_Utils.StoragePath(getActivity(), "ExternalStorage");

        // One dialog serves both delete and compress, and each of those resets the message before
        // showing it. requestWindowFeature(1) is Window.FEATURE_NO_TITLE, and the dialog cannot be
        // cancelled by the user.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.requestWindowFeature(1);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.lbl_delet_file));
        progressDialog.setCanceledOnTouchOutside(false);
        return view;
    }

    /**
     * Sort codes 1 to 4 map to DocumentComparator3 modes 0, 1, 3 and 2 (codes 3 and 4 are
     * crossed). Codes 5 and 6 sort by selection with selected rows first or last. Any other code,
     * or an empty list, leaves the order unchanged.
     */
    public final void sortDocuments(int type) {
        switch (type) {
            case 1:
                if (documents != null && documents.size() != 0) {
                    Collections.sort(documents, new DocumentComparator3(0));
                    adapter.notifyDataSetChanged();
                }
                return;
            case 2:
                if (documents != null && documents.size() != 0) {
                    Collections.sort(documents, new DocumentComparator3(1));
                    adapter.notifyDataSetChanged();
                }
                return;
            case 3:
                if (documents != null && documents.size() != 0) {
                    Collections.sort(documents, new DocumentComparator3(3));
                    adapter.notifyDataSetChanged();
                }
                return;
            case 4:
                if (documents != null && documents.size() != 0) {
                    Collections.sort(documents, new DocumentComparator3(2));
                    adapter.notifyDataSetChanged();
                }
                return;
            case 5:
                if (documents != null && documents.size() != 0) {
                    sortBySelection(true);
                    adapter.notifyDataSetChanged();
                }
                return;
            case 6:
                if (documents != null && documents.size() != 0) {
                    sortBySelection(false);
                    adapter.notifyDataSetChanged();
                }
                return;
            default:
                return;
        }
    }


    /**
     * Uses SortComparator mode 12 with the flag choosing whether selected rows go first. The sort
     * works in place on the shared list.
     */
    public final void sortBySelection(boolean isSelectedFirst) {
        SortComparator selectionComparator = new SortComparator(this, isSelectedFirst, 12);
        Collections.sort(documents, selectionComparator);
    }

    /**
     * shareState 1 tells onResume to clear is_showing once the user returns from the chooser.
     */
    public final void shareSelected() {
        AppConstants.shareState = 1;
        AppConstants.shareInProgress = true;
        fm_AppOpenAds.is_showing = true;
        ArrayList uris = new ArrayList();
        Intent shareIntent = new Intent("android.intent.action.SEND_MULTIPLE");
        for (int i = 0; i < documents.size(); i++) {
            if (((Storage_Document_pojo) documents.get(i)).isDoc_file_Selected()) {
                // Each selected path becomes a content URI from the FileProvider whose authority
                // is the package name plus ".provider".
                uris.add(FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", new File(((Storage_Document_pojo) documents.get(i)).getDoc_file_path())));
            }
        }
        shareIntent.setType("*/*");
        shareIntent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
        shareIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
        // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
        // shared URIs.
        shareIntent.addFlags(1);
        getActivity().startActivity(Intent.createChooser(shareIntent, "Share with..."));
    }

    /**
     * Fills the static file_Custome.arrayList_past with the selected files that still exist on
     * disk and silently skips missing ones. The storage activity started here reads that list,
     * together with the "CopyMove" type and the storage type extra.
     */
    public final void copyOrMove(String type) {
        file_Custome.check_file_SdCard = selectedInStorage;
        file_Custome.arrayList_past = new ArrayList();
        if (documents != null && documents.size() != 0) {
            for (int i = 0; i < documents.size(); i++) {
                if (((Storage_Document_pojo) documents.get(i)).isDoc_file_Selected()) {
                    File file = new File(((Storage_Document_pojo) documents.get(i)).getDoc_file_path());
                    if (file.exists()) {
                        file_Custome.arrayList_past.add(file);
                    }
                }
            }
        }
        // The list is built before clearSelection because clearing resets the selected flags it
        // reads. If no selected file exists, the user sees a toast and the selection is kept.
        if (file_Custome.arrayList_past != null && file_Custome.arrayList_past.size() != 0) {
            clearSelection();
            Intent intent = new Intent(getActivity(), All_File_Storage_Activity.class);
            intent.putExtra("type", "CopyMove");
            intent.putExtra("storageType", type);
            getActivity().startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "Please select file", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The shared dialog is shown only when it is not already visible. FileTaskRunnable mode 3 then
     * runs on a new thread.
     */
    public final void deleteSelected() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage(getString(R.string.lbl_delet_file));
            progressDialog.show();
        }
        new Thread(new FileTaskRunnable(this, 3)).start();
    }

    /**
     * Greys the button with invisible_color and makes it unclickable; enableAction reverses this
     * with black.
     */
    public final void disableAction(LinearLayout button, ImageView icon, TextView text) {
        button.setClickable(false);
        button.setEnabled(false);
        icon.setColorFilter(ColorUtils.getColor(getContext(), R.color.invisible_color), PorterDuff.Mode.SRC_IN);
        text.setTextColor(getResources().getColor(R.color.invisible_color));
    }

    // Request code 300 returns the SD card access grant.
    @Override
    public final void onActivityResult(int i, int resultCode, Intent intent) {
        Uri data;
        super.onActivityResult(i, resultCode, intent);
        if (i == 300) {
            // The previously saved URI is read before the new one can overwrite it.
            String uri_string = File_Share_Pref_Manag.get_file_SDCard_Uri(getActivity());
            Uri parse = uri_string != null ? Uri.parse(uri_string) : null;
            if (resultCode == -1) {
                data = intent.getData();
                if (data != null) {
                    // Saves the new tree URI first, then resumes whichever action was waiting for
                    // access.
                    File_Share_Pref_Manag.set_file_SDCard_Uri(getActivity(), data.toString());
                    if (pendingAction == 1) {
                        deleteSelected();
                    } else if (pendingAction == 3) {
                        compressSelected();
                    }
                }
            } else {
                data = null;
            }
            // On any non-OK result data was set to null, so this returns without saving or
            // resuming anything.
            if (resultCode != -1) {
                if (data != null) {
                    File_Share_Pref_Manag.set_file_SDCard_Uri(getActivity(), parse.toString());
                    if (pendingAction == 1) {
                        deleteSelected();
                    } else if (pendingAction == 3) {
                        compressSelected();
                    }
                }
                return;
            }
            try {
                // Only on OK: flags & 3 keeps the read and write grant bits, and the grant is made
                // persistent. A failure is printed and otherwise ignored.
                getActivity().getContentResolver().takePersistableUriPermission(data, intent.getFlags() & 3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs once after a share: shareState is moved to -1 so later resumes leave is_showing
        // alone.
        if (AppConstants.shareState == 1) {
            AppConstants.shareState = -1;
            fm_AppOpenAds.is_showing = false;
        }
    }

    /**
     * Resets both the selected and the checkbox-visible flags on every row. The host bar is reset
     * even when the list is empty, but the adapter and bottom bar are then left untouched.
     */
    public final void clearSelection() {
        if (this.documents != null && this.documents.size() != 0) {
            for (int i = 0; i < this.documents.size(); i++) {
                ((Storage_Document_pojo) this.documents.get(i)).setDoc_file_Selected(false);
                ((Storage_Document_pojo) this.documents.get(i)).setDoc_select_Visible(false);
            }
            adapter.notifyDataSetChanged();
            bottomView.setVisibility(View.GONE);
            selectedCount = 0;
        }
        ((All_file_Document_Activity) host).showSelectionBar(0, true, false);
    }

    public final void enableAction(LinearLayout button, ImageView icon, TextView text) {
        button.setClickable(true);
        button.setEnabled(true);
        icon.setColorFilter(ColorUtils.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
        text.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Same pattern as deleteSelected, with the compress message and FileTaskRunnable mode 2.
     */
    public final void compressSelected() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage(getString(R.string.lbl_compress_msg));
            progressDialog.show();
        }
        new Thread(new FileTaskRunnable(this, 2)).start();
    }


    /**
     * Each entry must be a String path. For each one, only the first document whose path matches
     * ignoring case is removed. For example, ["/a/x.pdf"] against [/a/x.pdf, /A/X.PDF] removes
     * only the first. A null or empty argument changes nothing, including the views.
     */
    public final void removeDocuments(ArrayList arrayList) {
        if (!(arrayList == null || arrayList.size() == 0 || this.documents == null)) {
            for (int i = 0; i < arrayList.size(); i++) {
                int i2 = 0;
                while (true) {
                    if (i2 < this.documents.size()) {
                        if (((String) arrayList.get(i)).equalsIgnoreCase(((Storage_Document_pojo) this.documents.get(i2)).getDoc_file_path())) {
                            this.documents.remove(i2);
                            break;
                        }
                        i2++;
                    } else {
                        break;
                    }
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // After removal, the list and empty views are switched to match whether any documents
            // remain.
            if (this.documents == null || this.documents.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.VISIBLE);
                return;
            }
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }


}
