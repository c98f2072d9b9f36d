/*
 * Static helper that points a MediaMetadataRetriever at a custom MediaDataSource, using the
 * overload that Android provides from API level 23.
 */
package com.velvatra.filexplorer.files;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;

public abstract class MediaRetrieverHelper {
  public static void setRetrieverSource(MediaMetadataRetriever paramMediaMetadataRetriever, MediaDataSource paramMediaDataSource) {
    paramMediaMetadataRetriever.setDataSource(paramMediaDataSource);
  }
}
