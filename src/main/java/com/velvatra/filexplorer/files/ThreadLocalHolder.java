/*
 * Holds one shared ThreadLocal that keeps a separate value for each thread.
 */
package com.velvatra.filexplorer.files;

public abstract class ThreadLocalHolder {
    public static final ThreadLocal threadValue = new ThreadLocal<>();
}
