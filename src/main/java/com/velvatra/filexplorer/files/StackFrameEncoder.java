/*
 * Writes a stack frame into a Firebase encoder context as five named fields. The descriptors are
 * built once in the static block and shared by the singleton encoder.
 */
package com.velvatra.filexplorer.files;

import com.google.firebase.encoders.ObjectEncoder;

import java.io.IOException;

public final class StackFrameEncoder implements ObjectEncoder {
   public static final StackFrameEncoder INSTANCE = new StackFrameEncoder();
   public static final FieldDescriptor fileKey;
   public static final FieldDescriptor importanceKey;
   public static final FieldDescriptor offsetKey;
   public static final FieldDescriptor pcKey;
   public static final FieldDescriptor symbolKey;

   static {
      pcKey = FieldDescriptor.withoutProperties("pc");
      symbolKey = FieldDescriptor.withoutProperties("symbol");
      fileKey = FieldDescriptor.withoutProperties("file");
      offsetKey = FieldDescriptor.withoutProperties("offset");
      importanceKey = FieldDescriptor.withoutProperties("importance");
   }

   public final void encode(Object value, Object context) throws IOException {
      // The value must be a StackFrameEntry; any other Frame fails the cast with a
      // ClassCastException.
      Frame frame = (Frame)value;
      EncoderContext encoderContext = (EncoderContext)context;
      StackFrameEntry entry = (StackFrameEntry)frame;
      // pc and offset are written as longs, importance as an int, and symbol and file as nested
      // objects.
      encoderContext.addLong(pcKey, entry.programCounter);
      encoderContext.addObject(symbolKey, entry.symbol);
      encoderContext.addObject(fileKey, entry.file);
      encoderContext.addLong(offsetKey, entry.offset);
      encoderContext.addInt(importanceKey, entry.importance);
   }
}
