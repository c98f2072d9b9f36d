/*
 * Abstract one-argument value mapping whose toString shows the concrete class's simple name
 * followed by an identity string from DebugStrings.
 */
package com.velvatra.filexplorer.files;

public abstract class ValueProvider2 {
    public abstract Object getValue(Object obj);

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "@" + DebugStrings.identityOf((Object) this);
    }
}
