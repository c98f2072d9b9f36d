package com.velvatra.filexplorer.files;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * A compiled statement handed out by a {@link SharedStatement}; values are bound on
 * {@link #delegate} and it is executed there.
 */
public final class StatementWrapper {
    public final SupportSQLiteStatement delegate;

    public StatementWrapper(SupportSQLiteStatement delegate) {
        this.delegate = delegate;
    }
}
