/*
 * Shows a list of documents in one tab and lets the user select rows and act on them through a
 * bottom bar: compress, copy, move, delete, share, and a "more" menu with rename and details. The
 * list is loaded on a worker thread started from onCreateView, and bus events received in onCreate
 * drive later refreshes, sorts, removals and renames. Every action reads the shared documents
 * list, which is both the adapter's data and the record of which rows are selected.
 * updateSelectionState recomputes the count, the storage flag and the bar state after each
 * selection change. Compress and delete can pause for SD card access and resume in
 * onActivityResult through pendingAction.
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
import android.view.Window;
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
 * Listens for clicks on the six bottom-bar buttons, which onCreateView wires to this fragment.
 */
public class ZipNameFragmentE extends Fragment implements View.OnClickListener {

    /**
     * compressPath is the compress subfolder created under the app folder in onCreateView.
     * storagePath is matched as a substring of file paths to tell whether a file is on that
     * storage, and an empty or null value means no file matches.
     */
    public String compressPath, storagePath;
    public ImageView compressIcon;
    public ImageView copyIcon;
    public ImageView deleteIcon;
    /**
     * Stays null until refreshList runs, and each call to refreshList replaces it with a new
     * adapter.
     */
    public FileListAdapter adapter;
    public ImageView moreIcon;
    public ImageView moveIcon;
    public String tempPath;
    public LinearLayout bottomView;
    public LinearLayout compressButton;
    public LinearLayout copyButton;
    public TextView compressText;
    public TextView copyText;
    public final String[] textExtensions = {".text/x-asm", ".txt", ".tex", ".text"};
    public TextView deleteText;
    public LinearLayout deleteButton;
    public LinearLayout emptyView;
    /**
     * Built once in onCreateView and reused by both deleteSelected and compressSelected, which
     * each set its message before showing it.
     */
    public ProgressDialog progressDialog;
    /**
     * The single list behind the adapter. Sorting, removal and rename change it in place, and each
     * row's selected flag is what the share, copy/move and state code read.
     */
    public final ArrayList<Storage_Document_pojo> documents = new ArrayList<>();
    public LinearLayout moreButton;
    public TextView moreText;
    public LinearLayout moveButton;
    public TextView moveText;
    public ImageView sendIcon;
    public LinearLayout sendButton;
    public TextView sendText;
    public ProgressBar loader;
    public RecyclerView recyclerView;
    /**
     * Written by updateSelectionState. The "more" menu offers rename and details only when this is
     * exactly 1.
     */
    public int selectedCount = 0;
    public int lastSelectedIndex = 0;
    // Action to resume after SD card access was granted: 1 delete, 3 compress
    public int pendingAction = 0;
    /**
     * True when at least one selected path contains storagePath. startCopyMove copies it into
     * file_Custome.check_file_SdCard.
     */
    public boolean selectedInStorage = false;
    /**
     * Cast to All_file_Document_Activity wherever it is used, so the host must be that activity.
     */
    public FileActionMarker activityCallback;

    /**
     * The framework re-creates fragments through a public no-argument constructor. In that case
     * onCreate fills activityCallback from the host activity.
     */
    public ZipNameFragmentE() {
    }

    public ZipNameFragmentE(All_file_Document_Activity activity) {
        activityCallback = activity;
    }

