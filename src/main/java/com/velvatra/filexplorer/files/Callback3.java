package com.velvatra.filexplorer.files;

import android.os.Bundle;

/**
 * Receives content committed to a view (a TaggedHolder of kind 6 holding its content info), with
 * the sender's flags and extras; returns whether the content was taken.
 */
public interface Callback3 {
    boolean receiveContent(TaggedHolder contentHolder, int flags, Bundle extras);
}
