package com.velvatra.filexplorer.files;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Opens one named SQLite database on first use (see {@link SafeOpenHelper}).
 */
public interface OpenHelper {
    String getDatabaseName();

    SupportSQLiteDatabase getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);

    void close();
}
