/*
 * Acts as a callback bound to a CropHolder, with its behaviour fixed by the kind given at
 * construction. accept() shows the progress dialog for kind 0, passes a bitmap to the holder's
 * activity for kind 2, and otherwise handles a failure. run() dismisses the dialog.
 */
package com.velvatra.filexplorer.files;

import android.graphics.Bitmap;
import android.widget.Toast;

public final class ImageSaveCallback implements SubscribeConsumer, Task3 {
    public final int callbackKind;
    public final CropHolder owner;

    @Override
    public final void accept(Object payload) {
        int kind = this.callbackKind;
        CropHolder holder = this.owner;
        switch (kind) {
            case 0:
                holder.progressDialog.dialog.show();
                return;
            case 2:
                Bitmap bitmap = (Bitmap) payload;
                int savedHolderId = CropHolder.holderId;
                ((BaseEditFragment) holder).activity.u(bitmap, true);
                holder.hideDialog();
                return;
            // Every kind other than 0 and 2 casts the payload to Throwable, so it must receive
            // only errors; the dialog is hidden before the toast reports the failure.
            default:
                Throwable err = (Throwable) payload;
                int failedHolderId = CropHolder.holderId;
                err.printStackTrace();
                holder.hideDialog();
                Toast.makeText(holder.getContext(), "Error while saving image", Toast.LENGTH_SHORT).show();
                return;
        }
    }

    @Override
    public final void run() {
        this.owner.progressDialog.dialog.dismiss();
    }

    public ImageSaveCallback(CropHolder holder, int kind) {
        this.callbackKind = kind;
        this.owner = holder;
    }
}
