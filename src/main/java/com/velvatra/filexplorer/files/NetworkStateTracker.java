/*
 * Registers a default-network callback when the first controller is added and unregisters it when
 * the last one is removed. Each callback rereads the full state from ConnectivityManager. Listener
 * and state changes all happen under lock. A changed state is delivered later on the task executor
 * to a copy of the listeners. A newly added controller is given the current state at once, on the
 * caller's thread.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Follows the active network while any controller listens, and hands each new
 * {@link NetworkState} to the listening controllers (through the task executor).
 */
public final class NetworkStateTracker {
    public final Context context;
    public final TaskExecutor taskExecutor;
    public final ConnectivityManager connectivityManager;
    public final LinkedHashSet<NetworkController> listeners = new LinkedHashSet<>();
    public final Object lock = new Object();
    public NetworkState currentState;
    private ConnectivityManager.NetworkCallback networkCallback;

    public NetworkStateTracker(Context context, TaskExecutor taskExecutor) {
        this.context = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
        this.connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** The state of the active network now. */
    @SuppressWarnings("deprecation")
    public NetworkState readState() {
        if (connectivityManager == null) {
            // With no connectivity service, the state reads as disconnected, unvalidated,
            // unmetered and not roaming.
            return new NetworkState(false, false, false, true);
        }
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        boolean validated = false;
        // validated is read only on API 23 and up; below that it stays false.
        if (Build.VERSION.SDK_INT >= 23) {
            Network network = connectivityManager.getActiveNetwork();
            NetworkCapabilities caps = network != null ? connectivityManager.getNetworkCapabilities(network) : null;
            validated = caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        boolean metered = connectivityManager.isActiveNetworkMetered();
        // No active network counts as not roaming.
        boolean notRoaming = info == null || !info.isRoaming();
        return new NetworkState(connected, validated, metered, notRoaming);
    }

    public void addListener(NetworkController controller) {
        synchronized (lock) {
            // Adding a controller that is already listening does nothing and delivers nothing.
            if (!listeners.add(controller)) {
                return;
            }
            // Only the first listener triggers a fresh read. Later listeners get the cached
            // currentState, which the network callback keeps current.
            if (listeners.size() == 1) {
                currentState = readState();
                startTracking();
            }
            controller.value = currentState;
            controller.updateCallback(controller.key, currentState);
        }
    }

    public void removeListener(NetworkController controller) {
        synchronized (lock) {
            if (listeners.remove(controller) && listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    /** Takes a new state; listeners hear of it only when it differs from the last one. */
    public void setState(NetworkState state) {
        synchronized (lock) {
            // currentState can be null before the first read; equals(null) is false, so such a
            // state passes.
            if (state.equals(currentState)) {
                return;
            }
            currentState = state;
            // The copy lets the executor work on a snapshot. A controller removed after this point
            // still gets this value.
            final ArrayList<NetworkController> controllers = new ArrayList<>(listeners);
            final NetworkState value = state;
            taskExecutor.execute(() -> {
                for (NetworkController controller : controllers) {
                    controller.value = value;
                    controller.updateCallback(controller.key, value);
                }
            });
        }
    }

    private void startTracking() {
        // Below API 24 no callback is registered, so currentState stays as read when the first
        // listener arrived.
        if (connectivityManager == null || Build.VERSION.SDK_INT < 24) {
            return;
        }
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                setState(readState());
            }

            @Override
            public void onLost(Network network) {
                setState(readState());
            }
        };
        try {
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        } catch (RuntimeException e) {
            // Clearing the callback after a failed registration makes stopTracking skip the
            // unregister call.
            networkCallback = null;
            Logger2.get().error(e);
        }
    }

    private void stopTracking() {
        if (networkCallback == null) {
            return;
        }
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        } catch (RuntimeException e) {
            Logger2.get().error(e);
        }
        // Cleared so a later start registers a new callback and a repeated stop does nothing.
        networkCallback = null;
    }
}
