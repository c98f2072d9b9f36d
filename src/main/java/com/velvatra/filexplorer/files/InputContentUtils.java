/*
 * Static helpers over the platform input-content API: one builds an InputContentInfo from a
 * content URI, a description and a link URI, and another sets the MIME types an editor accepts.
 */
package com.velvatra.filexplorer.files;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputContentInfo;

public abstract class InputContentUtils {
    public static InputContentInfo createInputContentInfo(Uri uri, ClipDescription clipDescription, Uri intentUri) {
        return new InputContentInfo(uri, clipDescription, intentUri);
    }

    public static void doNothing() {
    }

    public static void setContentMimeTypes(EditorInfo editorInfo, String[] strArr) {
        editorInfo.contentMimeTypes = strArr;
    }
}
