package com.velvatra.filexplorer.files;

import android.view.View;

import com.velvatra.filexplorer.files.activity.File_Zip_Activity;
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.pojo_class.phoneStorageFiles;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The archives screen's callbacks, one id per use: 0 the copy destination and the row tap holder,
 * 1 the move destination and the row long-press holder (FileViewHolder2 reads only activity from
 * those two), 2 takes FileList events from the bus, 3 their errors. Whether a destination choice
 * copies or moves is already in file_Custome.file_CopyData.
 */
public final class FileActionCallback2 implements Listener, Callback2 {
    public final File_Zip_Activity activity;
    public final int id;

    public FileActionCallback2(File_Zip_Activity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onInternalSelected() {
        activity.openCopyMoveScreen("internal");
    }

    @Override
    public void onSdCardSelected() {
        activity.openCopyMoveScreen("sdcard");
    }

    @Override
    public void accept(Object value) {
        if (id != 2) {
            // Bus errors are ignored.
            return;
        }
        FileList fileList = (FileList) value;
        boolean changed = false;
        // New archives (a copy, a move or a compress elsewhere) are added at the top.
        if (fileList.files != null) {
            ArrayList<String> favourites = File_Share_Pref_Manag.Fav_list_get(activity);
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss");
            for (Object entry : fileList.files) {
                File file = (File) entry;
                if (!file.isFile() || !file.getName().endsWith(".zip") || indexOf(file.getPath()) >= 0) {
                    continue;
                }
                phoneStorageFiles item = new phoneStorageFiles();
                item.setStorage_fileName(file.getName());
                item.setFile_storage_Path(file.getPath());
                item.setFile_size(file.length());
                try {
                    item.setFile_date(dateFormat.parse(dateFormat.format(file.lastModified())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                item.setFile_Favorite_storage(favourites != null && favourites.contains(file.getPath()));
                item.setCheck_stor_Dir(false);
                item.setIs_select_Visible(false);
                item.setCheck_file_Selected(false);
                activity.fileList.add(0, item);
                changed = true;
            }
        }
        // Pending paths (moved away) are dropped, compared without regard to case.
        if (fileList.pending != null) {
            for (Object entry : fileList.pending) {
                int index = indexOf(String.valueOf(entry));
                if (index >= 0) {
                    activity.fileList.remove(index);
                    changed = true;
                }
            }
        }
        if (!changed) {
            return;
        }
        sortByPreference();
        if (activity.adapter == null) {
            activity.showFileList();
        } else {
            activity.adapter.notifyDataSetChanged();
        }
        boolean empty = activity.fileList.isEmpty();
        activity.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.inlineAdContainer.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private int indexOf(String path) {
        for (int i = 0; i < activity.fileList.size(); i++) {
            if (activity.fileList.get(i).getFile_storage_Path().equalsIgnoreCase(path)) {
                return i;
            }
        }
        return -1;
    }

    /** The saved sort code, mapped as the screen's sort dialog maps it. */
    private void sortByPreference() {
        switch (File_Share_Pref_Manag.get_value_sort(activity)) {
            case 2:
                Collections.sort(activity.fileList, new FileSortComparator(1));
                break;
            case 3:
                Collections.sort(activity.fileList, new FileSortComparator(3));
                break;
            case 4:
                Collections.sort(activity.fileList, new FileSortComparator(2));
                break;
            case 5:
                activity.sortByModified(true);
                break;
            case 6:
                activity.sortByModified(false);
                break;
            default:
                Collections.sort(activity.fileList, new FileSortComparator(0));
                break;
        }
    }
}
