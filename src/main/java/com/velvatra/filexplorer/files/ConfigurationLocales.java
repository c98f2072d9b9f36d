/*
 * Returns a configuration's locale list through Configuration.getLocales, which exists only on
 * Android API level 24 and later.
 */
package com.velvatra.filexplorer.files;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class ConfigurationLocales {
    public static LocaleList localeListFromConfig(Configuration configuration) {
        LocaleList locales;
        locales = configuration.getLocales();
        return locales;
    }
}
