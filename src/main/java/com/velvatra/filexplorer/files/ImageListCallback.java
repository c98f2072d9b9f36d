/*
 * Bridges an image gallery activity to storage picks and to event streams, with type choosing
 * which event accept expects. Both storage callbacks start a copy or move to "internal" or
 * "sdcard", whatever the type. In accept, type 0 removes deleted images, 2 updates one image's
 * favorite flag and 4 merges a FileList batch into the activity's day-grouped map and rebuilds its
 * flat item list; 1, 3 and other types drop the value. The batch path reads the saved sort
 * preference and writes activity.dateImageMap and activity.items before calling showImages.
 */
package com.velvatra.filexplorer.files;

import android.view.View;

import com.velvatra.filexplorer.files.activity.All_File_ImageActivity;
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.pojo_class.Image_Date_Title;
import com.velvatra.filexplorer.files.pojo_class.Images_Pojo;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImageListCallback implements Consumer, Listener {
    public final All_File_ImageActivity activity;
    public final int type;

    @Override
    public void onInternalSelected() {
        // Both branches make the same call, so the type does not change the outcome;
        // onSdCardSelected follows the same pattern with "sdcard".
        switch (this.type) {
            case 0:
                this.activity.startCopyMove("internal");
                return;
            default:
                this.activity.startCopyMove("internal");
                return;
        }
    }

    @Override
    public void onSdCardSelected() {
        switch (this.type) {
            case 0:
                this.activity.startCopyMove("sdcard");
                return;
            default:
                this.activity.startCopyMove("sdcard");
                return;
        }
    }

    public ImageListCallback(All_File_ImageActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        switch (this.type) {
            case 0: {
                DeleteEvent event = (DeleteEvent) value;
                ArrayList removed = event.files;
                // Null or empty deletion lists are skipped, so removeImages is only called with
                // something to remove.
                if (removed != null && removed.size() != 0) {
                    this.activity.removeImages(event.files);
                }
                return;
            }
            case 1:
                // errors are ignored
                return;
            case 2: {
                ItemEntry entry = (ItemEntry) value;
                String channel = entry.name;
                // The entry name is compared with photo paths; a null or empty name matches
                // nothing and leaves the list untouched.
                if (channel != null && !channel.equalsIgnoreCase("")) {
                    ArrayList list = this.activity.items;
                    if (list != null && list.size() != 0) {
                        // Scans items, skipping date headers and any other entries that are not
                        // Images_Pojo. It stops at the first image whose path equals the name
                        // ignoring case, so later duplicates are not updated.
                        for (int index = 0; index < this.activity.items.size(); index++) {
                            if (this.activity.items.get(index) instanceof Images_Pojo) {
                                Images_Pojo fl = (Images_Pojo) this.activity.items.get(index);
                                if (fl.getPhoto_Path() != null && fl.getPhoto_Path().equalsIgnoreCase(entry.name)) {
                                    fl.setCheck_photo_Favorite(entry.selected);
                                    // The flag is already set on the model before this check, so
                                    // returning without an adapter still leaves the data updated;
                                    // with an adapter, only that one row is redrawn.
                                    if (this.activity.adapter == null) {
                                        return;
                                    }
                                    this.activity.adapter.notifyItemChanged(index);
                                    return;
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 3:
                // errors are ignored
                return;
            case 4: {
                FileList fileList = (FileList) value;
                ArrayList files = fileList.files;
                // Mode 3 skips adding files but still lets the pending removals below run.
                if (files != null && files.size() != 0 && fileList.mode != 3) {
                    ArrayList addedFiles = fileList.files;
                    if (addedFiles == null) {
                        addedFiles = new ArrayList<>();
                    }
                    // dd/MM/yyyy is the grouping key, so two files modified on the same calendar
                    // day in the default time zone share one key even hours apart.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    // This format drives a format-then-parse round trip that drops milliseconds: a
                    // lastModified ending in .678 seconds becomes a Date at .000 of the same
                    // second.
                    SimpleDateFormat simpleDateformat = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss");
                    ArrayList<Images_Pojo> newImages = new ArrayList<>();
                    // each image is grouped under its own day
                    String date = "";
                    // LinkedHashMap keeps the days in the order their first file appears in the
                    // batch.
                    LinkedHashMap<String, ArrayList<Images_Pojo>> byDate = new LinkedHashMap<>();
                    for (int i = 0; i < addedFiles.size(); i++) {
                        File file3 = (File) addedFiles.get(i);
                        if (!file3.isDirectory() && file3.exists()) {
                            Images_Pojo filePath = new Images_Pojo();
                            date = simpleDateFormat.format(Long.valueOf(file3.lastModified()));
                            String format = simpleDateformat.format(Long.valueOf(file3.lastModified()));
                            filePath.setPhoto_Path(file3.getPath());
                            filePath.setPhoto_fileName(file3.getName());
                            filePath.setSize_value(file3.length());
                            // If parsing fails, the image is still added, only without a date
                            // value.
                            try {
                                filePath.setDate_value(simpleDateformat.parse(format));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            newImages.add(filePath);
                            ArrayList<Images_Pojo> dayImages = byDate.get(date);
                            if (dayImages == null) {
                                dayImages = new ArrayList<>();
                                byDate.put(date, dayImages);
                            }
                            dayImages.add(filePath);
                        }
                    }
                    // Merging runs only when at least one existing regular file was found;
                    // directories and files that no longer exist were skipped above.
                    if (newImages.size() != 0) {
                        for (String day : byDate.keySet()) {
                            date = day;
                            newImages = byDate.get(day);
                            // A day already shown gets the new images appended and its whole list
                            // re-sorted, keeping its position in the map.
                            if (this.activity.dateImageMap.containsKey(date)) {
                                // A key present with a null list starts a fresh list, so the new
                                // images are still stored.
                                ArrayList<Images_Pojo> dateImageList = (ArrayList) this.activity.dateImageMap.get(date);
                                if (dateImageList == null) {
                                    dateImageList = new ArrayList<>();
                                }
                                dateImageList.addAll(newImages);
                                ArrayList<Images_Pojo> sortedList = dateImageList;
                                // Saved sort values map to helpers as 1 to order 0, 2 to 1, 3 to
                                // 3, 4 to 2, and 5 and 6 to sortList with true or false; any other
                                // value keeps the appended order.
                                switch (File_Share_Pref_Manag.get_value_sort(this.activity)) {
                                    case 1:
                                        StringUtils.sortByOrder(0, dateImageList);
                                        sortedList = dateImageList;
                                        break;
                                    case 2:
                                        StringUtils.sortByOrder(1, dateImageList);
                                        sortedList = dateImageList;
                                        break;
                                    case 3:
                                        StringUtils.sortByOrder(3, dateImageList);
                                        sortedList = dateImageList;
                                        break;
                                    case 4:
                                        StringUtils.sortByOrder(2, dateImageList);
                                        sortedList = dateImageList;
                                        break;
                                    case 5:
                                        this.activity.sortList(true, dateImageList);
                                        sortedList = dateImageList;
                                        break;
                                    case 6:
                                        this.activity.sortList(false, dateImageList);
                                        sortedList = dateImageList;
                                        break;
                                }
                                this.activity.dateImageMap.put(date, sortedList);
                            } else {
                                ArrayList<Images_Pojo> imageList = new ArrayList<>();
                                imageList.addAll(newImages);
                                ArrayList<Images_Pojo> sortedList2 = new ArrayList<>();
                                // Lists of 0 or 1 images need no sort and are copied as they are.
                                if (imageList.size() == 0 || imageList.size() == 1) {
                                    sortedList2.addAll(imageList);
                                } else {
                                    switch (File_Share_Pref_Manag.get_value_sort(this.activity)) {
                                        case 1:
                                            StringUtils.sortByOrder(0, imageList);
                                            sortedList2 = imageList;
                                            break;
                                        case 2:
                                            StringUtils.sortByOrder(1, imageList);
                                            sortedList2 = imageList;
                                            break;
                                        case 3:
                                            StringUtils.sortByOrder(3, imageList);
                                            sortedList2 = imageList;
                                            break;
                                        case 4:
                                            StringUtils.sortByOrder(2, imageList);
                                            sortedList2 = imageList;
                                            break;
                                        case 5:
                                            this.activity.sortList(true, imageList);
                                            sortedList2 = imageList;
                                            break;
                                        case 6:
                                            this.activity.sortList(false, imageList);
                                            sortedList2 = imageList;
                                            break;
                                        default:
                                            sortedList2 = imageList;
                                            break;
                                    }
                                }
                                try {
                                    // the new day goes first, followed by the existing days
                                    Map sortedMap = new LinkedHashMap<>();
                                    // Because each new day is put in front, new days A then B in
                                    // one batch end up ordered B, A, then the older days; the map
                                    // is rebuilt because LinkedHashMap cannot insert at its head.
                                    sortedMap.put(date, sortedList2);
                                    sortedMap.putAll(this.activity.dateImageMap);
                                    this.activity.dateImageMap = new LinkedHashMap<>();
                                    this.activity.dateImageMap.putAll(sortedMap);
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                        }
                        // items is rebuilt from scratch: each day with images adds one
                        // Image_Date_Title header holding that day's list, followed by the images
                        // themselves, so days with 2 and 3 images give 7 entries.
                        this.activity.items.clear();
                        Set<String> dates = this.activity.dateImageMap.keySet();
                        ArrayList<String> dateList = new ArrayList<>();
                        dateList.addAll(dates);
                        for (int i2 = 0; i2 < dateList.size(); i2++) {
                            ArrayList<Images_Pojo> images = (ArrayList) this.activity.dateImageMap.get(dateList.get(i2));
                            if (images != null && images.size() != 0) {
                                Image_Date_Title date_and_time = new Image_Date_Title();
                                date_and_time.setDate_title(dateList.get(i2));
                                date_and_time.setImage_list(images);
                                this.activity.items.add(date_and_time);
                                this.activity.items.addAll(images);
                            }
                        }
                        // After showImages, the list and the inline ad container are shown only
                        // when items is non-empty; otherwise the empty view replaces them.
                        this.activity.showImages();
                        ArrayList items = this.activity.items;
                        if (items != null && items.size() != 0) {
                            this.activity.recyclerView.setVisibility(View.VISIBLE);
                            this.activity.emptyView.setVisibility(View.GONE);
                            this.activity.inlineAdContainer.setVisibility(View.VISIBLE);
                        } else {
                            this.activity.recyclerView.setVisibility(View.GONE);
                            this.activity.emptyView.setVisibility(View.VISIBLE);
                            this.activity.inlineAdContainer.setVisibility(View.GONE);
                        }
                    }
                }
                // Pending removals are applied last, after any merge, and also when the batch was
                // skipped for being empty or mode 3.
                ArrayList it = fileList.pending;
                if (it != null && it.size() != 0) {
                    this.activity.removeImages(it);
                }
                return;
            }
            default:
                // errors are ignored
                return;
        }
    }
}
