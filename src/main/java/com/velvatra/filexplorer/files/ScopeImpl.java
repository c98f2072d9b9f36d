package com.velvatra.filexplorer.files;

import java.io.Serializable;

/**
 * The marker a subject stores and hands to its observers for completion; compared by identity.
 */
public final class ScopeImpl implements Serializable {
    @Override
    public final String toString() {
        return "Notification=>Completed";
    }
}
