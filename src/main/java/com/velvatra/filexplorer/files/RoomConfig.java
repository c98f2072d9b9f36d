package com.velvatra.filexplorer.files;

import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * A database of the app's background work, reached through its open helper. Writes run in
 * transactions on the writable database; {@link #transactional} tells whether write-ahead
 * logging is on, so readers may look inside a transaction of their own.
 */
public class RoomConfig {
    public final OpenHelper openHelper;
    public final boolean transactional;

    public RoomConfig(OpenHelper openHelper, boolean writeAheadLogging) {
        this.openHelper = openHelper;
        this.transactional = writeAheadLogging;
        openHelper.setWriteAheadLoggingEnabled(writeAheadLogging);
    }

    /** Database work blocks, so it must not run on the main thread. */
    public void assertNotMainThread() {
        if (Looper.getMainLooper() != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public void beginTransaction() {
        assertNotMainThread();
        openHelper.getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        openHelper.getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        openHelper.getWritableDatabase().endTransaction();
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        assertNotMainThread();
        return openHelper.getWritableDatabase().compileStatement(sql);
    }

    public void close() {
        openHelper.close();
    }
}
