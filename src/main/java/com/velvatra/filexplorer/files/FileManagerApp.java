/*
 * Application class that stores itself and a Firebase Analytics handle in static fields at startup
 * and creates the shared settings object once. applySavedLanguage applies the saved language to a
 * context's resources, or the current locale's language when none is saved.
 */
package com.velvatra.filexplorer.files;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

public class FileManagerApp extends Application {
    public static FileManagerApp instance;
    public static FirebaseAnalytics firebaseAnalytics;

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized FileManagerApp getInstance() {
        synchronized (FileManagerApp.class) {
            return instance;
        }
    }

    public static void applySavedLanguage(Context context) {

        SharedPreferences preferences = context.getSharedPreferences("filemanage_shared_prefs", Context.MODE_PRIVATE);

        String language = preferences.getString("selected_language_filemanage", "");

        Configuration config = context.getResources().getConfiguration();

        // Check if language preference is empty or null
        if (language == null || language.trim().isEmpty()) {
            try {
                // Falls back to the current configuration locale's language; if that fails,
                // language stays empty and nothing is applied.
                Locale defaultLocale = config.locale;
                language = defaultLocale.getLanguage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // If language is valid, apply it
        if (language != null && !language.trim().isEmpty()) {
            // The code is lowercased first, so a saved "EN" gives the same locale as "en".
            Locale locale = new Locale(language.toLowerCase());
            Locale.setDefault(locale);

            Configuration newConfig = context.getResources().getConfiguration();
            newConfig.setLocale(locale);

            config.setLayoutDirection(locale);
            context.getResources().updateConfiguration(newConfig,
                    context.getApplicationContext().getResources().getDisplayMetrics());
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Set first in onCreate so later callers of getInstance see this object.
        instance = this;
        firebaseAnalytics = FirebaseAnalytics.getInstance(FileManagerApp.this);
        if (AppConstants.settings == null) {
            AppConstants.settings = new AppConstants(FileManagerApp.this);
        }
    }

}
