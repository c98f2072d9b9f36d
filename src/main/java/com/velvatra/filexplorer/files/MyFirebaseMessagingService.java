/*
 * Turns each incoming push message that carries a notification payload into a local notification
 * whose tap opens the splash screen, passing one data key and value along as extras. Messages
 * without that payload produce nothing, and new tokens are ignored.
 */
package com.velvatra.filexplorer.files;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.velvatra.filexplorer.files.activity.Splash_Activity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Iterator;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        String from = remoteMessage.getFrom();


        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel("notification_channel", "Notification Channel",
                    NotificationManager.IMPORTANCE_DEFAULT);
        }

        String str_title;
        String str_message;
        String str_url;
        String str_key;
        String str_value;
        // Messages with no notification part skip this whole block, so they never show anything.
        if (remoteMessage.getNotification() != null) {
            // The data map is built once from the message's extras and cached on the message.
            // Only string extras are kept, and reserved keys (google., gcm., from, message_type,
            // collapse_key) are dropped.
            Map<String, String> data = remoteMessage.getData();
            data.toString();

            Iterator it = data.entrySet().iterator();

            str_key = null;
            str_value = null;
            // Each pass overwrites both variables, so only the last entry the iteration yields
            // survives; an empty map leaves both null.
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                entry.getKey();

                entry.getValue();
                str_key = (String) entry.getKey();

                str_value = (String) entry.getValue();
            }

            str_title = remoteMessage.getNotification().getTitle();
            str_url = remoteMessage.getNotification().getImageUrl() != null ? remoteMessage.getNotification().getImageUrl().toString() : null;


            if (str_url != null) {
                Uri.parse(str_url);
            }
            str_message = remoteMessage.getNotification().getBody();


            Intent intent = new Intent(getApplicationContext(), Splash_Activity.class);

            // Extras are added only when a data pair was found.
            if (str_key != null && str_value != null) {
                intent.putExtra("key", str_key);
                intent.putExtra("value", str_value);
            }

            // If the splash screen is already in the task, the activities above it are finished
            // instead of a new copy being stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras with this message's; FLAG_IMMUTABLE keeps the receiver from changing the
            // intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), "notification_channel");
            mBuilder.setContentTitle(str_title);
            mBuilder.setContentText(str_message);
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            // Notification.FLAG_AUTO_CANCEL (16), so tapping dismisses the notification.
            mBuilder.setAutoCancel(true);

            // Values alternate off and on in milliseconds, starting with a delay: wait 1 s,
            // vibrate 1 s, wait 1 s, vibrate 1 s, wait 1 s.
            mBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
            // Notification.FLAG_ONLY_ALERT_ONCE (8).
            mBuilder.setOnlyAlertOnce(true);
            mBuilder.setContentIntent(pendingIntent);


            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // On API 26 and later a channel with this id must exist before notify; creating it
            // again for an existing id does not add a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("notification_channel", "Mobile_Phone_Privacy", NotificationManager.IMPORTANCE_DEFAULT);
                mNotificationManager.createNotificationChannel(notificationChannel);
            }

            // A fixed id of 0 makes each new message replace the previous notification instead of
            // adding another one.
            mNotificationManager.notify(0, mBuilder.build());
        }

    }

    @Override
    public final void onNewToken(String token) {
    }


}
