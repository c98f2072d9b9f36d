/*
 * One callback object serves the edit activity's load and save results. The type, fixed at
 * construction, picks what accept does with the value it receives, while run calls dismiss on
 * field a whatever the type. Types 1 and 6 take a Disposable and call show on a, 2 and 4 take a
 * Bitmap, 5 takes a Throwable from loading and 8 a Boolean save result. Any other type treats the
 * value as a Throwable from saving. Because each branch casts the value, an instance must be
 * registered only for the callback its type expects.
 */
package com.velvatra.filexplorer.files;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity;

/* Callback that dispatches on {@code type} to the edit activity. */
public final class EditImageEventHandler implements ValueConsumer, SubscribeConsumer, Task3 {
    public final int type;
    public final EditImageActivity activity;

    public EditImageEventHandler(EditImageActivity editImageActivity, int n) {
        type = n;
        activity = editImageActivity;
    }

    @Override
    public void run() {
        switch (type) {
            default: {
                this.activity.a.dismiss();
                return;
            }
            case 3: {
                this.activity.a.dismiss();
                return;
            }
        }
    }

    @Override
    public void accept(Object n) {
        switch (type) {
            default: {
                Throwable t = (Throwable) n;
                int g = EditImageActivity.g;
                Toast.makeText(this.activity, R.string.iamutkarshtiwari_github_io_ananas_save_error, Toast.LENGTH_SHORT).show();
                return;
            }
            case 8: {
                Boolean b = (Boolean) n;
                int g = EditImageActivity.g;
                // Only a true result sets f_2 and calls w; false gives the same save error toast
                // as the default branch.
                if (b) {
                    this.activity.f_2 = true;
                    this.activity.w();
                } else {
                    Toast.makeText(this.activity, R.string.iamutkarshtiwari_github_io_ananas_save_error, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 6: {
                Disposable disposable = (Disposable) n;
                this.activity.a.show();
                return;
            }
            case 5: {
                Throwable t = (Throwable) n;
                int g = EditImageActivity.g;
                Toast.makeText(this.activity, R.string.iamutkarshtiwari_github_io_ananas_load_error, Toast.LENGTH_SHORT).show();
                Log.wtf("Error", t.getMessage());
                return;
            }
            case 4: {
                Bitmap bm = (Bitmap) n;
                int g = EditImageActivity.g;
                this.activity.u(bm, false);
                return;
            }
            case 2: {
                Bitmap bm = (Bitmap) n;
                // Types 2 and 1 pass TRUE and FALSE to the same a_22.a_3.b call, at success and at
                // subscription.
                this.activity.a_22.a_3.b(Boolean.TRUE);
                return;
            }
            case 1: {
                Disposable disposable = (Disposable) n;
                this.activity.a.show();
                this.activity.a_22.a_3.b(Boolean.FALSE);
                return;
            }
        }
    }
}
