/*
 * Handles a click in one of two modes, fixed by the constructor used. Mode 0 dismisses a confirm
 * dialog and deletes the image shown at a position in the image viewer, unless the image sits
 * under the external storage path and the permission check returns 2. Mode 1 acts on a tapped
 * audio row: while selection is active it toggles the row, otherwise it opens the file in another
 * app. The two Object fields hold different types per mode and onClick casts them by type, so type
 * and field contents must always be set together.
 */
package com.velvatra.filexplorer.files;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.velvatra.filexplorer.files.activity.Audio_Activity;
import com.velvatra.filexplorer.files.activity.Image_view_Activity;
import com.velvatra.filexplorer.files.ads.fm_AppOpenAds;
import com.velvatra.filexplorer.files.class_utillls.File_Storage_fun;
import com.velvatra.filexplorer.files.class_utillls.file_Utils;
import com.velvatra.filexplorer.files.pojo_class.Images_Pojo;
import com.velvatra.filexplorer.files.pojo_class.Storage_Audio_Pojo;

import java.io.File;

public final class DeleteConfirmListener implements View.OnClickListener {
    /**
     * 0 selects the image-delete branch; any other value, including the 1 set by the adapter
     * constructor, takes the audio branch.
     */
    public final int type;
    /**
     * Holds a Dialog in mode 0 and a FileListAdapter3 in mode 1, while second holds the activity
     * or the view holder; onClick casts both according to type.
     */
    public final Object first;
    public final Object second;
    public final int position;

    public DeleteConfirmListener(int position, Dialog dialog, Image_view_Activity activity) {
        this.type = 0;
        this.first = dialog;
        this.second = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                int i = Image_view_Activity.defaultValue;
                Dialog dialog = (Dialog) this.first;
                Image_view_Activity image_view_Activity = (Image_view_Activity) this.second;
                // The dialog is dismissed before the permission check, so it closes even when the
                // delete is refused.
                dialog.dismiss();
                int i2 = this.position;
                String StoragePath2 = file_Utils.StoragePath(image_view_Activity, "ExternalStorage");
                // A null or empty storage path skips the permission check and goes straight to
                // deletion.
                if (StoragePath2 != null && !StringUtils.isEqual(StoragePath2, "")) {
                    String photo_Path = ((Images_Pojo) image_view_Activity.getImageList().get(i2)).getPhoto_Path();
                    // Files on the SD card need the storage permission before deleting
                    if (StringUtils.startsWith(photo_Path, StoragePath2) && File_Storage_fun.check_for_sd_card_per(new File(StoragePath2), image_view_Activity) == 2) {
                        String string = image_view_Activity.getString(R.string.lbl_permission_msg);
                        Toast.makeText(image_view_Activity, string, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                image_view_Activity.deleteCurrentImage();
                return;
            default:
                FileListAdapter3 fileListAdapter3 = (FileListAdapter3) this.first;
                AudioViewHolder audioViewHolder = (AudioViewHolder) this.second;
                // The adapter's callback is the only route to the audio activity whose list is
                // indexed by position.
                AudioLoadCallback audioLoadCallback = (AudioLoadCallback) fileListAdapter3.getDrawableNames();
                if (audioLoadCallback != null) {
                    int i3 = this.position;
                    int i4 = Audio_Activity.defaultSort;
                    Audio_Activity audio_Activity = audioLoadCallback.getActivity();
                    // While the row is in selection mode, a tap flips its selected flag and then
                    // refreshes the whole adapter and the activity's selection state instead of
                    // opening the file.
                    if (((Storage_Audio_Pojo) audio_Activity.getAudioList().get(i3)).isIs_select_or_not()) {
                        if (((Storage_Audio_Pojo) audio_Activity.getAudioList().get(i3)).isView_Selected()) {
                            ((Storage_Audio_Pojo) audio_Activity.getAudioList().get(i3)).setView_Selected(false);
                        } else {
                            ((Storage_Audio_Pojo) audio_Activity.getAudioList().get(i3)).setView_Selected(true);
                        }
                        audio_Activity.getAdapter().notifyDataSetChanged();
                        audio_Activity.updateSelectionState();
                        return;
                    }
                    fm_AppOpenAds.is_showing = true;
                    File file = new File(((Storage_Audio_Pojo) audio_Activity.getAudioList().get(i3)).getPath());
                    // The authority is the package name plus ".provider", so a FileProvider must
                    // be declared under that name or getUriForFile throws
                    // IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(audio_Activity, audio_Activity.getPackageName() + ".provider", file);
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setDataAndType(uri, file_Utils.get_type_FilePath(file.getPath()));
                    // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app
                    // read the content URI.
                    intent.addFlags(1);
                    audio_Activity.startActivity(Intent.createChooser(intent, "Open with"));
                    return;
                }
                // A null callback makes this Kotlin helper throw
                // UninitializedPropertyAccessException naming "listener"; the following throw null
                // only satisfies the compiler.
                Intrinsics.throwUninitializedPropertyAccessException("listener");
                throw null;
        }
    }

    public DeleteConfirmListener(FileListAdapter3 adapter, int position, AudioViewHolder viewHolder) {
        this.type = 1;
        this.first = adapter;
        this.position = position;
        this.second = viewHolder;
    }
}
