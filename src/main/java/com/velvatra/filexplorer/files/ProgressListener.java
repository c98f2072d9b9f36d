/*
 * Callback that receives progress as a single long value.
 */
package com.velvatra.filexplorer.files;

public interface ProgressListener {
  void onProgress(long paramLong);
}
