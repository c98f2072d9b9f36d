/*
 * Shows a list of document entries (mDocList) in a RecyclerView and runs a bottom action bar
 * (send, compress, copy, move, delete, more) over whichever entries have their selected flag set.
 * onCreateView binds the views, starts a DocumentTask thread to fill the list and prepares the
 * working folders and progress dialog; setupList then attaches the adapter. updateSelectionState
 * recounts the selection and caches it in mSelectPostion, num_Selected and isSdCard; onClick,
 * renameFile and startCopyMove read those cached values. onCreate subscribes this fragment to
 * several RxBus event types, and onDestroy removes those subscriptions. Static flags on
 * AppConstants, fm_AppOpenAds and file_Custome are shared with other screens.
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
 * Each bottom-bar action works on the entries whose isDoc_file_Selected flag is true, not on a
 * separate selection list.
 */
public class ZipNameFragmentB extends Fragment implements View.OnClickListener {

    /**
     * Owning screen. It is cast to All_file_Document_Activity whenever the selection bar is
     * updated, so it must be that type or null.
     */
    public FileActionMarker host;
    /**
     * Index of the last selected entry found by updateSelectionState. renameFile uses it, and
     * rename is only offered when exactly one entry is selected, so it then points at that entry.
     */
    public int mSelectPostion = 0;
    /**
     * Final, and passed by reference to FileListAdapter in setupList. Sorting and removal change
     * this list in place and then notify the adapter.
     */
    public final ArrayList<Storage_Document_pojo> mDocList = new ArrayList<>();
    public FileListAdapter adapter;
    /**
     * Selected count cached by updateSelectionState. It decides whether the More menu shows rename
     * and details.
     */
    public int num_Selected = 0;
    public ImageView mCompress_Icon;
    public ImageView mCopy_Icon;
    public ImageView mDelete_Icon;
    public ImageView mMore_Icon;
    public ImageView mMove_Icon;
    public ImageView mSend_Icon;
    public LinearLayout mBottom_View;
    public LinearLayout mEmpty_View;
    public LinearLayout mLinComp;
    public LinearLayout mLinCopy;
    public LinearLayout mLinDel;
    public LinearLayout mLinMore;
    public LinearLayout mLinMove;
    public RecyclerView mRecyclerView;
    public LinearLayout mLinSend;
    public ProgressBar mLoader;
    public TextView tv_compress;
    public TextView tv_copy;
    public TextView tv_del;
    public TextView tv_more;
    public TextView tv_move;
    public TextView tv_send;
    /**
     * True when any selected path contains strStorage_Path. startCopyMove copies it into
     * file_Custome.check_file_SdCard.
     */
    public boolean isSdCard = false;
    /**
     * Path of the compress folder created in onCreateView.
     */
    public String strComp_Path;
    public ProgressDialog pDialog;
    /**
     * Read in onActivityResult after a storage-access request: 1 re-runs deleteSelected and 3
     * re-runs compressSelected.
     */
    public int deleteRequestCode = 0;
    public final String[] excelArr = {".xls", ".xlsx", ".xld", ".xlc"};
    public String strStorage_Path;
    public String strExtract_Path;

    /**
     * No-argument constructor for framework re-creation. onCreate then recovers host from the
     * activity.
     */
    public ZipNameFragmentB() {}

    public ZipNameFragmentB(All_file_Document_Activity host) {
        this.host = host;
    }