    /** The bus subscriptions made in onCreate end with the tab. */
    @Override
    public final void onDestroy() {
        File_RxBus.getRxbus_Instance().Rxbus_unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Covers the no-argument constructor path, where no activity was passed in.
        if (activityCallback == null && getActivity() instanceof All_file_Document_Activity) {
            activityCallback = (All_file_Document_Activity) getActivity();
        }
        // Eight subscriptions are registered, one per event type, all under this fragment as the
        // key so the single unregister in onDestroy removes them together. The number passed with
        // each callback object selects which handler that event gets.
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(FilterEvent.class).g(Schedulers.io()))
                .f(new FileListCallback(this, 1), new ErrorIgnoringConsumer(1)));
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(FileDeletedEvent.class).g(Schedulers.io()))
                .f(new DocumentRxNextAction(this, 1), new DocumentRxErrorAction(this, 1)));
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(FileRenamedEvent.class).g(Schedulers.io()))
                .f(new DocumentRxNextAction(this, 2), new DocumentRxErrorAction(this, 2)));
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(SortChangedEvent.class).g(Schedulers.io()))
                .f(new FileListCallback(this, 2), new ErrorIgnoringConsumer(2)));
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(FileList.class).g(Schedulers.io()))
                .f(new FileListCallback(this, 0), new ErrorIgnoringConsumer(0)));
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(ItemGroup.class).g(Schedulers.io()))
                .f(new DocumentRxNextAction(this, 0), new DocumentRxErrorAction(this, 0)));
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(CompressCompletedEvent.class).g(Schedulers.io()))
                .f(new DocumentRxNextAction(this, 3), new DocumentRxErrorAction(this, 3)));
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(FavoriteEvent.class).g(Schedulers.io()))
                .f(new FileListCallback(this, 3), new ErrorIgnoringConsumer(3)));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout must provide every id looked up below. A missing one leaves a null field that
        // the click wiring right after would hit.
        View inflate = layoutInflater.inflate(R.layout.frag_doc, viewGroup, false);
        compressIcon = inflate.findViewById(R.id.iv_compress);
        copyIcon = inflate.findViewById(R.id.iv_copy);
        deleteIcon = inflate.findViewById(R.id.iv_delete);
        moreIcon = inflate.findViewById(R.id.iv_more);
        moveIcon = inflate.findViewById(R.id.iv_move);
        sendIcon = inflate.findViewById(R.id.img_send);
        bottomView = inflate.findViewById(R.id.lin_bottom_view);
        emptyView = inflate.findViewById(R.id.lin_view_empty);
        compressButton = inflate.findViewById(R.id.lin_compress);
        copyButton = inflate.findViewById(R.id.lin_copy);
        deleteButton = inflate.findViewById(R.id.lin_delete);
        moreButton = inflate.findViewById(R.id.lin_more);
        moveButton = inflate.findViewById(R.id.lin_move);
        sendButton = inflate.findViewById(R.id.lin_send);
        loader = inflate.findViewById(R.id.pb_loader);
        recyclerView = inflate.findViewById(R.id.rev_doc_data);
        compressText = inflate.findViewById(R.id.tv_compress);
        copyText = inflate.findViewById(R.id.tv_copy);
        deleteText = inflate.findViewById(R.id.tv_delete);
        moreText = inflate.findViewById(R.id.tv_more);
        moveText = inflate.findViewById(R.id.tv_move);
        sendText = inflate.findViewById(R.id.send_txt);
        compressButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        moveButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // The loader stays visible until refreshList hides it, once the list is ready.
        loader.setVisibility(View.VISIBLE);
        moreIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.f_ic_more));
        // Loads the document list on a new thread so inflation is not blocked.
        new Thread(new WorkerTask(this, 1)).start();
        // Ensures the app folder and then its compress subfolder exist. mkdirs also creates any
        // missing parent folders.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name));
        if (!file.exists()) {
            file.mkdirs();
        }
        File file2 = new File(file.getPath() + "/"+ getString(R.string.lbl_file_compress));
        if (!file2.exists()) {
            file2.mkdirs();
        }
        compressPath = file2.getPath();
        storagePath = file_Utils.StoragePath(getActivity(), "ExternalStorage");
        // Non-cancelable and untitled, so a running delete or compress cannot be dismissed by back
        // press or an outside touch.
        ProgressDialog progressDialog = new ProgressDialog(this.getActivity());
        this.progressDialog = progressDialog;
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.lbl_delet_file));
        progressDialog.setCanceledOnTouchOutside(false);
        return inflate;
    }

    /**
     * Hides the loader, then either shows the empty view (list null or empty) or builds a fresh
     * layout manager and adapter over documents.
     */
    public void refreshList() {
        loader.setVisibility(View.GONE);
        ArrayList arrayList = documents;
        if (arrayList == null || arrayList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        RecyclerView recyclerView2 = recyclerView;
        recyclerView2.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FileListAdapter(getActivity(), arrayList, 5);
        recyclerView.setAdapter(adapter);
        // These adapter callbacks are static fields, so whichever fragment refreshed last receives
        // the adapter's callbacks.
        FileListAdapter.folderAdapter = new DocumentRxNextAction(this, 4);
        FileListAdapter.storageAdapter = new DocumentRxErrorAction(this, 4);
    }

    /**
     * Maps the saved sort code to a comparator argument: 1→0, 2→1, 3→3, 4→2. Codes 5 and 6 sort by
     * favourite with true or false. Any other code returns without touching the adapter. With a
     * non-empty list, the adapter must already exist (refreshList has run), because
     * notifyDataSetChanged is called on it.
     */
    public void sortDocuments(int i) {
        ArrayList arrayList2 = documents;
        switch (i) {
            case 1:
                if (arrayList2 == null || arrayList2.size() == 0) {
                    return;
                }
                Collections.sort(arrayList2, new DocumentComparator4(0));
                break;
            case 2:
                if (arrayList2 == null || arrayList2.size() == 0) {
                    return;
                }
                Collections.sort(arrayList2, new DocumentComparator4(1));
                break;
            case 3:
                if (arrayList2 == null || arrayList2.size() == 0) {
                    return;
                }
                Collections.sort(arrayList2, new DocumentComparator4(3));
                break;
            case 4:
                if (arrayList2 == null || arrayList2.size() == 0) {
                    return;
                }
                Collections.sort(arrayList2, new DocumentComparator4(2));
                break;
            case 5:
                if (arrayList2 == null || arrayList2.size() == 0) {
                    return;
                }
                sortByFavorite(true);
                break;
            case 6:
                if (arrayList2 == null || arrayList2.size() == 0) {
                    return;
                }
                sortByFavorite(false);
                break;
            default:
                return;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Sorts documents in place with a SortComparator built from this fragment, the flag and 10.
     * The caller is responsible for notifying the adapter.
     */
    public void sortByFavorite(boolean z) {
        ArrayList arrayList = documents;
        Collections.sort(arrayList, new SortComparator(this, z, 10));
    }

    /**
     * For each path, removes the first row whose path matches it, ignoring case. The break stops
     * the inner loop at that removal, so the shifted indexes are never walked. Example: paths [a,
     * b] on rows [A, x, B] leave [x].
     */
    public void removeDocuments(final ArrayList arrayList) {
        if (arrayList == null || arrayList.size() == 0) {
            return;
        }
        ArrayList arrayList2 = documents;
        if (arrayList2 != null) {
            for (int i = 0; i < arrayList.size(); i++) {
                for (int i2 = 0; i2 < arrayList2.size(); i2++) {
                    if (((String) arrayList.get(i)).equalsIgnoreCase(((Storage_Document_pojo) arrayList2.get(i2)).getDoc_file_path())) {
                        arrayList2.remove(i2);
                        break;
                    }
                }
            }
        }
        // May run before refreshList has made an adapter, so the null check avoids notifying one
        // that does not exist.
        RecyclerView.Adapter adapter2 = adapter;
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
        // After removal, the last row going away switches to the empty view.
        if (arrayList2 == null || arrayList2.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override 
    public void onClick(View view) {
        // Each branch sets fm_AppOpenAds.is_showing before opening its dialog, menu or chooser.
        // Only the share path arranges for onResume to reset it.
        if (view.getId() == R.id.lin_compress) {
            fm_AppOpenAds.is_showing = true;
            Dialog dialog = new Dialog(this.getActivity(), R.style.all_Dialog);
            AppCompatEditText appCompatEditText = (AppCompatEditText) StringUtils.setupDialogWindow(0, StringUtils.configureDialog(dialog, 1, true, R.layout.dialog_comp, true), dialog, 17, R.id.edt_cname);
            // The OK handler receives the name field and the dialog, so the archive name is read
            // when OK is pressed, not when the dialog opens.
            dialog.findViewById(R.id.lin_ok).setOnClickListener(new ZipNameClickListener(this, appCompatEditText, dialog, 8));
            dialog.findViewById(R.id.lin_cancel).setOnClickListener(new DialogClickListener7(this, dialog, 5));
            dialog.setOnCancelListener(new DialogCancelListener5(2));
            dialog.show();
        } else if (view.getId() == R.id.lin_copy) {
            fm_AppOpenAds.is_showing = true;
            // Copy and move open the same dialog. They differ only in file_CopyData (true here,
            // false for move) and in the callback code, 0 or 1.
            file_Custome.file_CopyData = true;
            CopyMoveDialog copyMoveDialog = new CopyMoveDialog();
            copyMoveDialog.nextAction = new DocumentRxNextAction(this, 0);
            copyMoveDialog.show(getChildFragmentManager(), "copy move dialog");
        } else if (view.getId() != R.id.lin_delete) {
            if (view.getId() == R.id.lin_more) {
                fm_AppOpenAds.is_showing = true;
                PopupMenu popupMenu = new PopupMenu(this.getActivity(), moreButton);
                popupMenu.getMenuInflater().inflate(R.menu.extra_menu_storage, popupMenu.getMenu());
                // Rename and details act on a single file through lastSelectedIndex, so they are
                // shown only when exactly one row is selected.
                if (selectedCount == 1) {
                    StringUtils.setMenuItemsVisible(popupMenu, R.id.item_rename, true, R.id.item_details, true);
                } else {
                    StringUtils.setMenuItemsVisible(popupMenu, R.id.item_rename, false, R.id.item_details, false);
                }
                popupMenu.setOnMenuItemClickListener(new FileMenuListener(this, 4));
                popupMenu.show();
            } else if (view.getId() == R.id.lin_move) {
                fm_AppOpenAds.is_showing = true;
                file_Custome.file_CopyData = false;
                CopyMoveDialog copyMoveDialog = new CopyMoveDialog();
                copyMoveDialog.nextAction = new DocumentRxNextAction(this, 1);
                copyMoveDialog.show(getChildFragmentManager(), "copy move dialog");
            } else if (view.getId() == R.id.lin_send) {
                fm_AppOpenAds.is_showing = true;
                shareSelected();
            }
        } else {
            fm_AppOpenAds.is_showing = true;
            Dialog dialog3 = new Dialog(getActivity(), R.style.all_Dialog);
            // Before showing, the dialog window gets a color-0 background and gravity 17
            // (Gravity.CENTER).
            StringUtils.configureDialog(dialog3, 1, true, R.layout.dialog_delete, true).setBackgroundDrawable(new ColorDrawable(0));
            dialog3.getWindow().setGravity(17);
            dialog3.show();
            LinearLayout linearLayout = (LinearLayout) dialog3.findViewById(R.id.lin_cancel);
            LinearLayout linearLayout2 = (LinearLayout) dialog3.findViewById(R.id.lin_delete);
            linearLayout.setOnClickListener(new DialogClickListener7(this, dialog3, 6));
            // Cancel (code 6) and delete (code 7) use the same listener class, told apart by the
            // code.
            linearLayout2.setOnClickListener(new DialogClickListener7(this, dialog3, 7));
            dialog3.setOnCancelListener(new DialogCancelListener5(3));
        }
    }

    /**
     * Builds the target in the same parent folder. If a file with the new name already exists,
     * shows the already-exists dialog and leaves everything unchanged.
     */
    public void renameFile(File file, String str) {
        File file2 = new File(file.getParent() + "/" + str);
        file.getPath();
        file2.getPath();
        if (!file2.exists()) {
            // Paths containing storagePath are renamed through File_Storage_fun. All others use
            // File.renameTo. A false result from either returns silently with no message.
            if ((storagePath == null || storagePath.equalsIgnoreCase("") || !file.getPath().contains(storagePath)) ? file.renameTo(file2) : File_Storage_fun.storage_renameFile(file, str, getActivity())) {
                // On success, scans the new path, updates the row at lastSelectedIndex, posts the
                // old and new files on the bus, then re-sorts by the saved sort preference. This
                // relies on lastSelectedIndex being the row of the renamed file.
                MediaScannerConnection.scanFile(getActivity(), new String[]{file2.getPath()}, null, new NoOpScanListener(1));
                ((Storage_Document_pojo) documents.get(lastSelectedIndex)).setDoc_file_path(file2.getPath());
                ((Storage_Document_pojo) documents.get(lastSelectedIndex)).setDoc_filename(file2.getName());
                adapter.notifyItemChanged(lastSelectedIndex);
                Toast.makeText(getActivity(), getResources().getString(R.string.lbl_rename_sucess), Toast.LENGTH_SHORT).show();
                File_RxBus.getRxbus_Instance().file_Rxbus_post(new FileRenamedEvent(file, file2));
                sortDocuments(File_Share_Pref_Manag.get_value_sort(getActivity()));
                return;
            }
            return;
        }
        Dialog dialog = new Dialog(getActivity(), R.style.all_Dialog);
        ((LinearLayout) StringUtils.setupDialogWindow(0, StringUtils.configureDialog(dialog, 1, true, R.layout.dialog_alreday_exist, true), dialog, 17, R.id.lin_alredy_ok)).setOnClickListener(new DialogClickListener7(this, dialog, 4));
        dialog.show();
    }

    /**
     * Clears the selected and checkbox-visible flags on every row, hides the bottom bar and zeroes
     * selectedCount. The activity's selection bar is reset even when the list is empty.
     */
    public void clearSelection() {
        ArrayList arrayList = documents;
        if (arrayList != null && arrayList.size() != 0) {
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                ((Storage_Document_pojo) arrayList.get(i2)).setDoc_file_Selected(false);
                ((Storage_Document_pojo) arrayList.get(i2)).setDoc_select_Visible(false);
            }
            adapter.notifyDataSetChanged();
            bottomView.setVisibility(View.GONE);
            selectedCount = 0;
        }
        ((All_file_Document_Activity) activityCallback).showSelectionBar(0, true, false);
    }

    /**
     * Collects a content URI for each selected row through the FileProvider authority
     * "<package>.provider" and sends them all in one SEND_MULTIPLE chooser. With nothing selected,
     * the chooser still opens with an empty list.
     */
    public void shareSelected() {
        AppConstants.sharing = true;
        // Setting shareState to 1 lets onResume clear the ad flag when the user comes back from
        // the chooser.
        AppConstants.shareState = 1;
        fm_AppOpenAds.is_showing = true;
        ArrayList arrayList = new ArrayList();
        Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
        int i2 = 0;
        while (true) {
            ArrayList arrayList2 = documents;
            if (i2 < arrayList2.size()) {
                if (((Storage_Document_pojo) arrayList2.get(i2)).isDoc_file_Selected()) {
                    arrayList.add(FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", new File(((Storage_Document_pojo) arrayList2.get(i2)).getDoc_file_path())));
                }
                i2++;
            } else {
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app open the
                // content URIs.
                intent.addFlags(1);
                getActivity().startActivity(Intent.createChooser(intent, "Share with..."));
                return;
            }
        }
    }

    /**
     * The progress dialog is shown only if it is not already up. The deletion itself runs on a new
     * worker thread.
     */
    public void deleteSelected() {
        Dialog dialog = progressDialog;
        if (dialog != null && !dialog.isShowing()) {
            progressDialog.setMessage(getString(R.string.lbl_delet_file));
            progressDialog.show();
        }
        new Thread(new WorkerTask(this, 3)).start();
    }

    /**
     * Fills a new static paste list with the selected files that still exist on disk, for the
     * storage activity to use. If none qualify, it shows a toast and keeps the selection.
     */
    public void startCopyMove(String str) {
        file_Custome.check_file_SdCard = selectedInStorage;
        file_Custome.arrayList_past = new ArrayList();
        ArrayList arrayList = documents;
        if (arrayList != null && arrayList.size() != 0) {
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                if (((Storage_Document_pojo) arrayList.get(i2)).isDoc_file_Selected()) {
                    File file = new File(((Storage_Document_pojo) arrayList.get(i2)).getDoc_file_path());
                    if (file.exists()) {
                        file_Custome.arrayList_past.add(file);
                    }
                }
            }
        }
        if (file_Custome.arrayList_past == null || file_Custome.arrayList_past.size() == 0) {
            Toast.makeText(getActivity(), "Please select file", Toast.LENGTH_SHORT).show();
            return;
        }
        // Runs only after the list is built, because clearSelection wipes the selected flags it
        // reads.
        clearSelection();
        Intent intent = new Intent(getActivity(), All_File_Storage_Activity.class);
        intent.putExtra("type", "CopyMove");
        intent.putExtra("storageType", str);
        getActivity().startActivity(intent);
    }

    @Override 
    public void onActivityResult(int i2, int i3, Intent intent) {
        super.onActivityResult(i2, i3, intent);
        // 300: SD card tree access request
        if (i2 == 300) {
            String str = File_Share_Pref_Manag.get_file_SDCard_Uri(getActivity());
            Uri uriParse = str != null ? Uri.parse(str) : null;
            Uri tree = null;
            // -1 is Activity.RESULT_OK. The granted tree URI is saved before pendingAction is
            // re-run, so the resumed delete or compress can use it.
            if (i3 == -1) {
                tree = intent.getData();
                if (tree != null) {
                    File_Share_Pref_Manag.set_file_SDCard_Uri(getActivity(), tree.toString());
                    int i4 = pendingAction;
                    if (i4 == 3) {
                        compressSelected();
                    } else if (i4 == 1) {
                        deleteSelected();
                    }
                }
            }
            if (i3 == -1) {
                try {
                    // Masking with 3 keeps only the read (1) and write (2) grant bits, which are
                    // the ones takePersistableUriPermission accepts. A failure is only printed.
                    int flags = intent.getFlags() & 3;
                    getActivity().getContentResolver().takePersistableUriPermission(tree, flags);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (tree != null) {
                File_Share_Pref_Manag.set_file_SDCard_Uri(getActivity(), uriParse.toString());
                int i5 = pendingAction;
                if (i5 == 3) {
                    compressSelected();
                } else if (i5 == 1) {
                    deleteSelected();
                }
            }
        }
    }

    /**
     * Re-enables the button and tints its icon and label black. disableButton below undoes this
     * with the invisible color.
     */
    public final void enableButton(LinearLayout linearLayout, ImageView imageView, TextView textView) {
        linearLayout.setClickable(true);
        linearLayout.setEnabled(true);
        imageView.setColorFilter(ThemeColors.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
        textView.setTextColor(getResources().getColor(R.color.black));
    }

    public final void disableButton(LinearLayout linearLayout, ImageView imageView, TextView textView) {
        linearLayout.setClickable(false);
        linearLayout.setEnabled(false);
        imageView.setColorFilter(ThemeColors.getColor(getContext(), R.color.invisible_color), PorterDuff.Mode.SRC_IN);
        textView.setTextColor(getResources().getColor(R.color.invisible_color));
    }

    /**
     * Same pattern as deleteSelected, but with the compress message and worker code 2.
     */
    public void compressSelected() {
        Dialog dialog = progressDialog;
        if (dialog != null && !dialog.isShowing()) {
            progressDialog.setMessage(getString(R.string.lbl_compress_msg));
            progressDialog.show();
        }
        new Thread(new WorkerTask(this, 2)).start();
    }

    /**
     * Formats milliseconds as mm:ss, or hh:mm:ss when there is at least one hour. Each part is
     * zero-padded to two digits. Example: 3,725,000 ms gives hours 1, minutes 62 % 60 = 2, and
     * seconds 3725 − 3720 = 5, so "01:02:05". 65,000 ms gives "01:05". Hours are not wrapped.
     */
    public final String formatDuration(int i2) {
        long j = i2;
        long hours = TimeUnit.MILLISECONDS.toHours(j);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(j) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(j) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(j));
        String strLongToString = minutes < 10 ? Long.toString(0L) + "" + Long.toString(minutes) : Long.toString(minutes);
        String strLongToString2 = seconds < 10 ? Long.toString(0L) + "" + Long.toString(seconds) : Long.toString(seconds);
        String strLongToString3 = hours < 10 ? Long.toString(0L) + "" + Long.toString(hours) : Long.toString(hours);
        if (hours == 0) {
            return strLongToString + ":" + strLongToString2;
        }
        return strLongToString3 + ":" + strLongToString + ":" + strLongToString2;
    }

    @Override 
    public void onResume() {
        super.onResume();
        // Resets the ad flag only after a share, then moves shareState to -1 so later resumes skip
        // this.
        if (AppConstants.shareState == 1) {
            AppConstants.shareState = -1;
            fm_AppOpenAds.is_showing = false;
        }
    }

    /**
     * Walks documents once to count the selected rows, sort them into favourites and
     * non-favourites, and note whether any lies under storagePath. It then updates the fragment's
     * fields, the bottom bar and the activity's selection actions.
     */
    public static void updateSelectionState(ZipNameFragmentE fragment) {
        // arrayList: selected non-favourites, arrayList2: selected favourites
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ArrayList documents = fragment.documents;
        boolean z = false;
        int i3 = 0;
        if (documents != null && documents.size() != 0) {
            for (int i = 0; i < documents.size(); i++) {
                if (((Storage_Document_pojo) documents.get(i)).isDoc_file_Selected()) {
                    i3++;
                    if (i3 == 1) {
                        fragment.enableButton(fragment.moreButton, fragment.moreIcon, fragment.moreText);
                    } else {
                        fragment.disableButton(fragment.moreButton, fragment.moreIcon, fragment.moreText);
                    }
                    if (((Storage_Document_pojo) documents.get(i)).isDoc_file_isFavorite()) {
                        arrayList2.add(1);
                    } else {
                        arrayList.add(0);
                    }
                    // The last selected row in list order: the menu's details and rename use it.
                    fragment.lastSelectedIndex = i;
                    if (!z) {
                        String str = fragment.storagePath;
                        if (str != null && !str.equalsIgnoreCase("")
                                && ((Storage_Document_pojo) documents.get(i)).getDoc_file_path().contains(fragment.storagePath)) {
                            z = true;
                        }
                    }
                }
            }
        }
        // z2 means every selected row is a favourite. z3 means the selected rows are all
        // favourites or all non-favourites. Example: 2 favourites plus 1 non-favourite gives z2
        // false, z3 false, z4 true, z5 false.
        boolean z2 = arrayList.size() == 0 && arrayList2.size() != 0;
        boolean z3 = z2 || (arrayList.size() != 0 && arrayList2.size() == 0);
        fragment.selectedInStorage = z;
        fragment.selectedCount = i3;
        fragment.bottomView.setVisibility(View.VISIBLE);
        boolean z4 = i3 != 0 && !z2;
        boolean z5 = i3 != 0 && z2;
        // With nothing selected, the bar is hidden and clearSelection resets the rows and the
        // activity bar. The code below then disables all six buttons.
        if (i3 == 0) {
            fragment.bottomView.setVisibility(View.GONE);
            ((All_file_Document_Activity) fragment.activityCallback).showSelectionBar(i3, true, false);
            fragment.clearSelection();
        } else {
            fragment.bottomView.setVisibility(View.VISIBLE);
            ((All_file_Document_Activity) fragment.activityCallback).showSelectionActions(i3, z5, z4, z3);
        }
        // Any selection enables all six buttons, including "more". The menu itself limits rename
        // and details to a single selection.
        if (i3 != 0) {
            fragment.enableButton(fragment.sendButton, fragment.sendIcon, fragment.sendText);
            fragment.enableButton(fragment.moveButton, fragment.moveIcon, fragment.moveText);
            fragment.enableButton(fragment.deleteButton, fragment.deleteIcon, fragment.deleteText);
            fragment.enableButton(fragment.copyButton, fragment.copyIcon, fragment.copyText);
            fragment.enableButton(fragment.moreButton, fragment.moreIcon, fragment.moreText);
            fragment.enableButton(fragment.compressButton, fragment.compressIcon, fragment.compressText);
            return;
        }
        fragment.disableButton(fragment.sendButton, fragment.sendIcon, fragment.sendText);
        fragment.disableButton(fragment.moveButton, fragment.moveIcon, fragment.moveText);
        fragment.disableButton(fragment.deleteButton, fragment.deleteIcon, fragment.deleteText);
        fragment.disableButton(fragment.copyButton, fragment.copyIcon, fragment.copyText);
        fragment.disableButton(fragment.moreButton, fragment.moreIcon, fragment.moreText);
        fragment.disableButton(fragment.compressButton, fragment.compressIcon, fragment.compressText);
    }
}
