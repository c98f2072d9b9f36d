package com.velvatra.filexplorer.files;

import androidx.core.text.ICUCompat;

import java.util.Arrays;
import java.util.Locale;

/**
 * Locale matching helpers; a pseudo-locale below only matches an equal locale.
 */
public abstract class LocaleUtils2 {

    public static final Locale[] pseudoLocales = new Locale[]{
        new Locale("en", "XA"),
        new Locale("ar", "XB"),
    };
    /**
     * Not symmetric: a first locale with no script and no country matches any locale of the same
     * language.
     */
    public static boolean isSameLocale(Locale locale1, Locale locale2) {
        if (locale1.equals(locale2)) {
            return true;
        }

        // Locales with different languages never match
        if (!locale1.getLanguage().equals(locale2.getLanguage())) {
            return false;
        }
        // A pseudo-locale only matches an identical locale, which was handled above
        if (Arrays.stream(pseudoLocales).anyMatch(locale1::equals)) {
            return false;
        } else if (Arrays.stream(pseudoLocales).anyMatch(locale2::equals)) {
            return false;
        }

        // Compare scripts; without a script, the countries must match unless the first has none
        String tag1 = ICUCompat.maximizeAndGetScript(locale1);
        if (tag1.isEmpty()) {
            String country1 = locale1.getCountry();
            return country1.isEmpty() || country1.equals(locale2.getCountry());
        }
        return tag1.equals(ICUCompat.maximizeAndGetScript(locale2));
    }

    /**
     * Malformed parts of the tag are dropped rather than rejected, so this never throws for bad
     * input.
     */
    public static Locale toLocale(String x) {
        return Locale.forLanguageTag(x);
    }

}