    /**
     * Static entry point that takes the fragment as an argument. It recounts the selection and
     * syncs the host's selection bar and the bottom buttons with it. For example, three selected
     * entries with two favorites give marked=2 and unmarked=1, so both favorite flags stay false;
     * three non-favorites give selected_SameFavorite=true and selected_Favorite=false.
     */
    public static void updateSelectionState(ZipNameFragmentB fragment) {
        int count = 0;
        ArrayList<Integer> marked = new ArrayList<Integer>();
        ArrayList<Integer> unmarked = new ArrayList<Integer>();
        boolean is_SdCard = false;
        // An empty list leaves count at 0, which sends control to the clear-and-disable path
        // below.
        if (fragment.mDocList != null && fragment.mDocList.size() != 0) {
            for (int i = 0; i < fragment.mDocList.size(); i++) {
                if (((Storage_Document_pojo) fragment.mDocList.get(i)).isDoc_file_Selected()) {
                    count++;
                    // Overwritten on every match, so it ends at the highest selected index.
                    fragment.mSelectPostion = i;
                    if (((Storage_Document_pojo) fragment.mDocList.get(i)).isDoc_file_isFavorite()) {
                        marked.add(Integer.valueOf(1));
                    } else {
                        unmarked.add(Integer.valueOf(0));
                    }
                    // The contains check runs only while is_SdCard is still false and
                    // strStorage_Path is non-empty. One matching selected path is enough to set
                    // the flag.
                    if (!is_SdCard && fragment.strStorage_Path != null && !fragment.strStorage_Path.equalsIgnoreCase("") && ((Storage_Document_pojo) fragment.mDocList.get(i)).getDoc_file_path().contains(fragment.strStorage_Path)) {
                        is_SdCard = true;
                    }
                }
            }
        }
        boolean selected_Favorite = false;
        // true when every selected item has the same favorite state
        boolean selected_SameFavorite = false;
        // Favorite state is uniform only when one of the two buckets is empty. A mixed selection
        // leaves both flags false.
        if (unmarked.size() == 0 && marked.size() != 0) {
            selected_Favorite = true;
            selected_SameFavorite = true;
        } else if (unmarked.size() != 0 && marked.size() == 0) {
            selected_SameFavorite = true;
        }
        fragment.isSdCard = is_SdCard;
        fragment.num_Selected = count;
        fragment.mBottom_View.setVisibility(View.VISIBLE);
        boolean allFavorite = false;
        boolean notAllFavorite = false;
        // allFavorite and notAllFavorite stay false when nothing is selected, so the host never
        // gets favorite hints for an empty selection.
        if (count != 0) {
            allFavorite = selected_Favorite;
            notAllFavorite = !selected_Favorite;
        }
        // With no selection, the bar is hidden and clearSelection resets every entry's flags. Then
        // the early return after the disable block skips the enable calls.
        if (count == 0) {
            fragment.mBottom_View.setVisibility(View.GONE);
            ((All_file_Document_Activity) fragment.host).showSelectionBar(count, true, false);
            fragment.clearSelection();
        } else {
            fragment.mBottom_View.setVisibility(View.VISIBLE);
            ((All_file_Document_Activity) fragment.host).showSelectionActions(count, allFavorite, notAllFavorite, selected_SameFavorite);
        }
        if (count == 0) {
            fragment.disableView(fragment.mLinSend, fragment.mSend_Icon, fragment.tv_send);
            fragment.disableView(fragment.mLinMove, fragment.mMove_Icon, fragment.tv_move);
            fragment.disableView(fragment.mLinDel, fragment.mDelete_Icon, fragment.tv_del);
            fragment.disableView(fragment.mLinCopy, fragment.mCopy_Icon, fragment.tv_copy);
            fragment.disableView(fragment.mLinMore, fragment.mMore_Icon, fragment.tv_more);
            fragment.disableView(fragment.mLinMore, fragment.mMore_Icon, fragment.tv_more);
            fragment.disableView(fragment.mLinComp, fragment.mCompress_Icon, fragment.tv_compress);
            return;
        }
        fragment.enableView(fragment.mLinSend, fragment.mSend_Icon, fragment.tv_send);
        fragment.enableView(fragment.mLinMove, fragment.mMove_Icon, fragment.tv_move);
        fragment.enableView(fragment.mLinDel, fragment.mDelete_Icon, fragment.tv_del);
        fragment.enableView(fragment.mLinCopy, fragment.mCopy_Icon, fragment.tv_copy);
        fragment.enableView(fragment.mLinMore, fragment.mMore_Icon, fragment.tv_more);
        fragment.enableView(fragment.mLinComp, fragment.mCompress_Icon, fragment.tv_compress);
    }

