package com.velvatra.filexplorer.files;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

/**
 * The platform open helper behind {@link SafeOpenHelper}: it opens the database file and hands
 * each step (configure, create, upgrade, downgrade, open, corruption) to the callback, with the
 * database wrapped once and kept in the one-slot reference array.
 */
public final class DatabaseDelegate extends SQLiteOpenHelper {
    public final FrameworkSQLiteDatabase[] dbRef;
    public final SupportSQLiteOpenHelper.Callback callback;
    /** Set while an upgrade or downgrade has run, so the database is reopened afterwards. */
    private boolean migrated;

    public DatabaseDelegate(Context context, String name, FrameworkSQLiteDatabase[] dbRef,
            SupportSQLiteOpenHelper.Callback callback) {
        super(context, name, null, callback.version,
                db -> callback.onCorruption(wrap(dbRef, db)));
        this.dbRef = dbRef;
        this.callback = callback;
    }

    /** The wrapper of db, made once per database object. */
    public static FrameworkSQLiteDatabase wrap(FrameworkSQLiteDatabase[] dbRef, SQLiteDatabase db) {
        FrameworkSQLiteDatabase wrapped = dbRef[0];
        if (wrapped == null || !wrapped.isDelegate(db)) {
            wrapped = new FrameworkSQLiteDatabase(db);
            dbRef[0] = wrapped;
        }
        return wrapped;
    }

    /** The database opened for writing, migrated if its version was behind. */
    public synchronized SupportSQLiteDatabase getWritableHandle() {
        migrated = false;
        SQLiteDatabase db = super.getWritableDatabase();
        if (migrated) {
            // Reopen so the callbacks see the database in its migrated state.
            close();
            return getWritableHandle();
        }
        return wrap(dbRef, db);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        callback.onConfigure(wrap(dbRef, db));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(wrap(dbRef, db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        migrated = true;
        callback.onUpgrade(wrap(dbRef, db), oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        migrated = true;
        callback.onDowngrade(wrap(dbRef, db), oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        if (!migrated) {
            callback.onOpen(wrap(dbRef, db));
        }
    }

    @Override
    public synchronized void close() {
        super.close();
        dbRef[0] = null;
    }
}
