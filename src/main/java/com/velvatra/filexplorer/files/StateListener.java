package com.velvatra.filexplorer.files;

/**
 * Told when the watched state changes; the flag carries the new state.
 */
public interface StateListener {
    void notifyListeners(boolean state);
}
