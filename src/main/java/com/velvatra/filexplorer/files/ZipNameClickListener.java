/*
 * Confirms the name typed into a zip dialog for eleven kinds of screen, chosen by variant. Each
 * branch checks the typed name, keeps the text before its first dot as the base name, and rejects
 * it with a toast if a zip of that name already exists in the target's compress folder. Otherwise
 * it stores the base name on the target, dismisses the dialog and starts that target's
 * compression. Where the target has an SD-card flag set, it first records action 3 and asks
 * File_Storage_fun.check_for_sd_card_per; a result of 2 gives a permission toast instead of
 * compressing.
 */
package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.velvatra.filexplorer.files.activity.All_File_ImageActivity;
import com.velvatra.filexplorer.files.activity.All_File_Video_Activity;
import com.velvatra.filexplorer.files.activity.File_Search_Activity;
import com.velvatra.filexplorer.files.activity.File_Zip_Activity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;

import java.io.File;

/**
 * Click handler for the zip-name dialog. variant picks the type target is cast to: 0 image
 * activity, 1 video activity, 2 search activity, 3 zip activity, 4 RenamePresenter, 5
 * ZipNameFragmentB, 6 ZipNameFragmentC, 7 DocumentFragment, 8 ZipNameFragmentE, 9
 * ZipNameFragmentF, any other value Subscriber. A mismatched target throws
 * ClassCastException on click.
 */
public final class ZipNameClickListener implements View.OnClickListener {
    public final int variant;
    public final AppCompatEditText nameInput;
    public final Object target;
    public final Dialog dialog;

