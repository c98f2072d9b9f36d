/*
 * Shows a short toast with the status_not_toast string. The string is resolved through the
 * holder's context, but the toast is shown on this runnable's own context. Both switch branches do
 * the same thing, so the type value does not change what is shown.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final int type;
    public final ToastHolder holder;
    public final Context context;

    public ToastRunnable(ToastHolder toastHolder, Context context, int type) {
        this.type = type;
        this.holder = toastHolder;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                Toast.makeText(this.context, this.holder.context.getResources().getString(R.string.status_not_toast), Toast.LENGTH_SHORT).show();
                return;
            default:
                Toast.makeText(this.context, this.holder.context.getResources().getString(R.string.status_not_toast), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
