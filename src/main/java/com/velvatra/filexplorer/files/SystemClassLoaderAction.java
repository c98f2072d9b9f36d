/*
 * Wraps the system class-loader lookup as a PrivilegedAction, so it can run through
 * AccessController.doPrivileged.
 */
package com.velvatra.filexplorer.files;

import java.security.PrivilegedAction;

public final class SystemClassLoaderAction implements PrivilegedAction {
    @Override
    public final Object run() {
        return ClassLoader.getSystemClassLoader();
    }
}
