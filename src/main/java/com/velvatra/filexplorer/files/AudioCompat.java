/*
 * Static helpers wrapping Android platform calls: creating an AudioTrack builder, setting its
 * transfer mode, routing a track to a preferred output device, and fetching the notification
 * service from a Context.
 */
package com.velvatra.filexplorer.files;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioTrack;

public abstract class AudioCompat {

    public static AudioTrack.Builder newAudioTrackBuilder() {
        return new AudioTrack.Builder();
    }

    public static AudioTrack.Builder withTransferMode(AudioTrack.Builder builder) {
        return builder.setTransferMode(1);
    }

    public static Object getNotificationManager(Context context) {
        // Returns the service typed as Object, so callers must cast it to NotificationManager.
        return context.getSystemService(NotificationManager.class);
    }

    public static void noOp() {
    }

    public static void applyPreferredDevice(AudioTrack audioTrack, AudioDeviceInfo audioDeviceInfo) {
        audioTrack.setPreferredDevice(audioDeviceInfo);
    }
}
