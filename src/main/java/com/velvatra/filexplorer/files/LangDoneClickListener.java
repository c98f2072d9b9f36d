package com.velvatra.filexplorer.files;

import android.content.Context;
import android.view.View;

import com.velvatra.filexplorer.files.activity.Lang_Activity;
import com.velvatra.filexplorer.files.pojo_class.country_Language;

/**
 * 0: Done on the language screen: saves the selected language where
 * FileManagerApp.applySavedLanguage reads it, ends the first launch, then goes on as the screen's
 * Back does (permission screen or main screen).
 */
public final class LangDoneClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public LangDoneClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
            default:
                Lang_Activity activity = (Lang_Activity) this.target;
                for (country_Language language : activity.getLanguageList()) {
                    if (language.isCountry_Selected()) {
                        activity.getSharedPreferences("filemanage_shared_prefs", Context.MODE_PRIVATE).edit()
                                .putString("selected_language_filemanage", language.getLanguageCode()).apply();
                        break;
                    }
                }
                activity.getSharedPreferences("pref_first_filemanager_app", Context.MODE_PRIVATE).edit()
                        .putBoolean("first_timeeee_filemanage_lang", false).apply();
                activity.onBackPressed();
        }
    }
}
