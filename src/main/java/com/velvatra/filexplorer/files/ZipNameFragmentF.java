/*
 * Shows a list of document entries, lets the user select some of them and share, copy, move,
 * compress, delete or rename the selection. Every selection change goes through
 * onSelectionChanged, which counts the selected entries in the shared documents list, switches the
 * bottom action bar and calls the host activity's toolbar methods. Copy and move pass the chosen
 * files to another activity through static fields in file_Custome, while delete and compress show
 * a progress dialog and run a DocumentTask on a new thread. Bus subscriptions made in onCreate
 * deliver later events back to this fragment. hostActivity must be set and onCreateView must have
 * run before any selection, clear or rename call, because these use its views and the host
 * toolbar.
 */
package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
 * Fragment that owns the document list, its bottom action buttons and the dialogs they open; it is
 * its own click listener for all six buttons.
 */
public class ZipNameFragmentF extends  Fragment implements View.OnClickListener {
    public LinearLayout emptyView;
    public FileListAdapter adapter;
    public ProgressBar loader;
    public RecyclerView docRecyclerView;
    public LinearLayout copyButton;
    public LinearLayout moreButton;
    public LinearLayout compressButton;
    public LinearLayout deleteButton;
    public LinearLayout moveButton;
    public LinearLayout bottomView;
    public LinearLayout sendButton;
    public TextView deleteText;
    public TextView moveText;
    public TextView sendText;
    public TextView copyText;
    public TextView moreText;
    public TextView compressText;
    public ImageView deleteIcon;
    public ImageView moveIcon;
    public ImageView sendIcon;
    public ImageView copyIcon;
    public ImageView moreIcon;
    public ImageView compressIcon;


    /**
     * True when at least one selected entry's path contains storagePath; copyOrMoveSelected copies
     * it into file_Custome.check_file_SdCard.
     */
    public boolean anySelectedInStorage = false;
    public ProgressDialog progressDialog;
    public final String[] docExtensions = {".doc", ".docx"};
    /**
     * Read in onActivityResult after the folder-access screen returns: 1 reruns deleteSelected and
     * 3 reruns compressSelected; any other value does nothing.
     */
    public int pendingAction = 0;
    public String pendingPath;
    public int selectedCount = 0;
    /**
     * Index of the last selected entry found by the most recent onSelectionChanged scan;
     * renameFile updates the entry at this index.
     */
    public int lastSelectedIndex = 0;
    /**
     * Backing list shared with the adapter created in setupRecyclerView, so any change here must
     * be followed by an adapter notify call.
     */
    public final ArrayList<Storage_Document_pojo> documents = new ArrayList<>();
    /**
     * Declared as FileActionMarker, but every use casts it to All_file_Document_Activity, so any
     * other host type would fail at the first toolbar update.
     */
    public FileActionMarker hostActivity;
    /**
     * Root path of external storage, set in onCreateView; a path containing it makes renameFile go
     * through File_Storage_fun instead of File.renameTo.
     */
    public String storagePath;
    /**
     * Path of the compress folder created under the app-name folder in onCreateView.
     */
    public String compressDirPath;

    /**
     * The no-arg constructor is the one Android uses when it re-creates a fragment; it leaves
     * hostActivity null until onAttach takes it from the host, and every toolbar update below
     * casts and calls hostActivity.
     */
    public ZipNameFragmentF() {}

    /**
     * Fills hostActivity only when it is still null and the context is an
     * All_file_Document_Activity, so a host passed to the constructor is never replaced.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (hostActivity == null && context instanceof All_file_Document_Activity) {
            hostActivity = (All_file_Document_Activity) context;
        }
    }

    /**
     * Used when the host builds the tab itself; the host is stored at once, before onAttach runs.
     */
    public ZipNameFragmentF(All_file_Document_Activity hostActivity) {
        this.hostActivity = hostActivity;
    }

