/*
 * A mutable holder that groups a date heading with its list of Images_Pojo and a selection flag.
 * The title starts as null and the list starts empty.
 */
package com.velvatra.filexplorer.files.pojo_class;

import java.util.ArrayList;

public class Image_Date_Title {
    String Date_title;
    ArrayList<Images_Pojo> image_list = new ArrayList<>();

    boolean date_Select = false;

    public Image_Date_Title() {
    }

    public String getDate_title() {
        return Date_title;
    }

    public void setDate_title(String date_title) {
        this.Date_title = date_title;
    }

    public ArrayList<Images_Pojo> getImage_list() {
        return image_list;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes made through either
     * reference are shared.
     */
    public void setImage_list(ArrayList<Images_Pojo> image_list) {
        this.image_list = image_list;
    }

    public boolean isDate_Select() {
        return date_Select;
    }

    public void setDate_Select(boolean date_Select) {
        this.date_Select = date_Select;
    }
}
