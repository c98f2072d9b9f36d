/*
 * Handles video-list events and storage-choice callbacks for All_File_Video_Activity. For a
 * file-list event it turns each existing non-directory file into an Images_Pojo, groups the
 * results by last-modified day, merges those groups into the activity's dateGroups under the saved
 * sort order, and rebuilds the flat items list as headers followed by each day's entries before
 * refreshing the adapter and view visibility. Delete events and a list event's pending files go to
 * removeItems, while both storage callbacks forward the chosen target to startCopyMove.
 * dateGroups, items and adapter are activity state that this class edits or replaces.
 */
package com.velvatra.filexplorer.files;

import android.view.View;

import com.velvatra.filexplorer.files.activity.All_File_Video_Activity;
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.pojo_class.Image_Date_Title;
import com.velvatra.filexplorer.files.pojo_class.Images_Pojo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * The int given to the constructor picks the branch of accept. Mode 0 expects a FileList, 2 a
 * DeleteEvent, and 1 and any other mode a Throwable that is ignored.
 */
public final class VideoActionHandler implements Consumer<Object>, Listener {

    public final int type;
    public final All_File_Video_Activity activity;

    public VideoActionHandler(All_File_Video_Activity all_File_Video_Activity, int i) {
        this.type = i;
        this.activity = all_File_Video_Activity;
    }

    /**
     * Both branches are identical, so every mode forwards "sdcard" to startCopyMove.
     */
    @Override
    public void onSdCardSelected() {
        int i = this.type;
        All_File_Video_Activity all_File_Video_Activity = this.activity;
        switch (i) {
            case 0:
                all_File_Video_Activity.startCopyMove("sdcard");
                return;
            default:
                all_File_Video_Activity.startCopyMove("sdcard");
                return;
        }
    }

    /**
     * Likewise forwards "internal" regardless of mode.
     */
    @Override
    public void onInternalSelected() {
        int i = this.type;
        All_File_Video_Activity all_File_Video_Activity = this.activity;
        switch (i) {
            case 0:
                all_File_Video_Activity.startCopyMove("internal");
                return;
            default:
                all_File_Video_Activity.startCopyMove("internal");
                return;
        }
    }

