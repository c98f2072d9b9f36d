/*
 * Static helpers that forward straight to Notification.BigPictureStyle methods added in API 31;
 * callers must check the platform level before calling, as the RequiresApi(31) mark demands.
 */
package com.velvatra.filexplorer.files;

import android.app.Notification;
import android.graphics.drawable.Icon;

import androidx.annotation.RequiresApi;

/** Big-picture style calls that exist from API 31. */
@RequiresApi(31)
public final class BigPictureStyleApi31 {
    private BigPictureStyleApi31() {
    }

    /**
     * Sets the expanded image from an Icon rather than a Bitmap.
     */
    public static void setBigPicture(Notification.BigPictureStyle style, Icon icon) {
        style.bigPicture(icon);
    }

    public static void showBigPictureWhenCollapsed(Notification.BigPictureStyle style, boolean show) {
        style.showBigPictureWhenCollapsed(show);
    }

    public static void setContentDescription(Notification.BigPictureStyle style, CharSequence description) {
        style.setContentDescription(description);
    }
}
