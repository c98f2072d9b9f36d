/*
 * Returns the ICU decimal format symbols for a locale, such as its decimal and grouping
 * separators.
 */
package com.velvatra.filexplorer.files;

import android.icu.text.DecimalFormatSymbols;

import java.util.Locale;

public abstract class DecimalSymbolsHelper {
    public static DecimalFormatSymbols getDecimalSymbols(Locale locale) {
        return DecimalFormatSymbols.getInstance(locale);
    }
}
