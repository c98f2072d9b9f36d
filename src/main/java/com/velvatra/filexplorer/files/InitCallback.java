/*
 * Two-step callback: subclasses must implement onInitialized, while onFailed is optional and
 * ignores the error unless overridden.
 */
package com.velvatra.filexplorer.files;

public abstract class InitCallback {
    public abstract void onInitialized();

    public void onFailed(Throwable th) {
    }
}
