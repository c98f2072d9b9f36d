/*
 * Dialog button listener that cancels its dialog, whichever button or index is pressed.
 */
package com.velvatra.filexplorer.files;

import android.content.DialogInterface;

public final class DialogCancelListener3 implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
