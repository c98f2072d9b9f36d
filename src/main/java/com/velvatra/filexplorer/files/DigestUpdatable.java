/*
 * Contract for objects that write their contents into a MessageDigest, with a UTF-8 charset to
 * hand, and that restate equals and hashCode.
 */
package com.velvatra.filexplorer.files;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface DigestUpdatable {
    public static final Charset UTF8 = Charset.forName("UTF-8");

    void updateDigest(MessageDigest messageDigest);

    @Override
    boolean equals(Object other);

    @Override
    int hashCode();
}
