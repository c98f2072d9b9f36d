/*
 * Defines NO_FLAGS as zero; its static block also creates four ThreadLocal objects in a local
 * array.
 */
package com.velvatra.filexplorer.files;

public abstract class ThreadLocalStore {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
        ThreadLocal[] stores = {new ThreadLocal(), new ThreadLocal(), new ThreadLocal(), new ThreadLocal()};
    }
}
