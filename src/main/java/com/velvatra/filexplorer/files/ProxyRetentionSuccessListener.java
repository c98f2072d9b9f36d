/*
 * When the task succeeds, stores the proxyRetention flag given at construction under
 * "proxy_retention" in the preferences from PreferenceHelper. The task's result object is not
 * read.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ProxyRetentionSuccessListener implements OnSuccessListener {
    public final Context context;
    public final boolean proxyRetention;

    public ProxyRetentionSuccessListener(Context context, boolean proxyRetention) {
        this.context=context;
        this.proxyRetention=proxyRetention;
    }

    @Override
    public final void onSuccess(Object obj) {
        SharedPreferences.Editor editor = PreferenceHelper.getPreferences(this.context).edit();
        editor.putBoolean("proxy_retention", this.proxyRetention);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }
}
