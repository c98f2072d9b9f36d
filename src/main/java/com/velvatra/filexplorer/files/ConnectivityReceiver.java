package com.velvatra.filexplorer.files;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver that a {@link BroadcastRegistration} registers: every broadcast matching its filter is
 * passed on to the registration's onReceiverEvent.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    public final Object owner;
    public final int kind;

    public ConnectivityReceiver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ((BroadcastRegistration) owner).onReceiverEvent();
    }
}
