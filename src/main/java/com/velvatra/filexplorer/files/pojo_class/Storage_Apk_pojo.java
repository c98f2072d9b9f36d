/*
 * A Serializable record for one APK entry, with name, path, package name, size, date, two logo
 * fields and three UI flags. The Drawable logo and the Bitmap logo are set and read through
 * separate accessors, and nothing links one to the other. Every field starts at its default: null
 * for references, 0 for the size and false for the flags.
 */
package com.velvatra.filexplorer.files.pojo_class;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.Serializable;
import java.util.Date;

public class Storage_Apk_pojo implements Serializable {

    /**
     * Stays null until setApk_date_time is called, so callers that read the date must handle null.
     */
    Date apk_date_time = null;
    String apk_file_Name;
    /**
     * A long size that stays 0 until setApk_file_size is called.
     */
    long apk_file_size;
    Drawable apk_app_logo ;
    String apk_file_path;
    String apk_File_packageName;
    /**
     * The selected and visible flags have no initializers and start as false, like
     * is_apk_Favorite.
     */
    boolean apk_file_Selected;
    boolean apk_select_Visible;
    boolean is_apk_Favorite = false;
    /**
     * Also starts as null; setBitmap_app_logo writes this field despite the difference in
     * capitalisation.
     */
    Bitmap Bitmap_app_logo =null;

    public Storage_Apk_pojo() {
    }

    public Date getApk_date_time() {
        return apk_date_time;
    }

    public void setApk_date_time(Date apk_date_time) {
        this.apk_date_time = apk_date_time;
    }

    public Bitmap getBitmap_app_logo() {
        return Bitmap_app_logo;
    }

    public void setBitmap_app_logo(Bitmap bitmap_app_logo) {
        Bitmap_app_logo = bitmap_app_logo;
    }

    public String getApk_File_packageName() {
        return apk_File_packageName;
    }

    /**
     * Stores the string as given; nothing here checks its format.
     */
    public void setApk_File_packageName(String apk_File_packageName) {
        this.apk_File_packageName = apk_File_packageName;
    }

    public boolean isApk_file_Selected() {
        return apk_file_Selected;
    }

    public void setApk_file_Selected(boolean apk_file_Selected) {
        this.apk_file_Selected = apk_file_Selected;
    }

    public boolean isIs_apk_Favorite() {
        return is_apk_Favorite;
    }

    public void setIs_apk_Favorite(boolean is_apk_Favorite) {
        this.is_apk_Favorite = is_apk_Favorite;
    }

    public boolean isApk_select_Visible() {
        return apk_select_Visible;
    }

    public void setApk_select_Visible(boolean apk_select_Visible) {
        this.apk_select_Visible = apk_select_Visible;
    }


    public String getApk_file_Name() {
        return apk_file_Name;
    }

    public void setApk_file_Name(String apk_file_Name) {
        this.apk_file_Name = apk_file_Name;
    }

    public long getApk_file_size() {
        return apk_file_size;
    }

    public void setApk_file_size(long apk_file_size) {
        this.apk_file_size = apk_file_size;
    }

    public Drawable getApk_app_logo() {
        return apk_app_logo;
    }

    public void setApk_app_logo(Drawable apk_app_logo) {
        this.apk_app_logo = apk_app_logo;
    }

    public String getApk_file_path() {
        return apk_file_path;
    }

    public void setApk_file_path(String apk_file_path) {
        this.apk_file_path = apk_file_path;
    }
}
