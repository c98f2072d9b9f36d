/*
 * Static helper that sets a spatialization behavior value on a given AudioAttributes builder.
 */
package com.velvatra.filexplorer.files;

import android.media.AudioAttributes;

public abstract class AudioAttributesHelper {
    public static void setSpatializationBehavior(AudioAttributes.Builder builder, int sab) {
        builder.setSpatializationBehavior(sab);
    }
}
