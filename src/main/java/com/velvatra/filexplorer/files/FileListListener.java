/*
 * Callback for receiving a freshly loaded file list and later updates to it.
 */
package com.velvatra.filexplorer.files;

import java.util.ArrayList;
import java.util.List;

public interface FileListListener {
   void onFilesLoaded(List files);

   void onFilesUpdated(ArrayList updatedFiles);
}
