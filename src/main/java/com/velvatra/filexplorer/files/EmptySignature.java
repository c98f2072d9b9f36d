/*
 * Shared singleton signature: updateDigest writes nothing, so mixing it into a hash leaves the
 * digest unchanged, and toString returns a fixed label.
 */
package com.velvatra.filexplorer.files;

import java.security.MessageDigest;

public final class EmptySignature implements DigestUpdatable {
  public static final EmptySignature INSTANCE = new EmptySignature();

  @Override
  public final String toString() {
    return "EmptySignature";
  }

  @Override
  public final void updateDigest(MessageDigest paramMessageDigest) {}
}
