/*
 * Exposes one shared instance of an ErrorUtils subclass that adds no members.
 */
package com.velvatra.filexplorer.files;

public final class SharedInstanceHolder extends ErrorUtils {
    public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();
}
