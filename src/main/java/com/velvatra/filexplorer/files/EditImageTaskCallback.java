/*
 * Reacts to stages of an image filter task in FilterHostActivity, with kind picking the role. 0
 * shows the progress dialog. 2 installs a filtered bitmap in the preview. Any other value shows a
 * save error toast. run() dismisses the progress dialog whatever kind the instance has.
 */
package com.velvatra.filexplorer.files;

import android.graphics.Bitmap;
import android.widget.Toast;

public final class EditImageTaskCallback implements Continuation2, Task3 {
    public final int kind;
    public final FilterHostActivity owner;

    @Override // com.velvatra.filexplorer.files.Continuation2
    public final void accept(Object obj) {
        int kind = this.kind;
        FilterHostActivity filterHostActivity = this.owner;
        switch (kind) {
            case 0:
                filterHostActivity.progressDialog.show();
                return;
            case 2:
                Bitmap bitmap = (Bitmap) obj;
                // A null result leaves the current filtered bitmap and preview untouched.
                if (bitmap != null) {
                    Bitmap bitmap2 = filterHostActivity.filteredBitmap;
                    // Frees the pixel memory of the bitmap being replaced, unless there is none or
                    // it was already recycled.
                    if (!(bitmap2 == null || bitmap2.isRecycled())) {
                        filterHostActivity.filteredBitmap.recycle();
                    }
                    filterHostActivity.filteredBitmap = bitmap;
                    ((BaseEditFragment) filterHostActivity).activity.a_35.setImageBitmap(bitmap);
                    // currentBitmap refers to the same object as filteredBitmap, not a copy.
                    filterHostActivity.currentBitmap = filterHostActivity.filteredBitmap;
                    return;
                }
                int i = FilterHostActivity.errorCode;
                return;
            default:
                int i2 = FilterHostActivity.errorCode;
                // The toast needs the fragment's host activity as its context.
                Toast.makeText(filterHostActivity.getActivity(), R.string.iamutkarshtiwari_github_io_ananas_save_error, Toast.LENGTH_SHORT).show();
                return;
        }
    }

    public EditImageTaskCallback(FilterHostActivity filterHostActivity, int kind2) {
        this.kind = kind2;
        this.owner = filterHostActivity;
    }

    @Override // com.velvatra.filexplorer.files.Task3
    public final void run() {
        // run ignores kind, so any instance can serve as the dismiss step.
        this.owner.progressDialog.dismiss();
    }
}
