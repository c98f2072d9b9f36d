package com.velvatra.filexplorer.files;

/**
 * Listener for changes in the touch exploration state.
 */
public interface TouchExplorationStateListener {
    /**
     * Notifies the listener that the state of touch exploration has changed.
     *
     * @param enabled {@code true} if touch exploration is enabled
     */
    public void onTouchExplorationStateChanged(boolean enabled);
}
