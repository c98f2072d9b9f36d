/*
 * Handles the confirm click of a rename dialog for a file in the audio activity. The typed name is
 * trimmed: blank input shows a toast, an unchanged name keeps the dialog showing, and directories
 * are renamed directly. For files, the part after the last dot must match the current extension;
 * otherwise a confirmation dialog opens whose listeners receive the edit text, file and rename
 * dialog. A direct rename dismisses the dialog, clears the app-open-ad showing flag and calls the
 * activity's renameFile.
 */
package com.velvatra.filexplorer.files;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.velvatra.filexplorer.files.activity.Audio_Activity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

import java.io.File;
import java.util.List;
import java.util.ListIterator;

public final class RenameClickListener implements View.OnClickListener {
    public final File file;
    public final AppCompatEditText edtRename;
    public final Dialog renameDialog;
    public final Audio_Activity activity;

    public RenameClickListener(File file, AppCompatEditText appCompatEditText, Dialog dialog, Audio_Activity audio_Activity) {
        this.file = file;
        this.edtRename = appCompatEditText;
        this.renameDialog = dialog;
        this.activity = audio_Activity;
    }

    // Strips leading and trailing characters that are at or below a space.
    private static String trim(String text) {
        // Scans inward from both ends, first moving start past blanks, then moving end back; an
        // all-blank string leaves start past end and returns "".
        int end = text.length() - 1;
        int start = 0;
        boolean startFound = false;
        while (start <= end) {
            // Reads from start until the first non-blank is found and from end after that; 32 is
            // the space code.
            boolean isBlank = Preconditions2.compare(text.charAt(!startFound ? start : end), 32) <= 0;
            if (!startFound) {
                if (!isBlank) {
                    startFound = true;
                } else {
                    start++;
                }
            } else {
                if (!isBlank) {
                    break;
                }
                end--;
            }
        }
        return text.subSequence(start, end + 1).toString();
    }

    @Override
    public final void onClick(View view) {
        File file = this.file;
        Preconditions2.checkNotNullParameter(file, "$file");
        AppCompatEditText appCompatEditText = this.edtRename;
        Preconditions2.checkNotNullParameter(appCompatEditText, "$edt_rname");
        Dialog dialog = this.renameDialog;
        Preconditions2.checkNotNullParameter(dialog, "$rename_dialog");
        Audio_Activity audio_Activity = this.activity;
        Preconditions2.checkNotNullParameter(audio_Activity, "this$0");
        // Current extension, compared below with the last dot-separated part of the new name.
        String filenameExtension = file_Utils.getFilenameExtension(file.getName());
        if (!(trim(String.valueOf(appCompatEditText.getText())).length() == 0)) {
            String obj = trim(String.valueOf(appCompatEditText.getText()));
            // An unchanged name renames nothing and shows the rename dialog again.
            if (StringUtils.contentEquals(obj, file.getName())) {
                dialog.show();
                return;
            }
            if (!file.isDirectory()) {
                String newName = trim(String.valueOf(appCompatEditText.getText()));
                // Splits on a literal dot: "song.mp3" gives ["song", "mp3"], while "song." gives
                // ["song", ""], whose trailing empty part is dropped below.
                List parts = new Regex("\\.").split(newName, 0);
                // Drop trailing empty parts
                List nameParts = CollectionsKt.emptyList();
                if (!parts.isEmpty()) {
                    // Walks backward to the last non-empty part and keeps everything up to it; if
                    // every part is empty, nameParts stays empty.
                    ListIterator iterator = parts.listIterator(parts.size());
                    while (iterator.hasPrevious()) {
                        if (((String) iterator.previous()).length() != 0) {
                            nameParts = CollectionsKt.take((Iterable) parts, iterator.nextIndex() + 1);
                            break;
                        }
                    }
                }
                String[] partArray = (String[]) nameParts.toArray(new String[0]);
                // The last part stands for the new extension, and an empty array compares as "".
                // Renaming to "b.wav" compares "wav" with the current extension.
                if (!StringUtils.contentEquals(partArray.length == 0 ? "" : partArray[partArray.length - 1], filenameExtension)) {
                    // Confirmation dialog without a title bar, with a transparent background,
                    // centred (gravity 17) and cancellable by touching outside.
                    Dialog validationDialog = new Dialog(audio_Activity, R.style.all_Dialog);
                    validationDialog.requestWindowFeature(1);
                    validationDialog.setCancelable(true);
                    validationDialog.setContentView(R.layout.dialog_rename_validation);
                    validationDialog.setCanceledOnTouchOutside(true);
                    Window window = validationDialog.getWindow();
                    Preconditions2.checkNotNull(window);
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    Window window2 = validationDialog.getWindow();
                    Preconditions2.checkNotNull(window2);
                    window2.setGravity(17);
                    validationDialog.findViewById(R.id.lin_cancel_validation).setOnClickListener(new RenameValidationCancelListener(validationDialog, appCompatEditText, file));
                    validationDialog.findViewById(R.id.lin_ok_validation).setOnClickListener(new RenameValidationOkListener(validationDialog, dialog, audio_Activity, file, appCompatEditText));
                    // Set while the confirmation is shown; both rename branches below reset it to
                    // false.
                    fm_AppOpenAds.is_showing = true;
                    validationDialog.show();
                    return;
                }
                dialog.dismiss();
                fm_AppOpenAds.is_showing = false;
                audio_Activity.renameFile(file, trim(String.valueOf(appCompatEditText.getText())));
            } else {
                // Directories skip the extension check.
                dialog.dismiss();
                fm_AppOpenAds.is_showing = false;
                audio_Activity.renameFile(file, trim(String.valueOf(appCompatEditText.getText())));
            }
        } else {
            Toast.makeText(audio_Activity, audio_Activity.getString(R.string.toast_name_not_empty), Toast.LENGTH_SHORT).show();
        }
    }
}
