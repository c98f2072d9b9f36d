/*
 * A mutable record for one storage item, with name, path, size, date and a type string, plus flags
 * for directory, selected, play state, favourite and checkbox visibility. Each flag starts as
 * false, the date as null and the size as 0. Name, path, type string, selected flag and directory
 * flag are private and reachable only through accessors; the other fields are visible to the
 * package, and Play_check is public.
 */
package com.velvatra.filexplorer.files.pojo_class;

import java.util.Date;

public class phoneStorageFiles {
    long file_size;
    private String storage_fileName;
    private String file_storage_Path;
    private boolean check_file_Selected;
    /**
     * A public field, so it can be changed directly without setPlay_check.
     */
    public boolean Play_check;

    /**
     * Stays null until setFile_date is called, so readers must handle a missing date.
     */
    Date file_date = null;
    private String file_min_Type;
    /**
     * Marks the entry as a directory, and it is set only through setCheck_stor_Dir.
     */
    private boolean check_stor_Dir;
    boolean file_Favorite_storage = false;
    boolean is_select_Visible = false;
    public phoneStorageFiles() {
    }

    public boolean isPlay_check() {
        return Play_check;
    }


    public void setPlay_check(boolean play_check) {
        Play_check = play_check;
    }

    public boolean isIs_select_Visible() {
        return is_select_Visible;
    }

    public void setIs_select_Visible(boolean is_select_Visible) {
        this.is_select_Visible = is_select_Visible;
    }

    public Date getFile_date() {
        return file_date;
    }

    public void setFile_date(Date file_date) {
        this.file_date = file_date;
    }

    public boolean isFile_Favorite_storage() {
        return file_Favorite_storage;
    }

    public boolean isCheck_file_Selected() {
        return check_file_Selected;
    }

    /**
     * Writes the directory flag that isCheck_stor_Dir reads.
     */
    public void setCheck_stor_Dir(boolean check_stor_dir) {
        check_stor_Dir = check_stor_dir;
    }

    public boolean isCheck_stor_Dir() {
        return check_stor_Dir;
    }

    /**
     * Despite its parameter name, this setter writes the selection flag, not the directory flag.
     */
    public void setCheck_file_Selected(boolean check_stor_Dir) {
        this.check_file_Selected = check_stor_Dir;
    }

    public long getFile_size() {
        return file_size;
    }

    public void setFile_size(long file_size) {
        this.file_size = file_size;
    }

    public String getFile_min_Type() {
        return file_min_Type;
    }

    public void setFile_min_Type(String file_min_Type) {
        this.file_min_Type = file_min_Type;
    }

    /**
     * Writes the favourite flag, which isFile_Favorite_storage reads and which starts as false.
     */
    public void setFile_Favorite_storage(boolean file_Favorite_storage) {
        this.file_Favorite_storage = file_Favorite_storage;
    }

    public void setStorage_fileName(String storage_file_name) {
        this.storage_fileName = storage_file_name;
    }


    public void setFile_storage_Path(String file_storage_Path) {
        this.file_storage_Path = file_storage_Path;
    }

    public String getStorage_fileName() {
        return storage_fileName;
    }

    public String getFile_storage_Path() {
        return file_storage_Path;
    }


}
