package com.velvatra.filexplorer.files;

import android.app.Dialog;

/**
 * Owns one dialog and closes it on request.
 */
public class DialogController {
    public Dialog dialog;

    public DialogController(Dialog dialog) {
        this.dialog = dialog;
    }

    /** Closes the dialog when it is showing; does nothing otherwise. */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
