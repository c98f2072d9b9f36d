/*
 * Runs one of two background jobs chosen by kind on the captured receiver, or hands the receiver
 * back. Kind 0 trims an LruDiskCache and rebuilds it when shouldRebuild says so. Kind 1 loads
 * every non-empty image from MediaStore for a Fatch_Image_Service, groups them by day in the
 * static imageMap, and fills the static images list with date headers followed by their images.
 * Any other kind, and apply, return the receiver unchanged.
 */
package com.velvatra.filexplorer.files;

import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.velvatra.filexplorer.files.Image_service.Fatch_Image_Service;
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.pojo_class.Image_Date_Title;
import com.velvatra.filexplorer.files.pojo_class.Images_Pojo;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.Callable;

public final class TaskCallable implements Callable, MapFunction {
    public final int kind;
    public final Object receiver;

    public TaskCallable(Object obj, int i) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final Object call() throws IOException {
        switch (kind) {
            case 0:
                // The trim and the optional rebuild run while holding the cache's monitor, so they
                // don't interleave with other code synchronized on the same cache; nothing happens
                // while writer is null.
                synchronized ((LruDiskCache) receiver) {
                    if (((LruDiskCache) receiver).writer != null) {
                        ((LruDiskCache) receiver).trim();
                        if (((LruDiskCache) receiver).shouldRebuild()) {
                            ((LruDiskCache) receiver).rebuild();
                            ((LruDiskCache) receiver).pendingOps = 0;
                        }
                    }
                }
                return null;
            case 1:
                // Both static collections are emptied first and images is only refilled at the
                // end, so a reader in between sees no images.
                Fatch_Image_Service.images.clear();
                Fatch_Image_Service.imageMap.clear();
                ArrayList<Object> imagepoji_list = Fatch_Image_Service.images;
                Fatch_Image_Service fatch_Image_Service = (Fatch_Image_Service) receiver;
                int i = 0;
                ArrayList<Object> groupedList = new ArrayList<>();
                String[] projeckion = new String[]{
                        "_data",
                        "date_modified",
                        "_display_name",
                        "_size"
                };

                Uri uri;
                // On API 29+ the external volume URI is fetched by name; older levels use the
                // EXTERNAL_CONTENT_URI constant.
                if (Build.VERSION.SDK_INT >= 29) {
                  uri = MediaStore.Images.Media.getContentUri("external");
                } else {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }
                String mBackgroundPosition = "date_modified";

                // Newest images come first because date_modified sorts descending.
                String sortOrder = mBackgroundPosition + " DESC";

                Cursor query_image = fatch_Image_Service.getContentResolver().query(uri, projeckion, null, null, sortOrder);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                SimpleDateFormat fullDateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss");
                // A null cursor skips the loop, leaving imageMap empty and images cleared; the
                // method still returns true.
                if (query_image != null) {
                    ArrayList<String> favlist = File_Share_Pref_Manag.Fav_list_get(fatch_Image_Service);
                    // Treats a missing favourites list as empty so the contains check below never
                    // sees null.
                    if (favlist == null) {
                        favlist = new ArrayList<>();
                    }
                    query_image.moveToFirst();
                    ArrayList<Images_Pojo> pojo = new ArrayList<>();
                    query_image.moveToFirst();

                    // With no rows moveToFirst leaves the cursor after the last row, so the loop
                    // body never runs.
                    while (!query_image.isAfterLast()) {
                        long file_lenth = query_image.getLong(query_image.getColumnIndex("_size"));
                        // Rows with size 0 are skipped and appear in neither list.
                        if (file_lenth != 0) {
                            String file_path = query_image.getString(query_image.getColumnIndexOrThrow("_data"));
                            String fileName = query_image.getString(query_image.getColumnIndex("_display_name"));
                            long date_longd = query_image.getLong(query_image.getColumnIndex("date_modified"));
                            // date_modified is in seconds, so 90 becomes 90000 ms; the day key
                            // uses dd/MM/yyyy in the default time zone.
                            long currentTimeMillis = date_longd * 1000;
                            String date = simpleDateFormat.format(Long.valueOf(currentTimeMillis));
                            Images_Pojo pojo1 = new Images_Pojo();
                            pojo1.setPhoto_Path(file_path);
                            pojo1.setPhoto_fileName(fileName);
                            pojo1.setSize_value(file_lenth);
                            pojo1.setPhoto_date(currentTimeMillis);
                            pojo1.setCheck_photo_Favorite(favlist.contains(file_path));
                            pojo.add(pojo1);
                            // Images sharing a day key join that day's list, so two images
                            // modified on the same day end up under one key.
                            ArrayList<Object> dateList = Fatch_Image_Service.imageMap.containsKey(date) ? (ArrayList) Fatch_Image_Service.imageMap.get(date) : null;
                            if (dateList == null) {
                                dateList = new ArrayList<>();
                            }
                            dateList.add(pojo1);
                            Fatch_Image_Service.imageMap.put(date, dateList);
                        }
                        query_image.moveToNext();
                    }
                    query_image.close();
                }
                // Header order follows imageMap's key set iteration; no sort happens here.
                Set<String> keyset = Fatch_Image_Service.imageMap.keySet();
                ArrayList<String> dateKeys = new ArrayList<>();
                dateKeys.addAll(keyset);
                groupedList.clear();
                while (i < dateKeys.size()) {
                    // Retrieve the list associated with the current date
                    ArrayList<Images_Pojo> imageList = (ArrayList<Images_Pojo>) Fatch_Image_Service.imageMap.get(dateKeys.get(i));
                    // Flattens each non-empty day into a header followed by its images, e.g. two
                    // images on day A and one on day B give five entries: header A, two images,
                    // header B, one image.
                    if (imageList != null && imageList.size() != 0) {
                        // Add a date header followed by the images of that date
                        Image_Date_Title image_Date_Title = new Image_Date_Title();
                        image_Date_Title.setDate_title(dateKeys.get(i));
                        image_Date_Title.setImage_list(imageList);
                        groupedList.add(image_Date_Title);
                        groupedList.addAll(imageList);
                        int size = groupedList.size();
                        i++;
                    } else {
                        i++;
                    }
                }
                imagepoji_list.addAll(groupedList);
                return true;
            default:
                return this.receiver;
        }
    }

    @Override
    public final Object apply(Object obj) {
        return this.receiver;
    }
}
