package com.velvatra.filexplorer.files;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Null check for values handed back by user code; the same check as NullChecks.
 */
public final class NullCheckUtils {
    private NullCheckUtils() {
    }

    /** Returns object unchanged, or throws NullPointerException with message when it is null. */
    public static Object requireNonNull(Object object, String message) {
        return NullChecks.requireNonNull(object, message);
    }

    /** The preferences the messaging helpers keep their flags in. */
    public static SharedPreferences getPrefs(Context context) {
        Context app = context.getApplicationContext();
        return (app != null ? app : context).getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }
}
