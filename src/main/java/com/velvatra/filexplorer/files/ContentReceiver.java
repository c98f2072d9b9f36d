package com.velvatra.filexplorer.files;

/**
 * Single abstract method, so a lambda can implement it.
 */
public interface ContentReceiver {
	ReceivedContent onReceiveContent(ReceivedContent request);
}
