/*
 * Routes an incoming message intent either straight to a shared ServiceClient or through a
 * callable and a continuation run on its own executor. processIntent first turns a base64 string
 * extra into a byte array extra. It then picks the route from the platform level, the target SDK
 * and the foreground flag. deliverIntent lazily builds one ServiceClient for the process under
 * serviceLock and reuses it for every later call.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class NotificationIntentHandler {
    public static ServiceClient serviceClient;
    public static final Object serviceLock = new Object();
    public final Context context;
    public final TaskExecutor executor;

    public final Task processIntent(Intent intent) {
        String stringExtra = intent.getStringExtra("gcm.rawData64");
        boolean isForeground = false;
        if (stringExtra != null) {
            // Flag 0 is Base64.DEFAULT; the decoded bytes replace the string extra under
            // "rawData".
            intent.putExtra("rawData", Base64.decode(stringExtra, 0));
            intent.removeExtra("gcm.rawData64");
        }
        boolean targetsO = PlatformVersion.isAtLeastO() && this.context.getApplicationInfo().targetSdkVersion >= 26;
        // Intent.FLAG_RECEIVER_FOREGROUND
        if ((intent.getFlags() & 0x10000000) != 0) {
            isForeground = true;
        }
        Task task;
        // Only a background intent in an app targeting API 26 or higher on such a device takes the
        // direct route; all other intents go through IntentCallable.
        if (targetsO && !isForeground) {
            task = deliverIntent(this.context, intent, isForeground);
        } else {
            IntentCallable callable = new IntentCallable(this.context, intent, 2);
            task = Tasks.call(this.executor, callable).continueWithTask(this.executor, new IntentContinuation(this.context, intent, isForeground));
        }
        return task;
    }

    public static Task deliverIntent(Context context, Intent intent, boolean isForeground) {
        ServiceClient serviceClient2;
        synchronized (serviceLock) {
            // The first caller's context builds the client; contexts passed later are not used for
            // it.
            if (serviceClient == null) {
                serviceClient = new ServiceClient(context);
            }
            serviceClient2 = serviceClient;
        }
        if (isForeground) {
            if (ServiceEnvironment.getInstance().shouldDispatch(context)) {
                IntentDispatcher.dispatch(context, serviceClient2, intent);
            } else {
                serviceClient2.sendIntent(intent);
            }
            // Foreground delivery returns an already completed task holding -1 without waiting for
            // the send.
            return Tasks.forResult(-1);
        }
        return serviceClient2.sendIntent(intent).continueWith(new TaskExecutor(9),
                new SwitchDispatcher(24));
    }

    public NotificationIntentHandler(Context context) {
        this.context = context;
        this.executor = new TaskExecutor(7);
    }
}
