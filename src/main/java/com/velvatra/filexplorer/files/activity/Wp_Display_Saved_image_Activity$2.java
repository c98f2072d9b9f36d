package com.velvatra.filexplorer.files.activity;

import com.velvatra.filexplorer.files.pojo_class.Wp_Status_Pojo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Captures ArrayList<Wp_Status_Pojo> as a full generic type so Gson builds Wp_Status_Pojo
 * elements.
 */
class Wp_Display_Saved_image_Activity$2 extends TypeToken<ArrayList<Wp_Status_Pojo>> {
    public Wp_Display_Saved_image_Activity$2() {}
}
