/*
 * Builds the platform big-picture style for a notification, choosing per API level how the picture
 * and large icon are passed. apply wraps the accessor's Notification.Builder with a null big
 * content title and sets the picture from largeIcon. It sets bigLargeIcon only when showLargeIcon
 * is on, and on API 31+ it turns off the collapsed picture and clears the content description.
 */
package com.velvatra.filexplorer.files;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

public final class BigPictureStyleCompat extends NotificationCompat.Style {
    public IconCompat largeIcon;
    public boolean showLargeIcon;
    public IconCompat bigLargeIcon;

    @Override
    public final void apply(NotificationBuilderWithBuilderAccessor builderState) {
        int sdkInt = Build.VERSION.SDK_INT;
        Notification.BigPictureStyle bigContentTitle = new Notification.BigPictureStyle(builderState.getBuilder()).setBigContentTitle(null);
        IconCompat iconCompat = this.largeIcon;
        Context context = this.mBuilder.mContext;
        if (iconCompat != null) {
            // API 31+ takes any icon as a platform Icon; older levels only take type 1, the bitmap
            // type, so other icons leave no picture.
            if (sdkInt >= 31) {
                BigPictureStyleApi31.setBigPicture(bigContentTitle, iconCompat.toIcon(context));
            } else if (iconCompat.getType() == 1) {
                bigContentTitle = bigContentTitle.bigPicture(iconCompat.getBitmap());
            }
        }
        if (this.showLargeIcon) {
            IconCompat iconCompat2 = this.bigLargeIcon;
            // With showLargeIcon on, a null bigLargeIcon clears the large icon, and below API 23
            // so does a non-bitmap one.
            if (iconCompat2 == null) {
                BigPictureStyleLegacy.setBigLargeIcon(bigContentTitle, null);
            } else if (sdkInt >= 23) {
                BigPictureStyleApi23.setBigLargeIcon(bigContentTitle, iconCompat2.toIcon(context));
            } else if (iconCompat2.getType() == 1) {
                BigPictureStyleLegacy.setBigLargeIcon(bigContentTitle, iconCompat2.getBitmap());
            } else {
                BigPictureStyleLegacy.setBigLargeIcon(bigContentTitle, null);
            }
        }
        if (sdkInt >= 31) {
            BigPictureStyleApi31.showBigPictureWhenCollapsed(bigContentTitle, false);
            BigPictureStyleApi31.setContentDescription(bigContentTitle, null);
        }
    }

    @Override
    public final String getClassName() {
        return "androidx.core.app.NotificationCompat$BigPictureStyle";
    }
}
