/*
 * Keeps one of two unrelated setups in the same two fields. Built with a Context and Class, it
 * acts as a data loader factory. Built with a ContextHost, it manages a broadcast receiver whose
 * filter, priority and event hook come from subclasses. createLoader only works after the first
 * constructor, and register and unregister only after the second, since each casts the fields to
 * the types that constructor stores.
 */
package com.velvatra.filexplorer.files;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;

import java.io.File;

public abstract class BroadcastRegistration implements DataLoaderFactory {
    public Object receiver;
    public final Object host;

    public BroadcastRegistration(Context context, Class cls) {
        this.receiver = context;
        this.host = cls;
    }

    public BroadcastRegistration(ContextHost contextHost) {
        this.host = contextHost;
    }

    @Override // com.velvatra.filexplorer.files.DataLoaderFactory
    public final DataLoader createLoader(LoaderRegistry loaderRegistry) {
        Object obj = this.receiver;
        Class cls = (Class) this.host;
        // Builds File and Uri loaders for the same target class and wraps them, with the context,
        // in a UriLoaderFactory.
        return new UriLoaderFactory((Context) obj, loaderRegistry.buildLoader(File.class, cls), loaderRegistry.buildLoader(Uri.class, cls), cls);
    }

    public abstract IntentFilter createIntentFilter();

    public abstract int getPriority();

    public abstract void onReceiverEvent();

    public final void register() {
        unregister();
        IntentFilter intentFilterCreateIntentFilter = createIntentFilter();
        // A missing filter or one with no actions leaves nothing to listen for, so the method
        // returns with the receiver still cleared by unregister.
        if (intentFilterCreateIntentFilter == null || intentFilterCreateIntentFilter.countActions() == 0) {
            return;
        }
        if (((BroadcastReceiver) this.receiver) == null) {
            // unregister always leaves the field null, so each successful register builds a fresh
            // receiver bound to this object.
            this.receiver = new ConnectivityReceiver(this, 0);
        }
        ((ContextHost) this.host).context.registerReceiver((BroadcastReceiver) this.receiver, intentFilterCreateIntentFilter);
    }

    public final void unregister() {
        Object obj = this.receiver;
        if (((BroadcastReceiver) obj) != null) {
            // The context throws IllegalArgumentException for a receiver it does not hold;
            // swallowing it lets unregister be called repeatedly.
            try {
                ((ContextHost) this.host).context.unregisterReceiver((BroadcastReceiver) obj);
            } catch (IllegalArgumentException unused) {
            }
            this.receiver = null;
        }
    }
}