    /**
     * Splits a millisecond duration into hours, minutes and seconds. The hour part is dropped when
     * it is 0. For example, 3,725,000 ms gives hour 1, minutes 62-60=2 and seconds 3725-3720=5, so
     * the five-part branch is taken.
     */
    public final String formatTime(int millis) {
        long decodeValue = (long) millis;
        String sdcardTime;
        long hour = TimeUnit.MILLISECONDS.toHours(decodeValue);
        // Subtracting whole hours keeps minutes in 0 to 59. The seconds line does the same with
        // whole minutes.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(decodeValue) - TimeUnit.HOURS.toMinutes(hour);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(decodeValue) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(decodeValue));
        String comPatch_Min;
        // Values below 10 are passed to FileNameUtils.concatLong with a "0" prefix argument
        // instead of being turned straight into a string.
        if (minutes < 10) {
            comPatch_Min = FileNameUtils.concatLong("0", minutes);
        } else {
            comPatch_Min = String.valueOf(minutes);
        }
        String comPatch_Second;
        if (seconds < 10) {
            comPatch_Second = FileNameUtils.concatLong("0", seconds);
        } else {
            comPatch_Second = String.valueOf(seconds);
        }
        if (hour < 10) {
            sdcardTime = FileNameUtils.concatLong("0", hour);
        } else {
            sdcardTime = String.valueOf(hour);
        }
        if (hour == 0) {
            return StringUtils.concatPlainThree(comPatch_Min, ":", comPatch_Second);
        }
        return StringUtils.concatPlainFive(sdcardTime, ":", comPatch_Min, ":", comPatch_Second);
    }

