package com.velvatra.filexplorer.files;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * Rethrows the errors collected while notifying several observers.
 */
public final class PreferenceHelper {
    private PreferenceHelper() {
    }

    /**
     * Does nothing for a null or empty list; rethrows a single error as it is (wrapped only if
     * checked) and several together as one CompositeException.
     */
    public static void rethrowAll(List errors) {
        rx.exceptions.Exceptions.throwIfAny(errors);
    }

    /** The preferences the messaging helpers keep their flags in (see NullCheckUtils.getPrefs). */
    public static SharedPreferences getPreferences(Context context) {
        return NullCheckUtils.getPrefs(context);
    }
}
