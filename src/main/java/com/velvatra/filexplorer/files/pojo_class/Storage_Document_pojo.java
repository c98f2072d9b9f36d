/*
 * A mutable record for one document entry, with name, path, size, type string, date and three UI
 * flags. The select-visible and favourite flags are initialised to false, and the selected flag
 * also starts as false because it is a boolean field. The size and date are longs that stay 0
 * until set.
 */
package com.velvatra.filexplorer.files.pojo_class;

public class Storage_Document_pojo {
    String doc_filename;
    String doc_file_path;
    long doc_file_size;
    /**
     * A free-form string stored as given; nothing here checks its value.
     */
    String doc_file_appType;
    boolean doc_select_Visible = false;
    /**
     * The date is kept as a raw long, unlike the Date fields used by some sibling records.
     */
    long doc_file_date;
    boolean doc_file_Selected;
    boolean doc_file_isFavorite = false;

    public Storage_Document_pojo() {
    }


    public boolean isDoc_file_isFavorite() {
        return doc_file_isFavorite;
    }

    public void setDoc_file_isFavorite(boolean doc_file_isFavorite) {
        this.doc_file_isFavorite = doc_file_isFavorite;
    }

    public boolean isDoc_file_Selected() {
        return doc_file_Selected;
    }

    public void setDoc_file_Selected(boolean doc_file_Selected) {
        this.doc_file_Selected = doc_file_Selected;
    }

    public String getDoc_filename() {
        return doc_filename;
    }

    public void setDoc_filename(String doc_filename) {
        this.doc_filename = doc_filename;
    }

    public String getDoc_file_path() {
        return doc_file_path;
    }

    public void setDoc_file_path(String doc_file_path) {
        this.doc_file_path = doc_file_path;
    }

    public long getDoc_file_size() {
        return doc_file_size;
    }

    public void setDoc_file_size(long doc_file_size) {
        this.doc_file_size = doc_file_size;
    }

    public String getDoc_file_appType() {
        return doc_file_appType;
    }

    /**
     * Stores the value unchanged, so a null type string is kept as null.
     */
    public void setDoc_file_appType(String doc_file_appType) {
        this.doc_file_appType = doc_file_appType;
    }

    public boolean isDoc_select_Visible() {
        return doc_select_Visible;
    }

    public void setDoc_select_Visible(boolean doc_select_Visible) {
        this.doc_select_Visible = doc_select_Visible;
    }

    public long getDoc_file_date() {
        return doc_file_date;
    }

    public void setDoc_file_date(long doc_file_date) {
        this.doc_file_date = doc_file_date;
    }
}
