/*
 * A media scan completion callback that ignores its constructor argument and does nothing when a
 * scan finishes.
 */
package com.velvatra.filexplorer.files;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class IgnoringScanListener implements MediaScannerConnection.OnScanCompletedListener
{
	public IgnoringScanListener(int kind)
	{
	}

	@Override
	public final void onScanCompleted(String path, Uri uri)
	{
	}
}