    // Recomputes the selection state and updates the bottom action bar and host toolbar.
    public static void onSelectionChanged(ZipNameFragmentF fragment) {
        // Only the sizes of these two lists are used later; the values put into them have no
        // meaning.
        ArrayList<Integer> favorites = new ArrayList<>();
        ArrayList<Integer> nonFavorites = new ArrayList<>();
        ArrayList<Storage_Document_pojo> documents = fragment.documents;
        int count = 0;
        boolean inStorage = false;
        if (documents != null && documents.size() != 0) {
            for (int i = 0; i < documents.size(); i++) {
                if (((Storage_Document_pojo) documents.get(i)).isDoc_file_Selected()) {
                    count++;
                    // The loop keeps overwriting this, so it ends as the highest selected index;
                    // with one selection it is that entry.
                    fragment.lastSelectedIndex = i;
                    if (((Storage_Document_pojo) documents.get(i)).isDoc_file_isFavorite()) {
                        favorites.add(Integer.valueOf(1));
                    } else {
                        nonFavorites.add(Integer.valueOf(0));
                    }
                    // Once a selected path has matched storagePath, the later selected entries
                    // skip the check; an empty or null storagePath never matches.
                    if (!inStorage) {
                        String storagePath = fragment.storagePath;
                        if (storagePath != null && !storagePath.equalsIgnoreCase("")
                                && ((Storage_Document_pojo) documents.get(i)).getDoc_file_path().contains(fragment.storagePath)) {
                            inStorage = true;
                        }
                    }
                }
            }
        }
        boolean allFavorite;
        boolean uniformFavorite;
        // All favorite gives both flags true; a mix, or nothing selected, gives both false; all
        // non-favorite gives allFavorite false and uniformFavorite true. Example: two selected,
        // one favorite, one not, both lists hold one item, so the second branch sets both false.
        if (nonFavorites.size() == 0 && favorites.size() != 0) {
            allFavorite = true;
            uniformFavorite = true;
        } else if (nonFavorites.size() == 0 || favorites.size() != 0) {
            allFavorite = false;
            uniformFavorite = false;
        } else {
            allFavorite = false;
            uniformFavorite = true;
        }
        fragment.anySelectedInStorage = inStorage;
        fragment.selectedCount = count;
        fragment.bottomView.setVisibility(View.VISIBLE);
        boolean showRemoveFavorite;
        boolean showAddFavorite;
        // Remove-favorite appears only when every selected entry is a favorite; add-favorite
        // appears for any other non-empty selection.
        if (count == 0) {
            showRemoveFavorite = false;
            showAddFavorite = false;
        } else if (!allFavorite) {
            showRemoveFavorite = false;
            showAddFavorite = true;
        } else {
            showRemoveFavorite = true;
            showAddFavorite = false;
        }
        // With nothing selected the bar is hidden and clearSelection resets every entry, which
        // also calls showSelectionBar a second time.
        if (count == 0) {
            fragment.bottomView.setVisibility(View.GONE);
            ((All_file_Document_Activity) fragment.hostActivity).showSelectionBar(count, true, false);
            fragment.clearSelection();
        } else {
            fragment.bottomView.setVisibility(View.VISIBLE);
            ((All_file_Document_Activity) fragment.hostActivity).showSelectionActions(count, showRemoveFavorite, showAddFavorite, uniformFavorite);
        }
        // Buttons are disabled or enabled together, so the bar never shows a mix of states.
        if (count == 0) {
            fragment.disableButton(fragment.sendButton, fragment.sendIcon, fragment.sendText);
            fragment.disableButton(fragment.moveButton, fragment.moveIcon, fragment.moveText);
            fragment.disableButton(fragment.deleteButton, fragment.deleteIcon, fragment.deleteText);
            fragment.disableButton(fragment.copyButton, fragment.copyIcon, fragment.copyText);
            fragment.disableButton(fragment.moreButton, fragment.moreIcon, fragment.moreText);
            fragment.disableButton(fragment.moreButton, fragment.moreIcon, fragment.moreText);
            fragment.disableButton(fragment.compressButton, fragment.compressIcon, fragment.compressText);
        } else {
            fragment.enableButton(fragment.sendButton, fragment.sendIcon, fragment.sendText);
            fragment.enableButton(fragment.moveButton, fragment.moveIcon, fragment.moveText);
            fragment.enableButton(fragment.deleteButton, fragment.deleteIcon, fragment.deleteText);
            fragment.enableButton(fragment.copyButton, fragment.copyIcon, fragment.copyText);
            fragment.enableButton(fragment.moreButton, fragment.moreIcon, fragment.moreText);
            fragment.enableButton(fragment.compressButton, fragment.compressIcon, fragment.compressText);
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Every branch sets fm_AppOpenAds.is_showing before opening its dialog, menu or chooser;
        // onResume clears it again only after a share.
        if (id == R.id.lin_compress) {
            fm_AppOpenAds.is_showing = true;
            Dialog compressNameDialog = new Dialog(getActivity(), R.style.all_Dialog);
            AppCompatEditText compressName = (AppCompatEditText) StringUtils.findDialogView(0,
                    StringUtils.initDialog(compressNameDialog, 1, true, R.layout.dialog_comp, true),
                    compressNameDialog, 17, R.id.edt_cname);
            ((LinearLayout) compressNameDialog.findViewById(R.id.lin_ok)).setOnClickListener(new ZipNameClickListener(this, compressName, compressNameDialog, 9));
            ((LinearLayout) compressNameDialog.findViewById(R.id.lin_cancel)).setOnClickListener(new DialogClickListener2(this, compressNameDialog, 5));
            // Cancelling the name dialog calls a listener that gets no reference to this fragment.
            compressNameDialog.setOnCancelListener(new CancelListener2(1));
            compressNameDialog.show();
        } else if (id == R.id.lin_copy) {
            fm_AppOpenAds.is_showing = true;
            // This static flag tells the shared copy/move flow which action is under way: true
            // here for copy, false for move.
            file_Custome.file_CopyData = true;
            CopyMoveDialog dialog = new CopyMoveDialog();
            dialog.callback = new DocumentActionHandler2(this,0);
            dialog.show(getChildFragmentManager(), "copy move dialog");
        } else if (id == R.id.lin_delete) {
            fm_AppOpenAds.is_showing = true;
            // Delete confirmation uses a transparent window background (ColorDrawable(0)) and is
            // centred, since 17 is Gravity.CENTER.
            Dialog dialog = new Dialog(getActivity(), R.style.all_Dialog);
            StringUtils.initDialog(dialog, 1, true, R.layout.dialog_delete, true).setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setGravity(17);
            dialog.show();
            LinearLayout cancel = dialog.findViewById(R.id.lin_cancel);
            LinearLayout del = dialog.findViewById(R.id.lin_delete);
            cancel.setOnClickListener(new DialogClickListener2(this, dialog, 6));
            del.setOnClickListener(new DialogClickListener2(this, dialog, 7));
            dialog.setOnCancelListener(new CancelListener2(2));
        } else if (id == R.id.lin_more) {
            fm_AppOpenAds.is_showing = true;
            PopupMenu popupMenu = new PopupMenu(getActivity(), moreButton);
            popupMenu.getMenuInflater().inflate( R.menu.extra_menu_storage, popupMenu.getMenu());
            // Rename and details are offered only for exactly one selected entry, which is what
            // lets renameFile trust lastSelectedIndex.
            if (selectedCount == 1) {
                StringUtils.setMenuItemsVisible(popupMenu, R.id.item_rename, true, R.id.item_details, true);
            } else {
                StringUtils.setMenuItemsVisible(popupMenu, R.id.item_rename, false, R.id.item_details, false);
            }
            popupMenu.setOnMenuItemClickListener(new FileMenuListener(this, 5));
            popupMenu.show();
        } else if (id == R.id.lin_move) {
            fm_AppOpenAds.is_showing = true;
            file_Custome.file_CopyData = false;
            CopyMoveDialog dialog = new CopyMoveDialog();
            dialog.callback = new DocumentActionHandler2(this,1);
            dialog.show(getChildFragmentManager(), "copy move dialog");
        } else if (id == R.id.lin_send) {
            fm_AppOpenAds.is_showing = true;
            shareSelected();
        }
    }

    /**
     * Builds content URIs for every selected entry through FileProvider with the authority package
     * name plus ".provider", which must match the provider declared in the manifest, or
     * getUriForFile throws.
     */
    public final void shareSelected() {
        AppConstants.shareStarted = true;
        // Lets onResume recognise the return from the share chooser.
        AppConstants.resumeAction = 1;
        fm_AppOpenAds.is_showing = true;
        ArrayList<Uri> shareFiles = new ArrayList<>();
        Intent multiple = new Intent( "android.intent.action.SEND_MULTIPLE");
        for (int i = 0; i < documents.size(); i++) {
            if (((Storage_Document_pojo) documents.get(i)).isDoc_file_Selected()) {
                shareFiles.add(FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", new File(((Storage_Document_pojo) documents.get(i)).getDoc_file_path())));
            }
        }
        multiple.setType( "*/*");
        multiple.putExtra( "android.intent.extra.SUBJECT", getString(R.string.app_name));
        multiple.putExtra( "android.intent.extra.ALLOW_MULTIPLE", true);
        multiple.putParcelableArrayListExtra( "android.intent.extra.STREAM", shareFiles);
        // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, so the receiving app may read the
        // shared URIs.
        multiple.addFlags( 1);
        getActivity().startActivity(Intent.createChooser(multiple, "Share with..."));
    }

    /**
     * Rebuilds the static paste list from the selected entries whose files still exist; the list
     * reaches All_File_Storage_Activity through file_Custome, not through the intent extras.
     */
    public final void copyOrMoveSelected(String type) {
        file_Custome.check_file_SdCard = anySelectedInStorage;
        file_Custome.arrayList_past = new ArrayList<>();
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
        // If every selected file is gone, a toast is shown and the selection is left as it was.
        if (file_Custome.arrayList_past == null || file_Custome.arrayList_past.size() == 0) {
            Toast.makeText(getActivity(), "Please select file", Toast.LENGTH_SHORT).show();
            return;
        }
        // Selection is cleared before the new activity starts, so the bottom bar is gone when the
        // user returns.
        clearSelection();
        Intent intent = new Intent(getActivity(), All_File_Storage_Activity.class);
        intent.putExtra( "type", "CopyMove");
        intent.putExtra( "storageType", type);
        getActivity().startActivity(intent);
    }

    /**
     * The dialog is shown only if onCreateView has created it and it is not already visible; the
     * task runs on a new thread either way.
     */
    public final void deleteSelected() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage(getString(R.string.lbl_delet_file));
            progressDialog.show();
        }
        new Thread(new DocumentTask(this, 0)).start();
    }

