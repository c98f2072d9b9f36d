/*
 * Single shared marker instance whose toString returns "Active".
 */
package com.velvatra.filexplorer.files;

public final class ActiveState implements MarkerInterface4 {

    public static final ActiveState ACTIVE = new ActiveState();
    @Override
    public final String toString() {
        return "Active";
    }
}
