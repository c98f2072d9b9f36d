package com.velvatra.filexplorer.files;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One statement of a database, compiled once and reused: acquire hands it out when it is free,
 * and a fresh one (used once) while another caller holds it; release frees it again.
 */
public abstract class SharedStatement {
    public final RoomConfig database;
    private final AtomicBoolean lock = new AtomicBoolean(false);
    private volatile StatementWrapper statement;

    public SharedStatement(RoomConfig database) {
        this.database = database;
    }

    /** The SQL of the statement. */
    public abstract String createQuery();

    public StatementWrapper acquire() {
        database.assertNotMainThread();
        if (lock.compareAndSet(false, true)) {
            if (statement == null) {
                statement = createStatement();
            }
            return statement;
        }
        return createStatement();
    }

    public void release(StatementWrapper released) {
        if (released == statement) {
            lock.set(false);
        }
    }

    private StatementWrapper createStatement() {
        return new StatementWrapper(database.compileStatement(createQuery()));
    }
}
