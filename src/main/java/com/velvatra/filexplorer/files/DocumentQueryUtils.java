package com.velvatra.filexplorer.files;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Single-column lookups on a document provider row.
 */
public final class DocumentQueryUtils {
    private DocumentQueryUtils() {
    }

    /**
     * Reads one string column of the document at uri, for example "_display_name" or
     * "mime_type". A missing row, a null value or a provider failure gives null.
     */
    public static String queryForString(Context context, Uri uri, String column) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(cursor);
        }
    }

    /** Closes the cursor, ignoring null and any failure while closing. */
    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }
}
