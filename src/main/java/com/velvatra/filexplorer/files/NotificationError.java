/*
 * Serializable wrapper around a Throwable whose toString prints it after a fixed
 * "Notification=>Error:" prefix.
 */
package com.velvatra.filexplorer.files;

import java.io.Serializable;

public final class NotificationError implements Serializable {
    public final Throwable error;

    public NotificationError(Throwable error) {
        this.error = error;
    }

    public final String toString() {
        return "Notification=>Error:" + this.error;
    }
}