    public final void compressSelected() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage(getString(R.string.lbl_compress_msg));
            progressDialog.show();
        }
        // Same flow as deleteSelected, with task mode 3 and the compress message.
        new Thread(new DocumentTask(this, 3)).start();
    }

    /**
     * The new name is joined to the old file's parent folder, so a rename never moves the file to
     * another folder.
     */
    public final void renameFile(File file, String newName) {
        File newFile = new File(file.getParent() + "/" + newName);
        file.getPath();
        newFile.getPath();
        // A name already taken shows the already-exists dialog and stops; nothing is renamed or
        // changed in the list.
        if (newFile.exists()) {
            Dialog dialog = new Dialog(getActivity(), R.style.all_Dialog);
            ((LinearLayout) StringUtils.findDialogView(0,
                    StringUtils.initDialog(dialog, 1, true, R.layout.dialog_alreday_exist, true),
                    dialog, 17, R.id.lin_alredy_ok)).setOnClickListener(new DialogClickListener2(this, dialog, 4));
            dialog.show();
            return;
        }
        boolean success;
        // Files under storagePath are renamed through File_Storage_fun with the activity; all
        // others use File.renameTo.
        if (storagePath != null && !storagePath.equalsIgnoreCase( "") && file.getPath().contains(storagePath)) {
            success = File_Storage_fun.storage_renameFile(file, newName, getActivity());
        } else {
            success = file.renameTo(newFile);
        }
        // On success the new path is sent to the media scanner, the list entry at
        // lastSelectedIndex gets the new path and name, a FileRenamedEvent is posted on the bus,
        // and the list is sorted again by the saved sort setting. A failed rename changes nothing
        // and shows no message.
        if (success) {
            MediaScannerConnection.scanFile(getActivity(), new String[]{newFile.getPath()}, null, new MediaScanSilentListener(1));
            ((Storage_Document_pojo) documents.get(lastSelectedIndex)).setDoc_file_path(newFile.getPath());
            ((Storage_Document_pojo) documents.get(lastSelectedIndex)).setDoc_filename(newFile.getName());
            adapter.notifyItemChanged(lastSelectedIndex);
            Toast.makeText(getActivity(), getResources().getString(R.string.lbl_rename_sucess), Toast.LENGTH_SHORT).show();
            File_RxBus.getRxbus_Instance().file_Rxbus_post(new FileRenamedEvent(file, newFile));
            sortDocuments(File_Share_Pref_Manag.get_value_sort(getActivity()));
        }
    }




    /**
     * Clears both the selected and select-visible flags of every entry; with an empty list only
     * the host toolbar is reset.
     */
    public final void clearSelection() {
        if (documents != null && documents.size() != 0) {
            for (int i = 0; i < documents.size(); i++) {
                ((Storage_Document_pojo) documents.get(i)).setDoc_file_Selected(false);
                ((Storage_Document_pojo) documents.get(i)).setDoc_select_Visible(false);
            }
            adapter.notifyDataSetChanged();
            bottomView.setVisibility(View.GONE);
            selectedCount = 0;
        }
        ((All_file_Document_Activity) hostActivity).showSelectionBar(0, true, false);
    }


    /**
     * Sort codes 1 to 4 map to DocumentComparator modes 0, 1, 3 and 2, so 3 and 4 use swapped
     * comparator modes; 5 and 6 call sortByOrder with true and false. An empty list or an unknown
     * code returns without notifying the adapter.
     */
    public final void sortDocuments(int type) {
        switch (type) {
            case 1:
                if (documents == null || documents.size() == 0) {
                    return;
                }
                Collections.sort(documents, new DocumentComparator( 0));
                break;
            case 2:
                if (documents == null || documents.size() == 0) {
                    return;
                }
                Collections.sort(documents, new DocumentComparator( 1));
                break;
            case 3:
                if (documents == null || documents.size() == 0) {
                    return;
                }
                Collections.sort(documents, new DocumentComparator( 3));
                break;
            case 4:
                if (documents == null || documents.size() == 0) {
                    return;
                }
                Collections.sort(documents, new DocumentComparator( 2));
                break;
            case 5:
                if (documents == null || documents.size() == 0) {
                    return;
                }
                sortByOrder( true);
                break;
            case 6:
                if (documents == null || documents.size() == 0) {
                    return;
                }
                sortByOrder( false);
                break;
            default:
                return;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Each unit is taken from the total and the larger units are subtracted. Example: 3,725,000 ms
     * gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds; each is under 10 and so goes
     * through concatLong with "0", and because hours is not zero the five-part form is built.
     */
    public final String formatDuration(int millis) {
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hours);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis));
        String m = minutes < 10 ? FileNameUtils.concatLong("0", minutes) : String.valueOf(minutes);
        String s = seconds < 10 ? FileNameUtils.concatLong("0", seconds) : String.valueOf(seconds);
        String h = hours < 10 ? FileNameUtils.concatLong("0", hours) : String.valueOf(hours);
        // Under one hour, only minutes and seconds are joined. For example, 65,000 ms gives
        // minutes 1 and seconds 5.
        if (hours == 0) {
            return StringUtils.concatPlainThree(m, ":", s);
        }
        return StringUtils.concatPlainFive(h, ":", m, ":", s);
    }

    
    /**
     * Sorts the shared list in place with SortComparator mode 11; the caller notifies the adapter
     * afterwards.
     */
    public final void sortByOrder(boolean ascending) {
        SortComparator comparator = new SortComparator(this, ascending, 11);
        Collections.sort(documents, comparator);
    }

    /** The bus subscriptions made in onCreate end with the tab. */
    @Override
    public final void onDestroy() {
        File_RxBus.getRxbus_Instance().Rxbus_unregister(this);
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Eight bus event types are subscribed on the io scheduler, each with a pair of handlers
        // built around this fragment. All subscriptions are registered under this fragment so
        // onDestroy can drop them in one call.
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(FavoriteEvent.class).g( Schedulers.io()))
                        .f(new DocumentEventConsumer(this, 3), new DocumentActionHandler2(this, 4)));

        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(FileDeletedEvent.class).g( Schedulers.io()))
                        .f(new DocumentActionHandler2(this, 1), new ErrorConsumer(this, 1)));

        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(SortChangedEvent.class).g( Schedulers.io()))
                        .f(new FileListConsumer(this, 2), new DocumentEventConsumer(this, 2)));

        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(FileList.class).g(Schedulers.io()))
                        .f(new FileListConsumer(this, 0), new DocumentEventConsumer(this, 0)));

        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(CompressCompletedEvent.class).g(Schedulers.io()))
                        .f(new DocumentActionHandler2(this, 3), new FileListConsumer(this, 3)));

        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(FilterEvent.class).g( Schedulers.io()))
                        .f(new FileListConsumer(this, 1), new DocumentEventConsumer(this, 1)));

        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(ItemGroup.class).g( Schedulers.io()))
                        .f(new DocumentActionHandler2(this, 0), new ErrorConsumer(this, 0)));

        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(FileRenamedEvent.class).g( Schedulers.io()))
                        .f(new DocumentActionHandler2(this, 2), new ErrorConsumer(this, 2)));
    }


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Binds the six action buttons with their icons and labels; these must all be found here,
        // because onSelectionChanged tints them without null checks.
        View view = layoutInflater.inflate(R.layout.frag_doc, viewGroup, false);
        this.compressIcon = view.findViewById(R.id.iv_compress);
        this.copyIcon = view.findViewById(R.id.iv_copy);
        this.deleteIcon = view.findViewById(R.id.iv_delete);
        this.moreIcon = view.findViewById(R.id.iv_more);
        this.moveIcon = view.findViewById(R.id.iv_move);
        this.sendIcon = view.findViewById( R.id.img_send);
        this.bottomView = view.findViewById(R.id.lin_bottom_view);
        this.emptyView = view.findViewById(R.id.lin_view_empty);
        this.compressButton = view.findViewById(R.id.lin_compress);
        this.copyButton = view.findViewById(R.id.lin_copy);
        this.deleteButton = view.findViewById(R.id.lin_delete);
        this.moreButton = view.findViewById(R.id.lin_more);
        this.moveButton = view.findViewById(R.id.lin_move);
        this.sendButton = view.findViewById(R.id.lin_send);
        this.loader = view.findViewById(R.id.pb_loader);
        this.docRecyclerView = view.findViewById(R.id.rev_doc_data);
        this.compressText = view.findViewById(R.id.tv_compress);
        this.copyText = view.findViewById(R.id.tv_copy);
        this.deleteText = view.findViewById(R.id.tv_delete);
        this.moreText = view.findViewById(R.id.tv_more);
        this.moveText = view.findViewById(R.id.tv_move);
        this.sendText = view.findViewById( R.id.send_txt);
        this.compressButton.setOnClickListener(this);
        this.copyButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        this.moreButton.setOnClickListener(this);
        this.moveButton.setOnClickListener(this);
        this.sendButton.setOnClickListener(this);
        loader.setVisibility(View.VISIBLE);
        moreIcon.setImageDrawable(getActivity().getResources().getDrawable( R.drawable.f_ic_more));
        // Loading starts on its own thread while the loader is shown; setupRecyclerView later
        // hides the loader.
        Thread thread = new Thread(new DocumentTask(this, 1));
        thread.start();
        // The app-name folder and its compress subfolder are created if missing; mkdirs builds any
        // missing parents as well.
        File photoDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name));
        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }
        File compressDir = new File(photoDir.getPath() + "/" + getString(R.string.lbl_file_compress));
        if (!compressDir.exists()) {
            compressDir.mkdirs();
        }
        this.compressDirPath = compressDir.getPath();
        this.storagePath = file_Utils.StoragePath(getActivity(), "ExternalStorage");
        // Shared by delete and compress: no title bar (feature 1 is Window.FEATURE_NO_TITLE), and
        // it cannot be dismissed by back or by an outside touch.
        this.progressDialog = new ProgressDialog(getActivity());
        this.progressDialog.requestWindowFeature( 1);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage(getString(R.string.lbl_delet_file));
        this.progressDialog.setCanceledOnTouchOutside(false);
        return view;
    }


    /**
     * Creates the adapter only when the list has entries; with an empty list the adapter stays as
     * it was and the empty view is shown.
     */
    public final void setupRecyclerView() {
        loader.setVisibility(View.GONE);
        if (documents != null && documents.size() != 0) {
            docRecyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            this.docRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            FragmentActivity activity = getActivity();
            this.adapter = new FileListAdapter(activity, documents, 6);
            this.docRecyclerView.setAdapter(adapter);
            // These static adapter callbacks point at this fragment, and a later setup call
            // replaces them.
            FileListAdapter.photoAdapter = new ErrorConsumer(this, 3);
            FileListAdapter.sharedAdapter = new ErrorConsumer(this, 4);
            return;
        }
        docRecyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 300. With RESULT_OK (-1) and a returned URI, the URI is stored
        // as the SD card tree and the pending delete or compress runs again.
        if (requestCode == 300) {
            String uriTree = File_Share_Pref_Manag.get_file_SDCard_Uri(getActivity());
            Uri treeUri = uriTree != null ? Uri.parse(uriTree) : null;
            Uri uri = null;
            if (resultCode == -1) {
                uri = data.getData();
                if (uri != null) {
                    File_Share_Pref_Manag.set_file_SDCard_Uri(getActivity(), uri.toString());
                    if (pendingAction == 1) {
                        deleteSelected();
                    } else if (pendingAction == 3) {
                        compressSelected();
                    }
                }
            }
            if (resultCode == -1) {
                try {
                    // Keeps read and write grants only (3 is the read flag 1 plus the write flag
                    // 2) so the access survives restarts; any failure, including a missing URI, is
                    // caught and printed.
                    int takeFlags = data.getFlags() & 3;
                    getActivity().getContentResolver().takePersistableUriPermission(uri, takeFlags);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (uri != null) {
                File_Share_Pref_Manag.set_file_SDCard_Uri(getActivity(), treeUri.toString());
                if (pendingAction == 1) {
                    deleteSelected();
                } else if (pendingAction == 3) {
                    compressSelected();
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs only after a share set resumeAction to 1; it resets the marker to -1 so later
        // resumes leave is_showing alone.
        if (AppConstants.resumeAction == 1) {
            AppConstants.resumeAction = -1;
            fm_AppOpenAds.is_showing = false;
        }
    }

    /**
     * Greys a button by blocking clicks and tinting icon and label with invisible_color; SRC_IN
     * replaces the icon's colours and keeps its shape.
     */
    public final void disableButton(LinearLayout layout, ImageView imageView, TextView textView) {
        layout.setClickable(false);
        layout.setEnabled(false);
        imageView.setColorFilter(ColorUtils.getColor(getContext(), R.color.invisible_color), PorterDuff.Mode.SRC_IN);
        textView.setTextColor(getResources().getColor(R.color.invisible_color));
    }

    /**
     * Reverses disableButton, tinting icon and label black.
     */
    public final void enableButton(LinearLayout layout, ImageView imageView, TextView textView) {
        layout.setClickable(true);
        layout.setEnabled(true);
        imageView.setColorFilter(ColorUtils.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
        textView.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Null or empty input returns at once without touching the views.
     */
    public final void removeDeletedItems(ArrayList paths) {
        if (paths == null || paths.size() == 0) {
            return;
        }
        if (documents != null) {
            for (int i = 0; i < paths.size(); i++) {
                for (int j = 0; j < documents.size(); j++) {
                    // Paths match case-insensitively, and only the first matching entry per path
                    // is removed. For example, paths [a] against entries [A, A] removes one entry.
                    if (((String) paths.get(i)).equalsIgnoreCase(((Storage_Document_pojo) documents.get(j)).getDoc_file_path())) {
                        documents.remove(j);
                        break;
                    }
                }
            }
        }
        // The adapter can still be null if the list was empty when setupRecyclerView ran.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // When no entries remain, the empty view replaces the list.
        if (documents == null || documents.size() == 0) {
            docRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        docRecyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }
}
