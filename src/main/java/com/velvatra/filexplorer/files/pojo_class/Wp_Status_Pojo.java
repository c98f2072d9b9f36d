/*
 * A Serializable record for one status file, filled by constructors that each set a different
 * subset of fields; the fields a constructor does not set stay null, or 0 for the int type. Name,
 * path and type have getters and setters. Size and duration are public fields without accessors,
 * and the Uri has no accessor here.
 */
package com.velvatra.filexplorer.files.pojo_class;

import android.net.Uri;

import java.io.Serializable;

public class Wp_Status_Pojo implements Serializable {
    String wp_file_name;
    String wp_file_path;
    public String wp_file_Duration;
    public String wp_file_size;
    int wp_file_type;
    Uri wp_fileuri;

    /**
     * The only constructor that sets the Uri; every other construction path leaves it null.
     */
    public Wp_Status_Pojo(Uri wp_fileuri, String wp_file_name) {
        this.wp_fileuri = wp_fileuri;
        this.wp_file_name = wp_file_name;
    }

    public Wp_Status_Pojo() {


    }

    /**
     * The only constructor that fills the size and duration strings.
     */
    public Wp_Status_Pojo(String wp_file_path, String wp_file_name, String wp_file_size, String wp_file_Duration) {
        this.wp_file_path = wp_file_path;
        this.wp_file_name = wp_file_name;
        this.wp_file_size = wp_file_size;
        this.wp_file_Duration = wp_file_Duration;
    }

    /**
     * The file type is an int that stays 0 when a constructor without a type parameter is used.
     */
    public Wp_Status_Pojo(String wp_file_path, int wp_file_type) {
        this.wp_file_path = wp_file_path;
        this.wp_file_type = wp_file_type;
    }

    public Wp_Status_Pojo(String wp_file_path, String wp_file_name) {
        this.wp_file_path = wp_file_path;
        this.wp_file_name = wp_file_name;
    }


    public Wp_Status_Pojo(String wp_file_path, String wp_file_name, int wp_file_type) {
        this.wp_file_path = wp_file_path;
        this.wp_file_name = wp_file_name;
        this.wp_file_type = wp_file_type;
    }


    public String getWp_file_name() {
        return wp_file_name;
    }

    public void setWp_file_name(String wp_file_name) {
        this.wp_file_name = wp_file_name;
    }

    public String getWp_file_path() {
        return wp_file_path;
    }

    public void setWp_file_path(String wp_file_path) {
        this.wp_file_path = wp_file_path;
    }

    public int getWp_file_type() {
        return wp_file_type;
    }

    public void setWp_file_type(int wp_file_type) {
        this.wp_file_type = wp_file_type;

    }

}