    @Override
    public void accept(Object obj) {
        int i = this.type;
        All_File_Video_Activity all_File_Video_Activity = this.activity;
        switch (i) {
            case 0:
                FileList fileEvent = (FileList) obj;
                ArrayList files = fileEvent.files;
                // Grouping runs only for a non-empty list whose mode is not 3; the pending removal
                // below runs in every case.
                if (files != null && files.size() != 0 && fileEvent.mode != 3) {
                    ArrayList eventFiles = fileEvent.files;
                    if (eventFiles == null) {
                        eventFiles = new ArrayList();
                    }
                    // Keys are day/month/year of lastModified in the default time zone, so files
                    // from the same calendar day share one group.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    ArrayList newItems = new ArrayList();
                    String dateKey = "";
                    // byDate is a LinkedHashMap, so dates keep the order in which their first file
                    // appears in the event.
                    LinkedHashMap byDate = new LinkedHashMap();
                    for (int index = 0; index < eventFiles.size(); index++) {
                        File file = (File) eventFiles.get(index);
                        // Directories and files that no longer exist are skipped and contribute no
                        // entry or date.
                        if (!file.isDirectory() && file.exists()) {
                            Images_Pojo images_Pojo = new Images_Pojo();
                            // dateKey is computed for each file, and each item is also collected
                            // under its own date so that it joins the matching group.
                            dateKey = dateFormat.format(Long.valueOf(file.lastModified()));
                            images_Pojo.setPhoto_Path(file.getPath());
                            images_Pojo.setPhoto_fileName(file.getName());
                            images_Pojo.setPhoto_date(file.lastModified());
                            images_Pojo.setDate_value(new Date(file.lastModified()));
                            newItems.add(images_Pojo);
                            ArrayList dateItems = (ArrayList) byDate.get(dateKey);
                            if (dateItems == null) {
                                dateItems = new ArrayList();
                                byDate.put(dateKey, dateItems);
                            }
                            dateItems.add(images_Pojo);
                        }
                    }
                    // Nothing changes when every file was skipped, so the list keeps its current
                    // layout.
                    if (newItems.size() != 0) {
                        for (Object dateEntry : byDate.keySet()) {
                            dateKey = (String) dateEntry;
                            // newItems is reused here to hold only this date's items.
                            newItems = (ArrayList) byDate.get(dateKey);
                            // An existing date absorbs the new items and the whole group is
                            // re-sorted: sort preferences 1, 2, 3 and 4 call sortByIndex with 0,
                            // 1, 3 and 2, while 5 and 6 call sortList with true and false.
                            if (all_File_Video_Activity.dateGroups.containsKey(dateKey)) {
                                ArrayList group = (ArrayList) all_File_Video_Activity.dateGroups.get(dateKey);
                                if (group == null) {
                                    group = new ArrayList();
                                }
                                group.addAll(newItems);
                                switch (File_Share_Pref_Manag.get_value_sort(all_File_Video_Activity)) {
                                    case 1:
                                        StringUtils.sortByIndex(0, group);
                                        break;
                                    case 2:
                                        StringUtils.sortByIndex(1, group);
                                        break;
                                    case 3:
                                        StringUtils.sortByIndex(3, group);
                                        break;
                                    case 4:
                                        StringUtils.sortByIndex(2, group);
                                        break;
                                    case 5:
                                        all_File_Video_Activity.sortList(true, group);
                                        break;
                                    case 6:
                                        all_File_Video_Activity.sortList(false, group);
                                        break;
                                    default:
                                        // An unknown sort order keeps the insertion order.
                                        break;
                                }
                                all_File_Video_Activity.dateGroups.put(dateKey, group);
                            } else {
                                // A new date is sorted the same way and then placed first by
                                // rebuilding dateGroups. Example: existing key E and new dates D1
                                // then D2 give D1, E after the first pass and D2, D1, E after the
                                // second.
                                ArrayList group = new ArrayList();
                                group.addAll(newItems);
                                switch (File_Share_Pref_Manag.get_value_sort(all_File_Video_Activity)) {
                                    case 1:
                                        StringUtils.sortByIndex(0, group);
                                        break;
                                    case 2:
                                        StringUtils.sortByIndex(1, group);
                                        break;
                                    case 3:
                                        StringUtils.sortByIndex(3, group);
                                        break;
                                    case 4:
                                        StringUtils.sortByIndex(2, group);
                                        break;
                                    case 5:
                                        all_File_Video_Activity.sortList(true, group);
                                        break;
                                    case 6:
                                        all_File_Video_Activity.sortList(false, group);
                                        break;
                                    default:
                                        // An unknown sort order keeps the insertion order.
                                        break;
                                }
                                // The new date group goes first, followed by the existing ones.
                                LinkedHashMap merged = new LinkedHashMap();
                                merged.put(dateKey, group);
                                merged.putAll(all_File_Video_Activity.dateGroups);
                                LinkedHashMap newGroups = new LinkedHashMap();
                                all_File_Video_Activity.dateGroups = newGroups;
                                newGroups.putAll(merged);
                            }
                        }
                        // items is rebuilt from scratch in key order: each non-empty group adds
                        // one Image_Date_Title header holding the group, followed by the group's
                        // entries, so empty groups produce no header.
                        ArrayList displayItems = all_File_Video_Activity.items;
                        displayItems.clear();
                        Set dateKeys = all_File_Video_Activity.dateGroups.keySet();
                        ArrayList keys = new ArrayList();
                        keys.addAll(dateKeys);
                        int keyIndex = 0;
                        while (true) {
                            int keyCount = keys.size();
                            if (keyIndex >= keyCount) {
                                break;
                            }
                            ArrayList groupItems = (ArrayList) all_File_Video_Activity.dateGroups.get(keys.get(keyIndex));
                            if (groupItems != null && groupItems.size() != 0) {
                                Image_Date_Title image_Date_Title = new Image_Date_Title();
                                image_Date_Title.setDate_title((String) keys.get(keyIndex));
                                image_Date_Title.setImage_list(groupItems);
                                displayItems.add(image_Date_Title);
                                displayItems.addAll(groupItems);
                            }
                            keyIndex++;
                        }
                        // A missing adapter is created by show_items; otherwise the existing one
                        // is notified of the rebuilt list.
                        if (all_File_Video_Activity.adapter == null) {
                            all_File_Video_Activity.show_items();
                        } else {
                            all_File_Video_Activity.adapter.notifyDataSetChanged();
                        }
                        // The recycler, empty view and inline ad frame switch together depending
                        // on whether any display item remains.
                        if (displayItems == null || displayItems.size() == 0) {
                            all_File_Video_Activity.recyclerView.setVisibility(View.GONE);
                            all_File_Video_Activity.emptyView.setVisibility(View.VISIBLE);
                            all_File_Video_Activity.inlineAdFrame.setVisibility(View.GONE);
                        } else {
                            all_File_Video_Activity.recyclerView.setVisibility(View.VISIBLE);
                            all_File_Video_Activity.emptyView.setVisibility(View.GONE);
                            all_File_Video_Activity.inlineAdFrame.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Pending files are removed even when the event's list was empty or its mode was
                // 3.
                ArrayList pending = fileEvent.pending;
                if (pending != null && pending.size() != 0) {
                    all_File_Video_Activity.removeItems(pending);
                }
                return;
            case 1:
                Throwable error = (Throwable) obj;
                return;
            case 2:
                DeleteEvent deleteEvent = (DeleteEvent) obj;
                ArrayList deletedFiles = deleteEvent.files;
                // Only a non-empty deleted list reaches removeItems.
                if (deletedFiles != null && deletedFiles.size() != 0) {
                    all_File_Video_Activity.removeItems(deleteEvent.files);
                    return;
                }
                return;
            default:
                Throwable failure = (Throwable) obj;
                return;
        }
    }
}
