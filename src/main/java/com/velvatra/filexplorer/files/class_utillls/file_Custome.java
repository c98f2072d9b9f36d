/*
 * Holds process-wide static state: constant key strings, plus flags and lists that any class can
 * read, change or replace. Each list is created once at class load, so every caller shares the
 * same instance until one reassigns the field.
 */
package com.velvatra.filexplorer.files.class_utillls;

import com.velvatra.filexplorer.files.pojo_class.Images_Pojo;
import com.velvatra.filexplorer.files.pojo_class.Wp_Status_Pojo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class file_Custome {
    /**
     * These are compile-time String constants, so the compiler inlines their values into the
     * classes that use them; after changing one, rebuild those classes too.
     */
    public static final String SDCARD_URI_PREFRENCE = "prf_sd_card_uri";
    public static final String LIST_GRID_PREFS = "list_grid_prf";
    public static final String HIDDEN_FILE_PREFS = "file_hidden_pref";
    public static final String SORT_FILE_PREF = "sort_file_pref";
    public static final String DOCUMENT_LIST_GRID_PREFS = "list_grid_doc_prf";
    public static final String FILE_SHARED_PREFS = "file_manager_prefrence";
    /**
     * Static booleans start as false, whether or not they have an initializer.
     */
    public static boolean check_file_SdCard = false;
    public static boolean file_CopyData;
    public static boolean checkImageshow;
    /**
     * The image list is typed as ArrayList, while the lists below are typed as List, so code that
     * assigns to this field must supply an ArrayList.
     */
    public static ArrayList<Images_Pojo> get_ImageList = new ArrayList<>();
    public static List<Images_Pojo> get_Video_List = new ArrayList<>();
    public static List<Wp_Status_Pojo> status_VideoList_wp = new ArrayList<>();
    public static List<Wp_Status_Pojo> saver_VideoList_save = new ArrayList<>();
    public static ArrayList<File> arrayList_past = new ArrayList<>();
    public static ArrayList<String> FilePaths_arraylist = new ArrayList<>();

}
