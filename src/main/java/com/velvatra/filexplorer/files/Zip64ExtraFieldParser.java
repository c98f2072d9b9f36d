/*
 * Reads the zip64 extended-information extra field of a ZIP entry, called with a header id and a
 * data length. Only id 1 is handled: it may appear once, must be at least extraFieldLength long,
 * and replaces each size or offset still at 4294967295 with the next little-endian 8-byte value
 * from the source. Results go back through the shared Ref holders; other ids leave them and the
 * source untouched.
 */
package com.velvatra.filexplorer.files;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import okio.BufferedSource;

import java.io.IOException;

public final class Zip64ExtraFieldParser extends Lambda implements Function2 {
    public final Ref.LongRef compressedSize;
    public final long extraFieldLength;
    public final BufferedSource input;
    public final Ref.LongRef localHeaderOffset;
    /**
     * Shared with the caller so a second zip64 field in the same entry is detected.
     */
    public final Ref.BooleanRef seen;
    public final Ref.LongRef uncompressedSize;

    public Zip64ExtraFieldParser(Ref.BooleanRef seenFlag, long length, Ref.LongRef compressed, BufferedSource source, Ref.LongRef uncompressed, Ref.LongRef offset) {
        super(2);
        this.seen = seenFlag;
        this.extraFieldLength = length;
        this.compressedSize = compressed;
        this.input = source;
        this.uncompressedSize = uncompressed;
        this.localHeaderOffset = offset;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
            int intValue = ((Number) obj).intValue();
            long longValue = ((Number) obj2).longValue();
            if (intValue == 1) {
                if (this.seen.element) {
                    throw new IOException("bad zip: zip64 extra repeated");
                }
                this.seen.element = true;
                // The length passed in is the byte count the caller expects the present zip64
                // values to need.
                if (longValue < this.extraFieldLength) {
                    throw new IOException("bad zip: zip64 extra too short");
                }
                Ref.LongRef compressed = this.compressedSize;
                long j = compressed.element;
                // Each field still at the 32-bit maximum takes the next 8 bytes, in the order
                // compressed size, uncompressed size, header offset; fields below it read nothing,
                // so the source position depends on how many are at the maximum.
                compressed.element = j == 4294967295L ? this.input.readLongLe() : j;
                Ref.LongRef uncompressed = this.uncompressedSize;
                uncompressed.element = uncompressed.element == 4294967295L ? this.input.readLongLe() : uncompressed.element;
                Ref.LongRef offset = this.localHeaderOffset;
                offset.element = offset.element == 4294967295L ? this.input.readLongLe() : offset.element;
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // invoke cannot declare IOException, so the original exception is rethrown unwrapped
            // to the caller.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
