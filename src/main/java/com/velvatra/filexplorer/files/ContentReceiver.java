/*
 * Contract for handling a content request and returning a ContentInfoCompat result.
 */
package com.velvatra.filexplorer.files;

import androidx.core.view.ContentInfoCompat;

public interface ContentReceiver {
	ContentInfoCompat onReceiveContent(ContentInfoCompat request);
}
