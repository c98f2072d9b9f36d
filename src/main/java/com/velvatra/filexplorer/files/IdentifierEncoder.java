/*
 * Firebase object encoder that writes one field, "identifier", taken from the object being
 * encoded. The shared INSTANCE holds no state, and encode casts its arguments to UserIdentity and
 * EncoderContext, so other types throw ClassCastException.
 */
package com.velvatra.filexplorer.files;

import com.google.firebase.encoders.ObjectEncoder;

import java.io.IOException;

public final class IdentifierEncoder implements ObjectEncoder {
    public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();
    public static final FieldDescriptor IDENTIFIER_DESCRIPTOR = FieldDescriptor.withoutProperties("identifier");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        MessageWrapper messageWrapper = (MessageWrapper) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        String identifier = ((UserIdentity) messageWrapper).identifier;
        encoderContext.add(IDENTIFIER_DESCRIPTOR, identifier);
    }
}
