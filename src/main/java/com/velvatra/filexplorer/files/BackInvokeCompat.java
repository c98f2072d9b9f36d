/*
 * Static wrappers around platform calls: reading SDK extension versions, building an empty set of
 * package info flags, and registering back-invoked callbacks on a dispatcher at priority 1000000.
 */
package com.velvatra.filexplorer.files;

import android.content.pm.PackageManager;
import android.os.ext.SdkExtensions;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class BackInvokeCompat {
    public static final int getExtensionVersionR() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static final PackageManager.PackageInfoFlags getDefaultPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static final void registerBackCallbackCompat(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // Priority 1000000 is above the default of 0, and the dispatcher offers back events to
        // higher-priority callbacks first; registerBackCallback makes the identical call.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    public static final int getBackInvokedExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static final void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
