/*
 * Handles a tap at a list position in File_Open_Zip_Activity, in one of two modes set at
 * construction. Mode 0 treats the position as an index into the activity's path history: it trims
 * later entries and reloads that folder. Any other mode toggles the checked state of the item at
 * that position, but only while its select box is visible.
 */
package com.velvatra.filexplorer.files;

import com.velvatra.filexplorer.files.activity.File_Open_Zip_Activity;
import com.velvatra.filexplorer.files.pojo_class.phoneStorageFiles;

public final class FileListClickListener {
    public final File_Open_Zip_Activity activity;
    public final int mode;

    public FileListClickListener(File_Open_Zip_Activity activity, int mode) {
        this.mode=mode;
        this.activity=activity;
    }

    public final void onItemAction(int pos) {
        switch (mode) {
            case 0:
                String path = (String) this.activity.pathHistory.get(pos);
                // Removes entries from the end down to pos + 1, so the entry at pos becomes the
                // last one. For example, with 5 entries and pos 1, indices 4, 3 and 2 are removed
                // and two entries remain.
                for (int i = this.activity.pathHistory.size() - 1; i > pos; i--) {
                    this.activity.pathHistory.remove(i);
                }
                // The item list is cleared first, so loadFiles fills it for the last remaining
                // path, which is the entry at pos.
                this.activity.itemList.clear();
                this.activity.loadFiles((String) this.activity.pathHistory.get(this.activity.pathHistory.size() - 1));
                return;
            default:
                File_Open_Zip_Activity zipActivity = this.activity;
                // Taps on items whose select box is hidden do nothing. Otherwise the adapter is
                // refreshed and the activity recomputes its selection state.
                if (((phoneStorageFiles) zipActivity.itemList.get(pos)).isIs_select_Visible()) {
                    ((phoneStorageFiles) zipActivity.itemList.get(pos)).setCheck_file_Selected(!((phoneStorageFiles) zipActivity.itemList.get(pos)).isCheck_file_Selected());
                    zipActivity.fileAdapter.notifyDataSetChanged();
                    zipActivity.updateSelectionState();
                }
        }
    }
}
