/*
 * Callback that feeds a byte array and an associated object into a MessageDigest.
 */
package com.velvatra.filexplorer.files;

import java.security.MessageDigest;

public interface DigestUpdater {
  void updateDigest(byte[] paramArrayOfbyte, Object paramObject, MessageDigest paramMessageDigest);
}
