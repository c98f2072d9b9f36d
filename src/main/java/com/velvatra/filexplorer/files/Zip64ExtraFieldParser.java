package com.velvatra.filexplorer.files;

import java.io.IOException;

/**
 * Called once per extra field of a zip entry. Only header id 1, the zip64 extended information, is
 * read; other ids are ignored.
 */
public final class Zip64ExtraFieldParser extends BaseLambda implements TwoArgFunction {
    public final LongHolder compressedSize;
    public final long extraFieldLength;
    public final ByteSource input;
    public final LongHolder localHeaderOffset;
    public final BooleanHolder seen;
    public final LongHolder uncompressedSize;

    public Zip64ExtraFieldParser(BooleanHolder seenFlag, long length, LongHolder compressed, ByteSourceImpl source, LongHolder uncompressed, LongHolder offset) {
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
                // A second zip64 field in the same entry is rejected.
                if (this.seen.seen) {
                    throw new IOException("bad zip: zip64 extra repeated");
                }
                this.seen.seen = true;
                // The field must be at least extraFieldLength bytes long before any value is read
                // from it.
                if (longValue < this.extraFieldLength) {
                    throw new IOException("bad zip: zip64 extra too short");
                }
                LongHolder compressed = this.compressedSize;
                long j = compressed.value;
                // 4294967295 is 0xFFFFFFFF, the 32-bit placeholder meaning the real value is in
                // this field. Values are read in the order compressed size, uncompressed size,
                // header offset.
                compressed.value = j == 4294967295L ? this.input.readLong() : j;
                LongHolder uncompressed = this.uncompressedSize;
                uncompressed.value = uncompressed.value == 4294967295L ? this.input.readLong() : 0L;
                LongHolder offset = this.localHeaderOffset;
                offset.value = offset.value == 4294967295L ? this.input.readLong() : 0L;
            }
            return Companion.INSTANCE;
        } catch (Throwable thrown) {
            // The IOException reaches the caller unwrapped, even though invoke declares no checked
            // exception.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
