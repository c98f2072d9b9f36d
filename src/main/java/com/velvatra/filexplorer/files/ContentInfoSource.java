package com.velvatra.filexplorer.files;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Read access to a piece of received content: the platform ContentInfo it wraps, its flags, its
 * clip and the source it came from.
 */
public interface ContentInfoSource {
    ContentInfo getContentInfo();

    int getFlags2();

    ClipData getClip2();

    int getSource2();
}
