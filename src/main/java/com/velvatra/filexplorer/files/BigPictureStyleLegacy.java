package com.velvatra.filexplorer.files;

import android.app.Notification;
import android.graphics.Bitmap;

/** Big-picture style calls that take a Bitmap, available on every API level. */
public final class BigPictureStyleLegacy {
    private BigPictureStyleLegacy() {
    }

    /** A null bitmap removes the large icon while the notification is expanded. */
    public static void setBigLargeIcon(Notification.BigPictureStyle style, Bitmap bitmap) {
        style.bigLargeIcon(bitmap);
    }
}
