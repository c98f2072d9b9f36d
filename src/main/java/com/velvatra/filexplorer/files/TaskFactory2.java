package com.velvatra.filexplorer.files;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

/**
 * Opens the WhatsApp status folder through the document tree the user granted (MainActivity keeps
 * its uri). The image tab reads it as StatusFileEntry (fromTreeUri), the video tab as StatusEntry
 * (openTree). Both return null when the uri is not a tree this app can open.
 */
public class TaskFactory2 {
    public static StatusFileEntry fromTreeUri(Context context, Uri treeUri) {
        DocumentFile tree = DocumentFile.fromTreeUri(context, treeUri);
        return tree == null ? null : new StatusFileEntry(tree);
    }

    public static StatusEntry openTree(Context context, Uri treeUri) {
        DocumentFile tree = DocumentFile.fromTreeUri(context, treeUri);
        return tree == null ? null : new StatusEntry(tree);
    }
}
