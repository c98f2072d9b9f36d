/*
 * Inserts one object per call by acquiring the statement managed by SharedStatement, letting a
 * subclass bind the object's values, and executing the insert.
 */
package com.velvatra.filexplorer.files;

public abstract class InsertHelper extends SharedStatement {
    public InsertHelper(RoomConfig roomConfig) {
        super(roomConfig);
    }

    public abstract void bindValues(StatementWrapper statement, Object obj);

    /**
     * The finally block makes release follow every acquire, including inserts whose binding or
     * execution throws.
     */
    public final void insert(Object obj) {
        StatementWrapper statement = acquire();
        try {
            bindValues(statement, obj);
            statement.delegate.executeInsert();
        } finally {
            release(statement);
        }
    }
}
