package com.velvatra.filexplorer.files;

/**
 * The operation state of work that is still in progress.
 */
public final class AlternateResult extends IndexUtil {
    @Override
    public final String toString() {
        return "IN_PROGRESS";
    }
}