    /**
     * Builds one SEND_MULTIPLE intent that carries every selected file. AppConstants.shareState is
     * set to 1 here, and onResume resets it to -1 and clears fm_AppOpenAds.is_showing when the
     * user comes back.
     */
    public final void shareSelected() {
        AppConstants.shareState = 1;
        AppConstants.shareInProgress = true;
        fm_AppOpenAds.is_showing = true;
        ArrayList<Uri> share_FileURi = new ArrayList();
        Intent shareIntent = new Intent("android.intent.action.SEND_MULTIPLE");
        for (int i = 0; i < this.mDocList.size(); i++) {
            if (((Storage_Document_pojo) this.mDocList.get(i)).isDoc_file_Selected()) {
                // Files are exposed as content URIs through the FileProvider authority
                // "<package>.provider". That authority must be declared in the manifest, or
                // getUriForFile throws.
                share_FileURi.add(FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", new File(((Storage_Document_pojo) this.mDocList.get(i)).getDoc_file_path())));
            }
        }
        shareIntent.setType("*/*");
        shareIntent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
        shareIntent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
        shareIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", share_FileURi);
        // Without the read grant, the receiving app could not open the content URIs.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        getActivity().startActivity(Intent.createChooser(shareIntent, "Share with..."));
    }

    /**
     * Shows the progress dialog only if it exists and is not already showing, then starts
     * DocumentTask code 2 on a new thread. pDialog is created in onCreateView, so before that no
     * dialog appears but the thread still starts.
     */
    public final void compressSelected() {
        if (this.pDialog != null && this.pDialog.isShowing()) {
        } else if (this.pDialog != null) {
            this.pDialog.setMessage(getString(R.string.lbl_compress_msg));
            this.pDialog.show();
        }
        new Thread(new DocumentTask(this, 2)).start();
    }

    /**
     * Same pattern as compressSelected, with the delete message and DocumentTask code 3.
     * onActivityResult calls it again after storage access is granted.
     */
    public final void deleteSelected() {
        if (this.pDialog != null) {
            if (!this.pDialog.isShowing()) {
                this.pDialog.setMessage(getString(R.string.lbl_delet_file));
                this.pDialog.show();
            }
        }
        new Thread(new DocumentTask(this, 3)).start();
    }

    /**
     * Removes the entries whose paths appear in fileList, comparing case-insensitively. Only the
     * first matching entry is removed for each path, because of the break. A null or empty
     * fileList returns before any view update.
     */
    public final void removeDeletedPaths(ArrayList<String> fileList) {
        if (fileList != null && fileList.size() != 0) {
            if (this.mDocList != null) {
                for (int i = 0; i < fileList.size(); i++) {
                    // The inner loop restarts from 0 for each path, so removal by index during the
                    // scan does not skip any entries.
                    for (int j = 0; j < this.mDocList.size(); j++) {
                        if (((String) fileList.get(i)).equalsIgnoreCase(((Storage_Document_pojo) this.mDocList.get(j)).getDoc_file_path())) {
                            this.mDocList.remove(j);
                            break;
                        }
                    }
                }
            }
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
            // Switches between the list and the empty view based on what remains after removal.
            if (this.mDocList == null || this.mDocList.size() == 0) {
                this.mRecyclerView.setVisibility(View.GONE);
                this.mEmpty_View.setVisibility(View.VISIBLE);
                return;
            }
            this.mRecyclerView.setVisibility(View.VISIBLE);
            this.mEmpty_View.setVisibility(View.GONE);
        }
    }

    /**
     * Routes bottom-bar and menu clicks. Every branch sets fm_AppOpenAds.is_showing before opening
     * its dialog, menu or chooser.
     */
    @Override
    public final void onClick(View v) {
        Dialog mDialog;
        switch (v.getId()) {
            case R.id.lin_send:
                fm_AppOpenAds.is_showing = true;
                shareSelected();
                return;
            case R.id.item_share:
                fm_AppOpenAds.is_showing = true;
                shareSelected();
                return;
            case R.id.lin_compress:
                fm_AppOpenAds.is_showing = true;
                final Dialog compressDialog = new Dialog(getActivity(), R.style.all_Dialog);
                // Builds the name-entry dialog through StringUtils helpers and gets back the edit
                // field that the OK listener reads.
                final AppCompatEditText edt_file_title = (AppCompatEditText) StringUtils.styleDialogAndFind(0, StringUtils.prepareDialog(compressDialog, 1, true, R.layout.dialog_comp, true), compressDialog, 17, R.id.edt_cname);
                compressDialog.findViewById(R.id.lin_ok).setOnClickListener(new ZipNameClickListener(this, edt_file_title, compressDialog, 5));
                compressDialog.findViewById(R.id.lin_cancel).setOnClickListener(new DialogClickListener3(this, compressDialog, 5));
                compressDialog.setOnCancelListener(new DialogCancelListener(2));
                compressDialog.show();
                return;
            case R.id.lin_copy:
                fm_AppOpenAds.is_showing = true;
                // file_Custome.file_CopyData is true for copy and false for move. Apart from that
                // flag, the two branches differ only in the handler code, 0 versus 1.
                file_Custome.file_CopyData = true;
                CopyMoveDialog copy_MoveDialog = new CopyMoveDialog();
                copy_MoveDialog.listener = new DocumentActionHandler(this, 0);
                copy_MoveDialog.show(getChildFragmentManager(), "copy move dialog");
                return;
            case R.id.lin_delete:
                fm_AppOpenAds.is_showing = true;
                mDialog = new Dialog(getActivity(), R.style.all_Dialog);
                StringUtils.prepareDialog(mDialog, 1, true, R.layout.dialog_delete, true).setBackgroundDrawable(new ColorDrawable(0));
                mDialog.getWindow().setGravity(17);
                mDialog.show();
                LinearLayout lin_delete = (LinearLayout) mDialog.findViewById(R.id.lin_delete);
                mDialog.findViewById(R.id.lin_cancel).setOnClickListener(new DialogClickListener3(this, mDialog, 6));
                // The delete and cancel buttons share DialogClickListener3 and differ only by
                // code, 7 versus 6.
                lin_delete.setOnClickListener(new DialogClickListener3(this, mDialog, 7));
                mDialog.setOnCancelListener(new DialogCancelListener(3));
                return;
            case R.id.lin_more:
                fm_AppOpenAds.is_showing = true;
                PopupMenu popup_menu = new PopupMenu(getActivity(), this.mLinMore);
                popup_menu.getMenuInflater().inflate(R.menu.extra_menu_storage, popup_menu.getMenu());
                // Rename and details are shown only for a single selection, which is the case
                // where mSelectPostion identifies the one selected entry.
                if (this.num_Selected == 1) {
                    StringUtils.setMenuItemsVisible(popup_menu, R.id.item_rename, true, R.id.item_details, true);
                } else {
                    StringUtils.setMenuItemsVisible(popup_menu, R.id.item_rename, false, R.id.item_details, false);
                }
                popup_menu.setOnMenuItemClickListener(new FileMenuListener(this, 1));
                popup_menu.show();
                return;
            case R.id.lin_move:
                fm_AppOpenAds.is_showing = true;
                file_Custome.file_CopyData = false;
                CopyMoveDialog moveDialog = new CopyMoveDialog();
                moveDialog.listener = new DocumentActionHandler(this, 1);
                moveDialog.show(getChildFragmentManager(), "copy move dialog");
                return;
            default:
                return;
        }
    }

    /**
     * Renames within the same parent folder. When the target name already exists, it shows a
     * dialog and returns without touching the file. Otherwise it renames by one of two routes and,
     * on success, updates the entry at mSelectPostion.
     */
    public final void renameFile(File file, String new_FileName) {
        File newFile = new File(file.getParent() + "/" + new_FileName);
        file.getPath();
        newFile.getPath();
        if (newFile.exists()) {
            Dialog already_exit = new Dialog(getActivity(), R.style.all_Dialog);
            StringUtils.prepareDialog(already_exit, 1, true, R.layout.dialog_alreday_exist, true).setBackgroundDrawable(new ColorDrawable(0));
            already_exit.getWindow().setGravity(17);
            already_exit.setOnCancelListener(new DialogCancelListener(1));
            ((LinearLayout) already_exit.findViewById(R.id.lin_alredy_ok)).setOnClickListener(new DialogClickListener3(this, already_exit, 4));
            fm_AppOpenAds.is_showing = true;
            already_exit.show();
            return;
        }
        boolean is_Rename = false;
        // Paths under strStorage_Path go through File_Storage_fun.storage_renameFile. All other
        // paths, or any path when strStorage_Path is empty, use File.renameTo.
        if (this.strStorage_Path == null || this.strStorage_Path.equalsIgnoreCase("") || !file.getPath().contains(this.strStorage_Path)) {
            is_Rename = file.renameTo(newFile);
        } else {
            is_Rename = File_Storage_fun.storage_renameFile(file, new_FileName, getActivity());
        }
        if (is_Rename) {
            // Asks the media scanner to index the new path so other apps see the renamed file.
            MediaScannerConnection.scanFile(getActivity(), new String[]{newFile.getPath()}, null, new ScanCompletedListener(1));
            ((Storage_Document_pojo) this.mDocList.get(this.mSelectPostion)).setDoc_file_path(newFile.getPath());
            ((Storage_Document_pojo) this.mDocList.get(this.mSelectPostion)).setDoc_filename(newFile.getName());
            this.adapter.notifyItemChanged(this.mSelectPostion);
            Toast.makeText(getActivity(), getResources().getString(R.string.lbl_rename_sucess), Toast.LENGTH_SHORT).show();
            // Posts FileRenamedEvent with the old and new files. onCreate subscribes this fragment
            // to the same event type, so it receives its own post as well.
            File_RxBus.getRxbus_Instance().file_Rxbus_post(new FileRenamedEvent(file, newFile));
            // Re-sorts using the saved sort preference, because the new name can change the order.
            sortDocuments(File_Share_Pref_Manag.get_value_sort(getActivity()));
        }
    }

    /**
     * Collects the selected entries whose files still exist into the static
     * file_Custome.arrayList_past, then opens All_File_Storage_Activity in "CopyMove" mode. The
     * target storage kind goes in the "storageType" extra, while the file list stays in the static
     * field rather than in the intent.
     */
    public final void startCopyMove(String change) {
        file_Custome.check_file_SdCard = this.isSdCard;
        // A new list is created on every call, so leftovers from an earlier copy or move are
        // dropped.
        file_Custome.arrayList_past = new ArrayList();
        if (this.mDocList != null && this.mDocList.size() != 0) {
            for (int i = 0; i < this.mDocList.size(); i++) {
                if (((Storage_Document_pojo) this.mDocList.get(i)).isDoc_file_Selected()) {
                    File tempFile = new File(((Storage_Document_pojo) this.mDocList.get(i)).getDoc_file_path());
                    if (tempFile.exists()) {
                        file_Custome.arrayList_past.add(tempFile);
                    }
                }
            }
        }
        // Stops with a toast when no selected file exists on disk. In that case the selection is
        // kept.
        if (file_Custome.arrayList_past == null || file_Custome.arrayList_past.size() == 0) {
            Toast.makeText(getActivity(), "Please select file", Toast.LENGTH_SHORT).show();
            return;
        }
        // The selection is cleared before the activity starts, so returning to this screen shows
        // no selection.
        clearSelection();
        Intent intent = new Intent(getActivity(), All_File_Storage_Activity.class);
        intent.putExtra("type", "CopyMove");
        intent.putExtra("storageType", change);
        getActivity().startActivity(intent);
    }

    /**
     * Turns off clicks and greys out the icon and label with invisible_color. enableView reverses
     * this with black.
     */
    public final void disableView(LinearLayout llRoot, ImageView mImage, TextView mText) {
        llRoot.setClickable(false);
        llRoot.setEnabled(false);
        mImage.setColorFilter(ColorUtils.getColor(getContext(), R.color.invisible_color), PorterDuff.Mode.SRC_IN);
        mText.setTextColor(getResources().getColor(R.color.invisible_color));
    }

    public final void enableView(LinearLayout llRoot, ImageView mImage, TextView mText) {
        llRoot.setClickable(true);
        llRoot.setEnabled(true);
        mImage.setColorFilter(ColorUtils.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
        mText.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Resets the selected and select-visible flags on every entry and hides the bar. The host is
     * told there are 0 selected even when the list is empty. adapter is used without a null check
     * whenever the list is non-empty.
     */
    public final void clearSelection() {
        if (this.mDocList != null && this.mDocList.size() != 0) {
            for (int i = 0; i < this.mDocList.size(); i++) {
                ((Storage_Document_pojo) this.mDocList.get(i)).setDoc_file_Selected(false);
                ((Storage_Document_pojo) this.mDocList.get(i)).setDoc_select_Visible(false);
            }
            this.adapter.notifyDataSetChanged();
            this.mBottom_View.setVisibility(View.GONE);
            this.num_Selected = 0;
        }
        ((All_file_Document_Activity) this.host).showSelectionBar(0, true, false);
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
        // The no-argument constructor leaves host null. This fills it from the activity when the
        // activity is an All_file_Document_Activity.
        if (host == null && getActivity() instanceof All_file_Document_Activity) {
            host = (All_file_Document_Activity) getActivity();
        }
        // Each event type is subscribed with .g(Schedulers.io()), passed through
        // StringUtils.applyDefaults and given a success/failure handler pair. Every subscription
        // is registered under this fragment, so the single Rxbus_unregister call in onDestroy
        // removes all of them.
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(FileRenamedEvent.class).g(Schedulers.io())).f(new DocumentActionHandler(this, 2), new FailureHandler(this, 2)));
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults((File_RxBus.getRxbus_Instance().Rxbus_Observable(FileDeletedEvent.class)).g(Schedulers.io())).f(new DocumentActionHandler(this, 1), new FailureHandler(this, 1)));
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(FilterEvent.class).g(Schedulers.io())).f(new FileListHandler(this, 1), new DeleteHandler(1)));
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(FileList.class).g(Schedulers.io())).f(new FileListHandler(this, 0), new DeleteHandler(0)));
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults((File_RxBus.getRxbus_Instance().Rxbus_Observable(ItemGroup.class)).g(Schedulers.io())).f(new DocumentActionHandler(this, 0), new FailureHandler(this, 0)));
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(SortChangedEvent.class).g(Schedulers.io())).f(new FileListHandler(this, 2), new DeleteHandler(2)));
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(CompressCompletedEvent.class).g(Schedulers.io())).f(new DocumentActionHandler(this, 3), new FailureHandler(this, 3)));
        File_RxBus.getRxbus_Instance().Rxbus_addSubscription(this, StringUtils.applyDefaults(File_RxBus.getRxbus_Instance().Rxbus_Observable(FavoriteEvent.class).g(Schedulers.io())).f(new FileListHandler(this, 3), new DeleteHandler(3)));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Binds the layout's views first, because the listeners and helpers below reference these
        // fields.
        View mRootView = inflater.inflate(R.layout.frag_doc, viewGroup, false);
        this.mCompress_Icon = (ImageView) mRootView.findViewById(R.id.iv_compress);
        this.mCopy_Icon = (ImageView) mRootView.findViewById(R.id.iv_copy);
        this.mDelete_Icon = (ImageView) mRootView.findViewById(R.id.iv_delete);
        this.mMore_Icon = (ImageView) mRootView.findViewById(R.id.iv_more);
        this.mMove_Icon = (ImageView) mRootView.findViewById(R.id.iv_move);
        this.mSend_Icon = (ImageView) mRootView.findViewById(R.id.img_send);
        this.mBottom_View = (LinearLayout) mRootView.findViewById(R.id.lin_bottom_view);
        this.mEmpty_View = (LinearLayout) mRootView.findViewById(R.id.lin_view_empty);
        this.mLinComp = (LinearLayout) mRootView.findViewById(R.id.lin_compress);
        this.mLinCopy = (LinearLayout) mRootView.findViewById(R.id.lin_copy);
        this.mLinDel = (LinearLayout) mRootView.findViewById(R.id.lin_delete);
        this.mLinMore = (LinearLayout) mRootView.findViewById(R.id.lin_more);
        this.mLinMove = (LinearLayout) mRootView.findViewById(R.id.lin_move);
        this.mLinSend = (LinearLayout) mRootView.findViewById(R.id.lin_send);
        this.mLoader = (ProgressBar) mRootView.findViewById(R.id.pb_loader);
        this.mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.rev_doc_data);
        this.tv_compress = (TextView) mRootView.findViewById(R.id.tv_compress);
        this.tv_copy = (TextView) mRootView.findViewById(R.id.tv_copy);
        this.tv_del = (TextView) mRootView.findViewById(R.id.tv_delete);
        this.tv_more = (TextView) mRootView.findViewById(R.id.tv_more);
        this.tv_move = (TextView) mRootView.findViewById(R.id.tv_move);
        this.tv_send = (TextView) mRootView.findViewById(R.id.send_txt);
        this.mLoader.setVisibility(View.VISIBLE);
        this.mMore_Icon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.f_ic_more));
        // The loading thread starts here, before strStorage_Path and pDialog are assigned further
        // down, so it runs alongside the rest of this method.
        new Thread(new DocumentTask(this, 1)).start();
        // Creates <external storage>/<app_name> and its compress and extract subfolders if they
        // are missing. strComp_Path keeps the compress folder.
        File dir = new File(new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath())).append("/").append(getString(R.string.app_name)).toString());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        dir.getPath();
        File compressDir = new File(dir.getPath() + "/" + getString(R.string.lbl_file_compress));
        if (!compressDir.exists()) {
            compressDir.mkdirs();
        }
        File extractDir = new File(dir.getPath() + "/" + getString(R.string.lbl_file_extract));
        if (!extractDir.exists()) {
            extractDir.mkdirs();
        }
        strComp_Path = compressDir.getPath();
        extractDir.getPath();
        this.strStorage_Path = file_Utils.StoragePath(getActivity(), "ExternalStorage");
        // A non-cancelable progress dialog stays up until code dismisses it. Feature 1 is
        // Window.FEATURE_NO_TITLE.
        this.pDialog = new ProgressDialog(getActivity());
        this.pDialog.requestWindowFeature(1);
        this.pDialog.setCancelable(false);
        this.pDialog.setMessage(getString(R.string.lbl_delet_file));
        this.pDialog.setCanceledOnTouchOutside(false);
        this.mLinComp.setOnClickListener(this);
        this.mLinCopy.setOnClickListener(this);
        this.mLinDel.setOnClickListener(this);
        this.mLinMore.setOnClickListener(this);
        this.mLinMove.setOnClickListener(this);
        this.mLinSend.setOnClickListener(this);
        return mRootView;
    }

    /**
     * Hides the loader and shows either the empty view or the list. An adapter is created only for
     * a non-empty list, so adapter stays null when loading finds nothing.
     */
    public final void setupList() {
        this.mLoader.setVisibility(View.GONE);
        if (this.mDocList == null || this.mDocList.size() == 0) {
            this.mRecyclerView.setVisibility(View.GONE);
            this.mEmpty_View.setVisibility(View.VISIBLE);
            return;
        }
        this.mRecyclerView.setVisibility(View.VISIBLE);
        this.mEmpty_View.setVisibility(View.GONE);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.adapter = new FileListAdapter(getActivity(), this.mDocList, 1);
        this.mRecyclerView.setAdapter(this.adapter);
        // the adapter keeps its handlers in static fields
        FileListAdapter.documentFileAdapter = new DocumentActionHandler(this, 4);
        FileListAdapter.videoAdapter = new FailureHandler(this, 4);
    }

    /**
     * Maps the saved sort preference to an ordering: 1→DocumentComparator(0), 2→(1), 3→(3), 4→(2),
     * 5 and 6→sortByOrder(true/false). For example, preference 4 sorts with DocumentComparator(2).
     * Any other value, or an empty list, returns without notifying the adapter.
     */
    public final void sortDocuments(int sort) {
        switch (sort) {
            case 1:
                if (this.mDocList != null && this.mDocList.size() != 0) {
                    Collections.sort(this.mDocList, new DocumentComparator(0));
                    break;
                }
                return;
            case 2:
                if (this.mDocList != null && this.mDocList.size() != 0) {
                    Collections.sort(this.mDocList, new DocumentComparator(1));
                    break;
                }
                return;
            case 3:
                if (this.mDocList != null && this.mDocList.size() != 0) {
                    Collections.sort(this.mDocList, new DocumentComparator(3));
                    break;
                }
                return;
            case 4:
                if (this.mDocList != null && this.mDocList.size() != 0) {
                    Collections.sort(this.mDocList, new DocumentComparator(2));
                    break;
                }
                return;
            case 5:
                if (this.mDocList != null && this.mDocList.size() != 0) {
                    sortByOrder(true);
                    break;
                }
                return;
            case 6:
                if (this.mDocList != null && this.mDocList.size() != 0) {
                    sortByOrder(false);
                    break;
                }
                return;
            default:
                return;
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Sorts mDocList in place with SortComparator code 7. The flag picks the direction, and the
     * caller must notify the adapter.
     */
    public final void sortByOrder(boolean orderNew_Old) {
        Collections.sort(this.mDocList, new SortComparator(this, orderNew_Old, 7));
    }

    /**
     * Handles the result of request 300, a storage-access folder pick. On RESULT_OK (-1) it saves
     * the chosen URI and repeats the delete or compress chosen by deleteRequestCode. It then asks
     * to keep the permission across restarts.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // result of the SD card access request
        if (requestCode == 300) {
            String sdCardUriShare_Pref = File_Share_Pref_Manag.get_file_SDCard_Uri(getActivity());
            Uri uri = null;
            Uri savedUri = null;
            if (sdCardUriShare_Pref != null) {
                savedUri = Uri.parse(sdCardUriShare_Pref);
            }
            if (resultCode == -1) {
                uri = resultData.getData();
                if (uri != null) {
                    File_Share_Pref_Manag.set_file_SDCard_Uri(getActivity(), uri.toString());
                    if (this.deleteRequestCode == 1) {
                        deleteSelected();
                    } else if (this.deleteRequestCode == 3) {
                        compressSelected();
                    }
                }
            }
            if (resultCode == -1) {
                try {
                    // Only the read and write bits of the returned flags are passed on. Failures
                    // are printed and otherwise ignored.
                    getActivity().getContentResolver().takePersistableUriPermission(uri, resultData.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (uri != null) {
                File_Share_Pref_Manag.set_file_SDCard_Uri(getActivity(), savedUri.toString());
                if (this.deleteRequestCode == 1) {
                    deleteSelected();
                } else if (this.deleteRequestCode == 3) {
                    compressSelected();
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs once after a share: shareState is reset to -1 so later resumes do not clear
        // fm_AppOpenAds.is_showing again.
        if (AppConstants.shareState == 1) {
            AppConstants.shareState = -1;
            fm_AppOpenAds.is_showing = false;
        }
    }
}
