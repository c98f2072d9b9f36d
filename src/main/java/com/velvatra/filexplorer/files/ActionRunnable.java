/*
 * Runs one of several deferred actions against a stored target object, choosing the action by an
 * integer type code; codes without a case do nothing.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

public final class ActionRunnable implements Runnable {
    public final int type;
    public final Object target;

    public ActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 4:
                StringUtils.inspect(this.target);
                SystemClock.uptimeMillis();
                throw null;
            case 11:
                // Type 11 expects the target to be a ToastHolder and shows a short toast using
                // that holder's context and its string resources.
                Context context = ((ToastHolder) this.target).context;
                Toast.makeText(context, context.getResources().getString(R.string.status_not_toast), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
