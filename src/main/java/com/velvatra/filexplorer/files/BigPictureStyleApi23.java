package com.velvatra.filexplorer.files;

import android.app.Notification;
import android.graphics.drawable.Icon;

import androidx.annotation.RequiresApi;

/** Big-picture style calls that take an Icon, which exist from API 23. */
@RequiresApi(23)
public final class BigPictureStyleApi23 {
    private BigPictureStyleApi23() {
    }

    public static void setBigLargeIcon(Notification.BigPictureStyle style, Icon icon) {
        style.bigLargeIcon(icon);
    }
}
