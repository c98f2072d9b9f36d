/*
 * Encodes a MessagingEvent by writing its data under a single field descriptor named
 * messagingClientEvent, with protobuf tag 1.
 */
package com.velvatra.filexplorer.files;

import com.google.firebase.encoders.ObjectEncoder;

import java.io.IOException;

public final class MessagingEventEncoder implements ObjectEncoder {
    public static final MessagingEventEncoder INSTANCE = new MessagingEventEncoder();
    public static final FieldDescriptor descriptor;

    static {
        // Built once at class load; the tag has to stay 1 so the encoded output keeps its field
        // number.
        FieldDescriptorBuilder builder = FieldDescriptor.builder("messagingClientEvent");
        ProtoFieldInfo info = ProtoFieldInfo.create();
        info.tag = 1;
        descriptor = DescriptorUtils.withProtoInfo(info, builder);
    }

    @Override
    public void encode(Object event, Object objectEncoderContext) throws IOException {
        // Casts without checking, so any other argument type throws ClassCastException.
        MessagingEvent messagingEvent = (MessagingEvent) event;
        EncoderContext encoderContext = (EncoderContext) objectEncoderContext;
        encoderContext.add(descriptor, messagingEvent.data);
    }
}