    /**
     * variant and target are fixed together here and never change, since all four fields are
     * final.
     */
    public ZipNameClickListener(Object obj, AppCompatEditText editText, Dialog dialog, int i) {
        this.variant = i;
        this.target = obj;
        this.nameInput = editText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Holds the permission-denied text in the SD-card branches just before it is shown.
        CharSequence message;

        // The fields are copied to locals once, and every case reads only these locals.
        int i = this.variant;
        Dialog dialog = this.dialog;
        Object obj = this.target;
        AppCompatEditText input = this.nameInput;
        switch (i) {
            case 0:
                // Cleared before validation, so it is false after every click in this case, even
                // one rejected with a toast.
                fm_AppOpenAds.is_showing = false;
                // Both checks must pass: the text is not empty, and splitting on the regex \\. (a
                // literal dot) yields at least one piece.
                if (!StringUtils.isTextEmpty(input) && StringUtils.splitText(input, "\\.").length != 0) {
                    // Only element 0 is kept, so input report.v2 gives the base name report, and
                    // the zip becomes report.zip rather than report.v2.zip.
                    String baseName = StringUtils.splitText(input, "\\.")[0];
                    All_File_ImageActivity activity = (All_File_ImageActivity) obj;
                    // appendFourStrings receives compressPath, "/", the base name and ".zip" in
                    // that order; with compressPath Zips and name report, the file checked is
                    // Zips/report.zip.
                    File zipTarget = new File(FileNameUtils.appendFourStrings(new StringBuilder(), activity.compressPath, "/", baseName, ".zip"));
                    // An existing file rejects the name with a toast only: the dialog stays open
                    // and no activity field changes, so the user can edit and retry.
                    if (zipTarget.exists()) {
                        Toast.makeText(activity, activity.getString(R.string.toast_already_use), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The base name reaches the activity only through this field, since
                    // compressFiles takes no argument; it is set before the dialog closes and
                    // before compression starts.
                    activity.sdCardPath = baseName;
                    // Dismissal happens only after both checks pass, so every path below runs with
                    // the dialog closed.
                    dialog.dismiss();
                    // sdCardSelected decides whether storage permission for storagePath is checked
                    // first; when false, compression starts at once.
                    if (activity.sdCardSelected) {
                        // Set before the check, so it stays 3 even when the check returns 2 and
                        // compression does not start.
                        activity.pendingAction = 3;
                        // Only a result of exactly 2 blocks compression; any other value returned
                        // by the check lets it run.
                        if (File_Storage_fun.check_for_sd_card_per(new File(activity.storagePath), activity) != 2) {
                            activity.compressFiles();
                            return;
                        }
                        // On a blocked check, the name is already stored and the dialog already
                        // closed, yet nothing is compressed.
                        message = activity.getString(R.string.toast_check_permission);
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Reached only when no SD-card selection is flagged, with sdCardPath already
                    // holding the base name.
                    activity.compressFiles();
                    return;
                }
                // Empty input, or a name of dots only, lands here with a validation toast, and the
                // dialog is not dismissed.
                Toast.makeText((All_File_ImageActivity) obj, ((All_File_ImageActivity) obj).getResources().getString(R.string.lbl_zip_file_validation), Toast.LENGTH_SHORT).show();
                return;
            case 1:
                // Unlike case 0, this branch leaves fm_AppOpenAds.is_showing unchanged and has no
                // SD-card permission step.
                if (!StringUtils.isTextEmpty(input) && StringUtils.splitText(input, "\\.").length != 0) {
                    String baseName2 = StringUtils.splitText(input, "\\.")[0];
                    All_File_Video_Activity activity2 = (All_File_Video_Activity) obj;
                    // The existence check uses this activity's compressPath, built the same way as
                    // in case 0.
                    File zipTarget2 = new File(FileNameUtils.appendFourStrings(new StringBuilder(), activity2.compressPath, "/", baseName2, ".zip"));
                    if (zipTarget2.exists()) {
                        Toast.makeText(activity2, activity2.getString(R.string.toast_already_use), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // lastPath carries the base name into t_startCompress, which runs straight
                    // after dismissal with no storage check.
                    activity2.lastPath = baseName2;
                    dialog.dismiss();
                    activity2.t_startCompress();
                    return;
                }
                // Invalid input leaves the dialog open and lastPath unchanged.
                Toast.makeText((All_File_Video_Activity) obj, ((All_File_Video_Activity) obj).getResources().getString(R.string.lbl_zip_file_validation), Toast.LENGTH_SHORT).show();
                return;
            case 2:
                // Like case 1, this branch does not touch fm_AppOpenAds.is_showing.
                if (!StringUtils.isTextEmpty(input) && StringUtils.splitText(input, "\\.").length != 0) {
                    String baseName3 = StringUtils.splitText(input, "\\.")[0];
                    // Same flow as case 0, but the name goes into path_session and the SD-card
                    // branch is gated by check_file_SdCardFile.
                    File_Search_Activity activity3 = (File_Search_Activity) obj;
                    // The existence check uses compress_path, while the permission check below
                    // uses pathSDCard.
                    File zipTarget3 = new File(FileNameUtils.appendFourStrings(new StringBuilder(), activity3.compress_path, "/", baseName3, ".zip"));
                    if (zipTarget3.exists()) {
                        Toast.makeText(activity3, activity3.getString(R.string.toast_already_use), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    activity3.path_session = baseName3;
                    dialog.dismiss();
                    if (activity3.check_file_SdCardFile) {
                        // click_type is set to 3 before the check, as pendingAction is in case 0.
                        activity3.click_type = 3;
                        // Here too only a result of 2 stops compressFiles.
                        if (File_Storage_fun.check_for_sd_card_per(new File(activity3.pathSDCard), activity3) != 2) {
                            activity3.compressFiles();
                            return;
                        }
                        message = activity3.getString(R.string.toast_check_permission);
                        Toast.makeText(activity3, message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    activity3.compressFiles();
                    return;
                }
                Toast.makeText((File_Search_Activity) obj, ((File_Search_Activity) obj).getResources().getString(R.string.lbl_zip_file_validation), Toast.LENGTH_SHORT).show();
                return;
            case 3:
                // This case and every case after it clear is_showing first, as case 0 does.
                fm_AppOpenAds.is_showing = false;
                if (!StringUtils.isTextEmpty(input) && StringUtils.splitText(input, "\\.").length != 0) {
                    String baseName4 = StringUtils.splitText(input, "\\.")[0];
                    // Same steps as case 0 on this activity's fields: compressPath for the
                    // existence check, pendingPath for the name, sdCardFlag and
                    // externalStoragePath for the SD-card step, and startCompress to begin.
                    File_Zip_Activity activity4 = (File_Zip_Activity) obj;
                    File zipTarget4 = new File(FileNameUtils.appendFourStrings(new StringBuilder(), activity4.compressPath, "/", baseName4, ".zip"));
                    if (zipTarget4.exists()) {
                        Toast.makeText(activity4, activity4.getString(R.string.toast_already_use), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    activity4.pendingPath = baseName4;
                    dialog.dismiss();
                    if (activity4.sdCardFlag) {
                        activity4.pendingAction = 3;
                        // A result of 2 leaves pendingAction at 3 and shows the permission toast
                        // without compressing.
                        if (File_Storage_fun.check_for_sd_card_per(new File(activity4.externalStoragePath), activity4) != 2) {
                            activity4.startCompress();
                            return;
                        }
                        message = activity4.getString(R.string.toast_check_permission);
                        Toast.makeText(activity4, message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    activity4.startCompress();
                    return;
                }
                // The validation toast uses the activity's resources, and the dialog stays open.
                Toast.makeText((File_Zip_Activity) obj, ((File_Zip_Activity) obj).getResources().getString(R.string.lbl_zip_file_validation), Toast.LENGTH_SHORT).show();
                return;
            case 4:
                fm_AppOpenAds.is_showing = false;
                if (!StringUtils.isTextEmpty(input) && StringUtils.splitText(input, "\\.").length != 0) {
                    String baseName5 = StringUtils.splitText(input, "\\.")[0];
                    // From here on the targets are used through getActivity() for toast Contexts
                    // and through their own getString for text, so the toasts take whatever
                    // getActivity() returns when clicked.
                    RenamePresenter renamePresenter = (RenamePresenter) obj;
                    File zipTarget5 = new File(FileNameUtils.appendFourStrings(new StringBuilder(), renamePresenter.compressPath, "/", baseName5, ".zip"));
                    if (zipTarget5.exists()) {
                        Toast.makeText(renamePresenter.getActivity(), renamePresenter.getString(R.string.toast_already_use), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // newName holds the base name before compressSelected runs.
                    renamePresenter.newName = baseName5;
                    dialog.dismiss();
                    // sdCardSelected gates the permission check on storagePath, with pendingAction
                    // set to 3 first.
                    if (renamePresenter.sdCardSelected) {
                        renamePresenter.pendingAction = 3;
                        if (File_Storage_fun.check_for_sd_card_per(new File(renamePresenter.storagePath), renamePresenter.getActivity()) != 2) {
                            renamePresenter.compressSelected();
                            return;
                        }
                        message = renamePresenter.getString(R.string.toast_check_permission);
                        Toast.makeText(renamePresenter.getActivity(), message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    renamePresenter.compressSelected();
                    return;
                }
                Toast.makeText(((RenamePresenter) obj).getActivity(), ((RenamePresenter) obj).getResources().getString(R.string.lbl_zip_file_validation), Toast.LENGTH_SHORT).show();
                return;
            case 5:
                fm_AppOpenAds.is_showing = false;
                if (!StringUtils.isTextEmpty(input) && StringUtils.splitText(input, "\\.").length != 0) {
                    String baseName6 = StringUtils.splitText(input, "\\.")[0];
                    // The base name goes into strExtract_Path and the action code 3 into
                    // deleteRequestCode; strComp_Path is the folder checked for an existing zip.
                    ZipNameFragmentB documentFragment2 = (ZipNameFragmentB) obj;
                    File zipTarget6 = new File(FileNameUtils.appendFourStrings(new StringBuilder(), documentFragment2.strComp_Path, "/", baseName6, ".zip"));
                    if (zipTarget6.exists()) {
                        Toast.makeText(documentFragment2.getActivity(), documentFragment2.getString(R.string.toast_already_use), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    documentFragment2.strExtract_Path = baseName6;
                    dialog.dismiss();
                    // isSdCard gates the permission check on strStorage_Path.
                    if (documentFragment2.isSdCard) {
                        documentFragment2.deleteRequestCode = 3;
                        if (File_Storage_fun.check_for_sd_card_per(new File(documentFragment2.strStorage_Path), documentFragment2.getActivity()) != 2) {
                            documentFragment2.compressSelected();
                            return;
                        }
                        message = documentFragment2.getString(R.string.toast_check_permission);
                        Toast.makeText(documentFragment2.getActivity(), message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    documentFragment2.compressSelected();
                    return;
                }
                Toast.makeText(((ZipNameFragmentB) obj).getActivity(), ((ZipNameFragmentB) obj).getResources().getString(R.string.lbl_zip_file_validation), Toast.LENGTH_SHORT).show();
                return;
            case 6:
                fm_AppOpenAds.is_showing = false;
                if (!StringUtils.isTextEmpty(input) && StringUtils.splitText(input, "\\.").length != 0) {
                    String baseName7 = StringUtils.splitText(input, "\\.")[0];
                    // storageRoot receives the base name; matchesStoragePath gates the permission
                    // check on storagePath, and compressPath is the folder checked.
                    ZipNameFragmentC documentFragment4 = (ZipNameFragmentC) obj;
                    File zipTarget7 = new File(FileNameUtils.appendFourStrings(new StringBuilder(), documentFragment4.compressPath, "/", baseName7, ".zip"));
                    if (zipTarget7.exists()) {
                        Toast.makeText(documentFragment4.getActivity(), documentFragment4.getString(R.string.toast_already_use), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    documentFragment4.storageRoot = baseName7;
                    dialog.dismiss();
                    if (documentFragment4.matchesStoragePath) {
                        documentFragment4.pendingAction = 3;
                        if (File_Storage_fun.check_for_sd_card_per(new File(documentFragment4.storagePath), documentFragment4.getActivity()) != 2) {
                            documentFragment4.compressSelected();
                            return;
                        }
                        message = documentFragment4.getString(R.string.toast_check_permission);
                        Toast.makeText(documentFragment4.getActivity(), message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    documentFragment4.compressSelected();
                    return;
                }
                Toast.makeText(((ZipNameFragmentC) obj).getActivity(), ((ZipNameFragmentC) obj).getResources().getString(R.string.lbl_zip_file_validation), Toast.LENGTH_SHORT).show();
                return;
            case 7:
                fm_AppOpenAds.is_showing = false;
                if (!StringUtils.isTextEmpty(input) && StringUtils.splitText(input, "\\.").length != 0) {
                    String baseName8 = StringUtils.splitText(input, "\\.")[0];
                    // tempPath receives the base name and pendingAction2 the action code;
                    // inStorageRoot gates the permission check on storagePath.
                    DocumentFragment documentFragment = (DocumentFragment) obj;
                    File zipTarget8 = new File(FileNameUtils.appendFourStrings(new StringBuilder(), documentFragment.compressPath, "/", baseName8, ".zip"));
                    if (zipTarget8.exists()) {
                        Toast.makeText(documentFragment.getActivity(), documentFragment.getString(R.string.toast_already_use), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    documentFragment.tempPath = baseName8;
                    dialog.dismiss();
                    if (documentFragment.inStorageRoot) {
                        documentFragment.pendingAction2 = 3;
                        if (File_Storage_fun.check_for_sd_card_per(new File(documentFragment.storagePath), documentFragment.getActivity()) != 2) {
                            documentFragment.compressSelected();
                            return;
                        }
                        message = documentFragment.getString(R.string.toast_check_permission);
                        Toast.makeText(documentFragment.getActivity(), message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    documentFragment.compressSelected();
                    return;
                }
                Toast.makeText(((DocumentFragment) obj).getActivity(), ((DocumentFragment) obj).getResources().getString(R.string.lbl_zip_file_validation), Toast.LENGTH_SHORT).show();
                return;
            case 8:
                fm_AppOpenAds.is_showing = false;
                if (!StringUtils.isTextEmpty(input) && StringUtils.splitText(input, "\\.").length != 0) {
                    String baseName9 = StringUtils.splitText(input, "\\.")[0];
                    // Same steps as case 7 on this fragment, but the action code goes into
                    // pendingAction and selectedInStorage gates the check.
                    ZipNameFragmentE documentFragment3 = (ZipNameFragmentE) obj;
                    File zipTarget9 = new File(FileNameUtils.appendFourStrings(new StringBuilder(), documentFragment3.compressPath, "/", baseName9, ".zip"));
                    if (zipTarget9.exists()) {
                        Toast.makeText(documentFragment3.getActivity(), documentFragment3.getString(R.string.toast_already_use), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // tempPath holds the base name before compressSelected reads the fragment's
                    // state.
                    documentFragment3.tempPath = baseName9;
                    dialog.dismiss();
                    if (documentFragment3.selectedInStorage) {
                        documentFragment3.pendingAction = 3;
                        if (File_Storage_fun.check_for_sd_card_per(new File(documentFragment3.storagePath), documentFragment3.getActivity()) != 2) {
                            documentFragment3.compressSelected();
                            return;
                        }
                        message = documentFragment3.getString(R.string.toast_check_permission);
                        Toast.makeText(documentFragment3.getActivity(), message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    documentFragment3.compressSelected();
                    return;
                }
                Toast.makeText(((ZipNameFragmentE) obj).getActivity(), ((ZipNameFragmentE) obj).getResources().getString(R.string.lbl_zip_file_validation), Toast.LENGTH_SHORT).show();
                return;
            case 9:
                fm_AppOpenAds.is_showing = false;
                if (!StringUtils.isTextEmpty(input) && StringUtils.splitText(input, "\\.").length != 0) {
                    String baseName10 = StringUtils.splitText(input, "\\.")[0];
                    // compressDirPath is the folder checked for an existing zip; pendingPath
                    // receives the base name.
                    ZipNameFragmentF documentListFragment = (ZipNameFragmentF) obj;
                    File zipTarget10 = new File(FileNameUtils.appendFourStrings(new StringBuilder(), documentListFragment.compressDirPath, "/", baseName10, ".zip"));
                    if (zipTarget10.exists()) {
                        Toast.makeText(documentListFragment.getActivity(), documentListFragment.getString(R.string.toast_already_use), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    documentListFragment.pendingPath = baseName10;
                    dialog.dismiss();
                    // anySelectedInStorage gates the permission check on storagePath.
                    if (documentListFragment.anySelectedInStorage) {
                        documentListFragment.pendingAction = 3;
                        if (File_Storage_fun.check_for_sd_card_per(new File(documentListFragment.storagePath), documentListFragment.getActivity()) != 2) {
                            documentListFragment.compressSelected();
                            return;
                        }
                        message = documentListFragment.getString(R.string.toast_check_permission);
                        Toast.makeText(documentListFragment.getActivity(), message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    documentListFragment.compressSelected();
                    return;
                }
                Toast.makeText(((ZipNameFragmentF) obj).getActivity(), ((ZipNameFragmentF) obj).getResources().getString(R.string.lbl_zip_file_validation), Toast.LENGTH_SHORT).show();
                return;
            // Any variant outside 0–9 falls through to Subscriber.
            default:
                fm_AppOpenAds.is_showing = false;
                if (!StringUtils.isTextEmpty(input) && StringUtils.splitText(input, "\\.").length != 0) {
                    String baseName11 = StringUtils.splitText(input, "\\.")[0];
                    // rootPath receives the base name and selectedInStorage gates the SD-card
                    // step; by this point is_showing is already cleared, even when the cast fails.
                    Subscriber documentListFragment2 = (Subscriber) obj;
                    File zipTarget11 = new File(FileNameUtils.appendFourStrings(new StringBuilder(), documentListFragment2.compressPath, "/", baseName11, ".zip"));
                    if (zipTarget11.exists()) {
                        Toast.makeText(documentListFragment2.getActivity(), documentListFragment2.getString(R.string.toast_already_use), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    documentListFragment2.rootPath = baseName11;
                    dialog.dismiss();
                    if (documentListFragment2.selectedInStorage) {
                        documentListFragment2.pendingAction = 3;
                        // As in the other branches, only a result of 2 stops compressSelected.
                        if (File_Storage_fun.check_for_sd_card_per(new File(documentListFragment2.storagePath), documentListFragment2.getActivity()) != 2) {
                            documentListFragment2.compressSelected();
                            return;
                        }
                        message = documentListFragment2.getString(R.string.toast_check_permission);
                        Toast.makeText(documentListFragment2.getActivity(), message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    documentListFragment2.compressSelected();
                    return;
                }
                // Invalid input here also leaves the dialog open and no target field changed.
                Toast.makeText(((Subscriber) obj).getActivity(), ((Subscriber) obj).getResources().getString(R.string.lbl_zip_file_validation), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
