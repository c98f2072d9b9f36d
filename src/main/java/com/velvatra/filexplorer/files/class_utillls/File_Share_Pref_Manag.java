/*
 * Static accessors for a single private SharedPreferences file, "file_manager_prefrence". It holds
 * the hidden-files flag, an SD card URI string, the sort choice, the list/grid flag and a
 * favourites list stored as JSON. Each getter supplies its own default when its key is missing,
 * and each setter writes exactly one key. Mode 0 is the same value as Context.MODE_PRIVATE, so
 * every method opens the same file.
 */
package com.velvatra.filexplorer.files.class_utillls;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class File_Share_Pref_Manag {
    public static boolean file_get_of_hidden(Context context) {
        // Defaults to false when the flag was never saved.
        return context.getSharedPreferences("file_manager_prefrence", 0).getBoolean("file_hidden_pref", false);
    }
    public static void Hidden_file_show(Context context, boolean isFileHidden) {
        SharedPreferences.Editor editorObj = context.getSharedPreferences("file_manager_prefrence", 0).edit();
        editorObj.putBoolean("file_hidden_pref", isFileHidden);
        // commit writes to disk synchronously on the calling thread, unlike the apply used by the
        // URI and favourites setters.
        editorObj.commit();
    }

    public static void set_file_SDCard_Uri(Context context, String sdCardUri) {
        SharedPreferences.Editor editor = context.getSharedPreferences("file_manager_prefrence", Context.MODE_PRIVATE).edit();
        editor.putString("prf_sd_card_uri", sdCardUri);
        // apply updates the in-memory preferences at once and persists them in the background.
        editor.apply();
    }

    public static String get_file_SDCard_Uri(Context context) {
        // Returns the empty string when no URI has been stored.
        return context.getSharedPreferences("file_manager_prefrence", Context.MODE_PRIVATE).getString("prf_sd_card_uri", "");

    }

    public static int get_value_sort(Context context) {
        // Returns 5 when no sort choice has been saved.
        return context.getSharedPreferences("file_manager_prefrence", Context.MODE_PRIVATE).getInt("sort_file_pref", 5);
    }

    public static void save_Sort_value(Context context, int sortBy) {
        SharedPreferences.Editor editor = context.getSharedPreferences("file_manager_prefrence", 0).edit();
        editor.putInt("sort_file_pref", sortBy);
        editor.commit();
    }

    public static void File_List_Grid(Context context, boolean listType) {
        SharedPreferences.Editor editor = context.getSharedPreferences("file_manager_prefrence", 0).edit();
        editor.putBoolean("list_grid_prf", listType);
        editor.commit();
    }

    public static boolean File_Get_List_Grid(Context context) {
        // Defaults to false when no layout choice has been saved.
        return context.getSharedPreferences("file_manager_prefrence", 0).getBoolean("list_grid_prf", false);
    }

    public static void Fav_List_set(Context context, ArrayList arrayList) {
        SharedPreferences.Editor editorObj;
        try {
            editorObj = context.getSharedPreferences("file_manager_prefrence", Context.MODE_PRIVATE).edit();
            // Gson turns the raw list into a JSON array string. Fav_list_get reads it back as
            // strings, so the elements passed in should be strings.
            editorObj.putString("favourite_list", new Gson().toJson(arrayList));
            editorObj.apply();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static ArrayList<String> Fav_list_get(Context context) {
        ArrayList<String> paths = new ArrayList();
        try {
            // The anonymous TypeToken subclass keeps the generic type ArrayList<String> at runtime
            // so that Gson builds a list of strings.
            paths = (ArrayList) new Gson().fromJson(context.getSharedPreferences("file_manager_prefrence", Context.MODE_PRIVATE).getString("favourite_list", ""), new TypeToken<ArrayList<String>>() {
            }.getType());
            return paths;
        } catch (Exception exception) {
            exception.printStackTrace();
            // On any exception, such as malformed JSON, the empty list made before the try is
            // returned.
            return paths;
        }
    }
}
