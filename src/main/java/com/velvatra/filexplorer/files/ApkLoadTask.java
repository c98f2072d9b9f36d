/*
 * Finds APK files through the media store on a background thread and hands them to
 * File_Apk_Activity. onPreExecute shows the loader, doInBackground builds Storage_Apk_pojo entries
 * and publishes them through the activity's apkList field, and onPostExecute hides the loader and
 * calls setupRecyclerView, so the view is set up only after the scan. An entry is marked favorite
 * when its exact path is in the saved favorites list.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;

import com.velvatra.filexplorer.files.activity.File_Apk_Activity;
import com.velvatra.filexplorer.files.class_utillls.File_Share_Pref_Manag;
import com.velvatra.filexplorer.files.pojo_class.Storage_Apk_pojo;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

public final class ApkLoadTask extends AsyncTask<String, String, String> {
    public final File_Apk_Activity activity;
    public final Context context;

    /**
     * Both parameters take the same activity type; context is used only to read the saved
     * favorites.
     */
    public ApkLoadTask(File_Apk_Activity file_Apk_Activity, File_Apk_Activity context) {
        this.activity = file_Apk_Activity;
        this.context = context;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        this.activity.loader.setVisibility(View.VISIBLE);
    }

    @Override
    public final String doInBackground(String... params) {
        ArrayList favList;
        ArrayList arrayList = new ArrayList();
        // A null favorites list is replaced by an empty one, so the contains check below always
        // has a list.
        ArrayList savedFavorites = File_Share_Pref_Manag.Fav_list_get(this.context);
        if (savedFavorites == null) {
            favList = new ArrayList();
        } else {
            favList = savedFavorites;
        }
        Cursor query = this.activity.getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{"_data"}, null, null, null);
        // A missing or empty cursor returns early without assigning apkList, so the activity keeps
        // its previous list, and setupRecyclerView still runs.
        if (query == null || query.getCount() <= 0 || !query.moveToFirst()) {
            if (query != null) {
                query.close();
            }
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss");
        query.moveToFirst();
        while (!query.isAfterLast()) {
            String string = query.getString(query.getColumnIndex("_data"));
            // The suffix match is case-sensitive, so a path ending in .APK is skipped.
            if (!(string == null || !string.endsWith(".apk"))) {
                File file = new File(string);
                // File.length is 0 for a file that no longer exists, so stale rows are dropped
                // along with empty and hidden-name files.
                if (!file.getName().startsWith(".") && file.length() != 0) {
                    Storage_Apk_pojo apkPojo = new Storage_Apk_pojo();
                    apkPojo.setApk_file_Name(file.getName());
                    apkPojo.setApk_file_path(file.getPath());
                    apkPojo.setApk_file_Selected(false);
                    apkPojo.setApk_file_size(file.length());
                    // Formatting and parsing back drops milliseconds because the pattern stops at
                    // seconds: a lastModified ending in 123 ms is stored with 0 ms.
                    String format = simpleDateFormat.format(Long.valueOf(file.lastModified()));
                    try {
                        apkPojo.setApk_date_time(simpleDateFormat.parse(format));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    apkPojo.setApk_select_Visible(false);
                    if (favList.contains(file.getPath())) {
                        apkPojo.setIs_apk_Favorite(true);
                    } else {
                        apkPojo.setIs_apk_Favorite(false);
                    }
                    arrayList.add(apkPojo);
                    // The same list object is assigned on every match, so the activity ends up
                    // holding it in reversed order.
                    this.activity.apkList = arrayList;
                }
            }
            query.moveToNext();
        }
        Collections.reverse(arrayList);
        query.close();
        return "";
    }

    @Override
    public final void onPostExecute(String result) {
        this.activity.loader.setVisibility(View.GONE);
        this.activity.setupRecyclerView();
    }
}
