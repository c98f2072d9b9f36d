/*
 * Callback for a sticker fragment whose mode, fixed at construction, picks what accept does: 0
 * shows the owner's progress dialog, 2 applies a finished bitmap, and any other mode reports a
 * save error. run dismisses that dialog whatever the mode.
 */
package com.velvatra.filexplorer.files;

import android.graphics.Bitmap;
import android.widget.Toast;

import iamutkarshtiwari.github.io.ananas.editimage.view.StickerView;

public final class EditImageCallback implements Continuation2, Task3 {
    public final int mode;
    public final StickerTypeFragment owner;

    public EditImageCallback(final StickerTypeFragment owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.progressDialog.dismiss();
    }

    @Override
    public void accept(final Object result) {
        switch (mode) {
            case 0:
                owner.progressDialog.show();
                return;
            // A null bitmap is dropped silently; otherwise the stickers are cleared and redrawn
            // before the bitmap goes to the activity, and then resetStickers runs.
            case 2: {
                Bitmap bitmap = (Bitmap) result;
                if (bitmap != null) {
                    StickerView stickerView = owner.stickerView;
                    stickerView.a_3.clear();
                    stickerView.invalidate();
                    owner.activity.u(bitmap, true);
                    owner.resetStickers();
                }
                return;
            }
            // Reached for modes such as 1, and the result is not read.
            default:
                Toast.makeText(
                        owner.getActivity(),
                        R.string.iamutkarshtiwari_github_io_ananas_save_error,
                        Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
