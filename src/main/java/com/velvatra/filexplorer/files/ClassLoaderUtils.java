/*
 * Static helpers: an empty warmUp, and a factory that builds a DelegateLastClassLoader for a dex
 * path with the given parent loader.
 */
package com.velvatra.filexplorer.files;

import dalvik.system.DelegateLastClassLoader;

public abstract class ClassLoaderUtils {

  public static void warmUp() {}

  public static DelegateLastClassLoader createClassLoader(String dexPath, ClassLoader loader) {
    return new DelegateLastClassLoader(dexPath, loader);
  }
}
