/*
 * Records that the notification proxy was initialized and then turns the notification delegate on
 * or off. The preference flag is written before the delegate changes, and the finally block
 * completes the task with null on every path, including the early return and any thrown exception,
 * so waiters on its task always see completion.
 */
package com.velvatra.filexplorer.files;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class NotificationProxyInitTask implements Runnable {
    public final Context context;
    public final boolean enable;
    public final TaskCompletionSource taskSource;

    public NotificationProxyInitTask(Context context, boolean enable, TaskCompletionSource taskCompletionSource) {
        this.context = context;
        this.enable = enable;
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void run() {
        Context context = this.context;
        TaskCompletionSource taskCompletionSource = this.taskSource;
        NotificationManager notificationManager;
        try {
            // Only the app's own process may change the notification delegate.
            if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
                context.getPackageName();
                return;
            }
            boolean enableProxy = this.enable;
            SharedPreferences.Editor edit = NullCheckUtils.getPrefs(context).edit();
            edit.putBoolean("proxy_notification_initialized", true);
            edit.apply();
            notificationManager = (NotificationManager) AudioCompat.getNotificationManager(context);
            if (enableProxy) {
                NotificationChannelHelper.enableDelegate(notificationManager);
            } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                NotificationChannelHelper.disableDelegate(notificationManager);
            }
        } finally {
            // trySetResult, unlike setResult, does not throw if the task was already completed.
            taskCompletionSource.trySetResult(null);
        }
    }
}
