/*
 * Wraps a Context so that constructing it registers a notification channel with the system
 * NotificationManager. The channel is built and configured entirely through
 * NotificationChannelHelper calls, then handed to the manager.
 */
package com.velvatra.filexplorer.files.class_utillls;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;

import com.velvatra.filexplorer.files.NotificationChannelHelper;

public class File_Notification extends ContextWrapper {
    public static final String NOTIFICATION_CHANNEL_ID = "com.velvatra.filexplorer.files.ANDROID";
    public static final String NOTIFICATION_CHANNEL_NAME = "Load_data_MY_FILE_Channel";

    /**
     * Null until getManager first runs, then reused for every later call.
     */
    private NotificationManager manager;

    public File_Notification(Context base) {
        super(base);
        // Runs during construction, so the base Context must already be able to return system
        // services.
        createnotyChannels();
    }

    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    /**
     * Every helper call configures the channel before createNotificationChannel, because Android
     * ignores most later changes to a channel once it is registered.
     */
    public void createnotyChannels() {
        NotificationChannelHelper.noOpOne();
        NotificationChannel notyFileChannel = NotificationChannelHelper.createDefaultChannel();
        NotificationChannelHelper.enableLights(notyFileChannel);
        NotificationChannelHelper.enableVibration(notyFileChannel);
        NotificationChannelHelper.applyLightColor(notyFileChannel);
        NotificationChannelHelper.showOnLockscreen(notyFileChannel);
        getManager().createNotificationChannel(notyFileChannel);
    }
}
