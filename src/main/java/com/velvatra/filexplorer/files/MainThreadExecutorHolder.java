/*
 * Holds one shared HandlerExecutor, created with an EventCallback when the class loads.
 */
package com.velvatra.filexplorer.files;

public abstract class MainThreadExecutorHolder {
    public static final HandlerExecutor mainExecutor = new HandlerExecutor(new EventCallback());
}
