/*
 * Writes objects as JSON through an Android JsonWriter. It serves both as the field context handed
 * to object encoders and as the value writer. encodeValue chooses a form by type, checked in this
 * order: null, numbers, byte arrays as Base64, other arrays and collections as JSON arrays,
 * String-keyed maps as objects, registered class encoders wrapped in an object, registered value
 * encoders, enum names, then the fallback encoder wrapped in an object. Named fields go through
 * encodeField, which applies skipNulls. Many write paths first call checkActive, which throws once
 * active is false.
 */
package com.velvatra.filexplorer.files;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class JsonEncoder
        implements EncoderContext, ValueWriter {

    /**
     * Keys are looked up by the exact runtime class from obj.getClass(), so an encoder registered
     * for a supertype or interface is not found for a subclass instance.
     */
    public final Map classEncoders;
    public final Map typeEncoders;
    public final ObjectEncoder fallbackEncoder;

    public final boolean skipNulls;
    public final JsonWriter writer;

    public boolean active = true;

    public JsonEncoder(
            Writer output,
            HashMap classEncoders,
            HashMap typeEncoders,
        EncoderRegistry fallbackEncoder,
                boolean skipNulls) {
        this.writer = new JsonWriter(output);
        this.classEncoders = classEncoders;
        this.typeEncoders = typeEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.skipNulls = skipNulls;
    }

    @Override
    public final EncoderContext writeObjectField(
            FieldDescriptor field, Object obj) throws IOException {
        // Object fields go through encodeField so they honour skipNulls; the primitive field
        // writers below always write their name.
        return (this.encodeField(obj, field.name));
    }
    @Override
    public final EncoderContext writeBooleanField(
            FieldDescriptor field, boolean value) throws IOException {
        final String name = field.name;
        this.checkActive();
        this.writer.name(name);
        this.writeBoolean(value);
        return this;
    }
    @Override
    public final EncoderContext writeIntField(
            FieldDescriptor field, int value) throws IOException {
        final String name = field.name;
        this.checkActive();
        this.writer.name(name);
        this.checkActive();
        this.writer.value(value);
        return this;
    }
    @Override
    public final EncoderContext writeLongField(
            FieldDescriptor field, long value) throws IOException {
        final String name = field.name;
        this.checkActive();
        this.writer.name(name);
        this.checkActive();
        this.writer.value(value);
        return this;
    }

    @Override
    public final ValueWriter writeBoolean(boolean value) throws IOException {
        this.checkActive();
        this.writer.value(value);
        return this;
    }
    @Override
    public final ValueWriter writeString(String value) throws IOException {
        this.checkActive();
        this.writer.value(value);
        return this;
    }

    public final JsonEncoder encodeValue(Object obj) throws IOException {
        if (obj == null) {
            this.writer.nullValue();
            return this;
        }

        // Numbers are written as-is before any other check, so boxed Integer, Long, Double and the
        // like never reach the registered encoders.
        if (obj instanceof Number) {
            this.writer.value((Number) obj);
            return this;
        } else if (obj.getClass().isArray()) {
            // A byte[] becomes one Base64 string without line breaks instead of a JSON array, e.g.
            // bytes {1, 2, 3} are written as "AQID".
            if (obj instanceof byte[]) {
                byte[] value = (byte[]) obj;
                this.checkActive();
                this.writer.value(Base64.encodeToString(value, Base64.NO_WRAP));
                return this;
            }
            this.writer.beginArray();
            if (obj instanceof int[]) {
                for (int value : (int[]) obj) {
                    this.writer.value(value);
                }
            } else if (obj instanceof long[]) {
                for (long value : (long[]) obj) {
                    this.checkActive();
                    this.writer.value(value);
                }
            } else if (obj instanceof double[]) {
                for (double value : (double[]) obj) {
                    this.writer.value(value);
                }
            } else if (obj instanceof boolean[]) {
                for (boolean value : (boolean[]) obj) {
                    this.writer.value(value);
                }
            } else if (obj instanceof Number[]) {
                // Boxed and object arrays recurse element by element, so nested arrays, maps and
                // nulls inside them follow the same rules as top-level values.
                for (Number value : (Number[]) obj) {
                    this.encodeValue(value);
                }
            } else {
                for (Object value : (Object[]) obj) {
                    this.encodeValue(value);
                }
            }
            this.writer.endArray();
            return this;
        } else if (obj instanceof Collection) {
            Collection collectionValue = (Collection) obj;
            this.writer.beginArray();
            for (Object element : collectionValue) {
                this.encodeValue(element);
            }
            this.writer.endArray();
            return this;
        } else if (obj instanceof Map) {
            // Map entries become object members named by their keys, and each value goes through
            // encodeField, so skipNulls applies to them as well.
            Map<?, ?> mapValue = (Map) obj;
            this.writer.beginObject();
            for (Map.Entry<?, ?> entry : mapValue.entrySet()) {
                Object key = entry.getKey();
                try {
                    this.encodeField(entry.getValue(), (String) key);
                } catch (ClassCastException e) {
                    // A non-String key turns the ClassCastException into an EncodingException that
                    // names the key and its class.
                    throw new EncodingException(
                            String.format(
                                    "Only String keys are currently supported in maps, got %s of type %s instead.",
                                    key, key.getClass()), e);
                }
            }
            this.writer.endObject();
            return this;
        }
        // A class encoder writes only fields through this context, so its output is wrapped in
        // beginObject and endObject here.
        ObjectEncoder objectEncoder = (ObjectEncoder) this.classEncoders.get(obj.getClass());
        if (objectEncoder != null) {
            this.writer.beginObject();
            objectEncoder.encode(obj, this);
            this.writer.endObject();
            return this;
        }

        // A value encoder writes a single value itself, so it is not wrapped in an object.
        ValueEncoder typeEncoder = (ValueEncoder) this.typeEncoders.get(obj.getClass());
        if (typeEncoder != null) {
            typeEncoder.encode(obj, this);
            return this;
        }

        // Enums with no registered encoder are written by name(), e.g. ClockType.REALTIME becomes
        // "REALTIME".
        if (obj instanceof Enum<?>) {
            String enumName = ((Enum<?>) obj).name();
            this.checkActive();
            this.writer.value(enumName);
            return this;
        }

        // Last resort for any type not matched above, wrapped as an object like the class-encoder
        // case.
        this.writer.beginObject();
        this.fallbackEncoder.encode(obj, this);
        this.writer.endObject();
        return this;
    }

    public final JsonEncoder encodeField(Object obj, String name)
            throws IOException {
        // With skipNulls set, a null field is dropped entirely, name included, so field "a" gives
        // {} instead of {"a":null}.
        if (this.skipNulls) {
            if (obj == null) {
                return this;
            }
            this.checkActive();
            this.writer.name(name);
            return this.encodeValue(obj);
        }
        this.checkActive();
        this.writer.name(name);
        if (obj == null) {
            this.writer.nullValue();
            return this;
        }
        return this.encodeValue(obj);
    }

    /**
     * Guards writes so this context cannot be used after active has been cleared.
     */
    public final void checkActive() {
        if (!this.active) {
            throw new IllegalStateException(
                    "Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

}
