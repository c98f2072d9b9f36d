/*
 * Notification style that, when NotificationCompat builds the notification, wraps the platform
 * builder in a big-text style with the stored text and a null big title.
 */
package com.velvatra.filexplorer.files;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;

import android.app.Notification;
import android.os.Bundle;

public final class BigTextNotificationStyle extends NotificationCompat.Style {
    public CharSequence bigText;

    @Override
    public final void apply(NotificationBuilderWithBuilderAccessor builder) {
        Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle(builder.getBuilder());
        bigTextStyle.setBigContentTitle(null).bigText(this.bigText);
    }

    @Override
    public final String getClassName() {
        // NotificationCompat stores this name in the notification extras to identify the style, so
        // it names the compat big-text class rather than this one.
        return "androidx.core.app.NotificationCompat$BigTextStyle";
    }

    @Override
    public final void restoreFromCompatExtras(Bundle bundle) {
        super.restoreFromCompatExtras(bundle);
    }
}
