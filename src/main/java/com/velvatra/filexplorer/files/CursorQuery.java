/*
 * Static wrapper for ContentResolver.query that takes the cancellation signal as a plain Object
 * and casts it to CancellationSignal, passing every other argument through unchanged; an object of
 * another type throws ClassCastException.
 */
package com.velvatra.filexplorer.files;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

public abstract class CursorQuery {
    public static Cursor query(ContentResolver contentResolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, Object cancellationSignal) {
        return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder, (CancellationSignal) cancellationSignal);
    }
}
