/*
 * A mutable record for one media entry, with paths, name, size and date fields plus UI flags for
 * selection, checkbox visibility and favourite. The date is kept three ways (a long, a Date and a
 * time string) and the size two ways (a String and a long); the setters store each one
 * independently and nothing keeps them in step. Fields without an access modifier can also be
 * written directly by classes in this package.
 */
package com.velvatra.filexplorer.files.pojo_class;

import java.util.Date;

public class Images_Pojo {
    String photo_thumb;
    String photo_fileName;
    /**
     * photo_date and size_value stay 0 until their setters are called.
     */
    long photo_date;
    String photo_time;
    String photo_Path;
    String photo_Size;
    /**
     * All three flags start as false, including photo_file_Selected, which has no initializer.
     */
    boolean photo_file_Selected;
    boolean is_select_Visible = false;
    boolean check_photo_Favorite = false;
    long size_value;
    Date date_value = null;
    /**
     * Starts as an empty string, so getPhoto_folderName returns null only after
     * setPhoto_folderName(null). This field is public and can be written without the setter.
     */
    public String photo_folderName = "";

    public long getPhoto_date() {
        return photo_date;
    }

    public void setPhoto_date(long photo_date) {
        this.photo_date = photo_date;
    }

    public void setPhoto_time(String photo_time) {
        this.photo_time = photo_time;
    }

    public boolean isPhoto_file_Selected() {
        return photo_file_Selected;
    }

    public void setPhoto_file_Selected(boolean photo_file_Selected) {
        this.photo_file_Selected = photo_file_Selected;
    }

    public Images_Pojo() {
    }

    public String getPhoto_thumb() {
        return photo_thumb;
    }

    public String getPhoto_fileName() {
        return photo_fileName;
    }

    public String getPhoto_time() {
        return photo_time;
    }

    public String getPhoto_Path() {
        return photo_Path;
    }

    public boolean isIs_select_Visible() {
        return is_select_Visible;
    }

    public boolean isCheck_photo_Favorite() {
        return check_photo_Favorite;
    }

    public  void setPhoto_Path(String photo_Path) {
        this.photo_Path = photo_Path;
    }

    public  void setIs_select_Visible(boolean is_select_Visible) {
        this.is_select_Visible = is_select_Visible;
    }

    public  void setCheck_photo_Favorite(boolean check_photo_Favorite) {

        this.check_photo_Favorite = check_photo_Favorite;
    }

    public Date getDate_value() {
        return date_value;
    }

    /**
     * Stores the given Date by reference, so later changes to that object show through
     * getDate_value.
     */
    public void setDate_value(Date date_value) {
        this.date_value = date_value;
    }

    public String getPhoto_Size() {
        return photo_Size;
    }

    public void setPhoto_Size(String photo_Size) {
        this.photo_Size = photo_Size;
    }

    public long getSize_value() {
        return size_value;
    }

    public void setSize_value(long size_value) {
        this.size_value = size_value;
    }

    public void setPhoto_fileName(String photo_fileName) {
        this.photo_fileName = photo_fileName;
    }


    public void setPhoto_thumb(String photo_thumb) {
        this.photo_thumb = photo_thumb;
    }

    public String getPhoto_folderName() {
        return photo_folderName;
    }

    public void setPhoto_folderName(String photo_folderName) {
        this.photo_folderName = photo_folderName;
    }
}
