package com.velvatra.filexplorer.files;

/**
 * A simple value provider interface.
 */
public interface ValueProvider {
  /**
   * No contract about null results or caching is stated here.
   */
  Object get();
}
