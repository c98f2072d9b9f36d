/*
 * Writes exactly one boolean or string value for the descriptor held in field, forwarding it with
 * inlineFlag to the DataEncoderContext; both public fields are read by every add call, so they
 * must be set before it.
 */
package com.velvatra.filexplorer.files;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

public final class ValueEncoderContextImpl implements ValueWriter {
    public FieldDescriptor field;

    public boolean inlineFlag;

    public final DataEncoderContext objectEncoder;

    public boolean valueWritten = false;

    public ValueEncoderContextImpl(DataEncoderContext encoder) {
        this.inlineFlag = false;
        this.objectEncoder = encoder;
    }

    @Override
    public ValueWriter addBoolean(boolean value) throws IOException {
        // While valueWritten is true, any further add call throws EncodingException, so a second
        // value never reaches the encoder.
        if (this.valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueWritten = true;
        // Booleans are encoded as the int 1 or 0.
        this.objectEncoder.writeInt(this.field, value ? 1 : 0, this.inlineFlag);
        return this;
    }

    @Override
    public ValueWriter addString(String str) throws IOException {
        if (this.valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueWritten = true;
        this.objectEncoder.writeValue(this.field, str, this.inlineFlag);
        return this;
    }
}
