/*
 * IndexUtil subtype whose only behavior is printing itself as SUCCESS.
 */
package com.velvatra.filexplorer.files;

public final class SuccessResult extends IndexUtil {
    @Override
    public final String toString() {
        return "SUCCESS";
    }
}
