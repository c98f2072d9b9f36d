/*
 * Node creation unwraps the compat result into a platform node, actions go straight to the host,
 * and text search never reaches the host.
 */
package com.velvatra.filexplorer.files;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

/**
 * Bridges the platform accessibility provider to an AccessibilityNodeProviderCompat; the overrides are
 * final, so behaviour changes belong in the host.
 */
public abstract class NodeProviderCompat extends AccessibilityNodeProvider {
    /**
     * The compat provider that receives the calls; it is set once in the constructor.
     */
    public final AccessibilityNodeProviderCompat host;

    public NodeProviderCompat(AccessibilityNodeProviderCompat host) {
        super();
        this.host = host;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        AccessibilityNodeInfoCompat info = host.createAccessibilityNodeInfo(virtualViewId);
        // A null node from the host stays null instead of being unwrapped.
        return info == null ? null : info.unwrap();
    }

    @Override
    public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text,
                                                                              int virtualViewId) {
        // getClass() only checks host for null; the method then returns null for any text and id.
        host.getClass();
        return null;
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        // The host's boolean result is passed back unchanged.
        return host.performAction(virtualViewId, action, arguments);
    }
}
