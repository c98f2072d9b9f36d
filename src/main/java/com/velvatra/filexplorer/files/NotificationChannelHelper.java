/*
 * Static one-call wrappers around NotificationChannel, NotificationManager, AdaptiveIconDrawable
 * and StrictMode. Each takes the object to act on as its argument and changes it in place, or
 * returns a new one.
 */
package com.velvatra.filexplorer.files;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.os.StrictMode;

public abstract class NotificationChannelHelper {
    public static void noOpOne() {
    }

    public static void noOpTwo() {
    }

    public static void enableVibration(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(true);
    }

    public static void applyLightColor(NotificationChannel notificationChannel) {
        notificationChannel.setLightColor(-16711936);
    }

    public static void showOnLockscreen(NotificationChannel notificationChannel) {
        // 1 is Notification.VISIBILITY_PUBLIC, so the full content shows on the lock screen.
        notificationChannel.setLockscreenVisibility(1);
    }

    public static NotificationChannel createDefaultChannel() {
        // Importance 0 is NotificationManager.IMPORTANCE_NONE. The channel exists only in the
        // returned object until it is registered with a NotificationManager.
        return new NotificationChannel("com.velvatra.filexplorer.files.ANDROID", "Load_data_MY_FILE_Channel", 0);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        // Uses the same ID as createAvailabilityChannel. It returns null until a channel with that
        // ID has been registered.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(String str) {
        // Importance 4 is IMPORTANCE_HIGH. The str argument becomes the channel name that users
        // see.
        return new NotificationChannel("com.google.android.gms.availability", str, 4);
    }

    public static AdaptiveIconDrawable createAdaptiveIcon(Drawable drawable, Drawable drawable2) {
        // The first argument is the background layer and the second is the foreground layer.
        return new AdaptiveIconDrawable(drawable, drawable2);
    }

    public static void enableLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(true);
    }

    public static void applyUnbufferedIoPolicy(StrictMode.ThreadPolicy.Builder builder) {
        // Adds unbuffered-I/O detection to the builder. It has an effect only once the policy is
        // built and set.
        builder.detectUnbufferedIo();
    }

    /** Lets Google Play services post this app's notifications on its behalf (API 29+). */
    public static void enableDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    /** Takes back the notification delegate. */
    public static void disableDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }
}
