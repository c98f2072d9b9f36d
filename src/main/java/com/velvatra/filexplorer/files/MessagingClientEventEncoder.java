/*
 * One shared ObjectEncoder instance; when the class loads, its static initializer calls
 * JsonField.withoutProperties with the "messagingClientEventExtension" name.
 */
package com.velvatra.filexplorer.files;

import com.google.firebase.encoders.ObjectEncoder;

public final class MessagingClientEventEncoder implements ObjectEncoder {
    public static final MessagingClientEventEncoder INSTANCE = new MessagingClientEventEncoder();

    static {
        JsonField.withoutProperties("messagingClientEventExtension");
    }


    @Override
    public final void encode(Object obj, Object obj2) {
        StringUtils.requireNull(obj);
        FieldWriter objectEncoderContext = (FieldWriter) obj2;
        throw null;
    }
}
