/*
 * Closes the sort dialog when the view this listener is attached to is clicked, so a sort choice
 * that was not applied is neither published nor saved.
 */
package com.velvatra.filexplorer.files.activity;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final All_file_Document_Activity.SortDialog dialog;

    public DialogDismissClickListener(All_file_Document_Activity.SortDialog sortDialog) {
        this.dialog = sortDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
