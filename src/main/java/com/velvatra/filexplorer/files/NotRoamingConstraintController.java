/*
 * A network constraint controller for work whose constraints require NOT_ROAMING. It takes its
 * network tracker from the shared BufferSource instance and, for each network state, reports
 * whether the work must wait.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

public final class NotRoamingConstraintController extends NetworkController {

    static {
        Logger2.tagWithPrefix("NetworkNotRoamingCtrlr");
    }

    public NotRoamingConstraintController(Context context, TaskExecutor taskExecutor) {
        super((NetworkStateTracker) BufferSource.getInstance(context, taskExecutor).networkTracker);
    }

    @Override
    public final boolean matchesSpec(WorkSpec workSpec) {
        // Only work that asks for NOT_ROAMING is tracked by this controller.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    public final boolean isConstrained(Object obj) {
        NetworkState networkState = (NetworkState) obj;
        if (Build.VERSION.SDK_INT >= 24) {
            // On API 24 and later, work waits while the device is disconnected or roaming; e.g.
            // connected but roaming gives true.
            return (!networkState.connected || !networkState.notRoaming);
        } else {
            // Below API 24 only the connection state is taken into account.
            Logger2.get().debug();
            return !networkState.connected;
        }
    }
}
