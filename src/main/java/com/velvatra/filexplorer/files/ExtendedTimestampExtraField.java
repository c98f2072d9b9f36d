/*
 * Callback for walking zip extra fields: it is invoked with a field id and that field's data size
 * and, for the extended timestamp field only, reads from the caller's shared BufferedSource and
 * stores the times, in milliseconds, into three Ref.ObjectRef holders the caller owns. For any
 * other id nothing is read and the holders are left unchanged.
 */
package com.velvatra.filexplorer.files;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import okio.BufferedSource;

import java.io.IOException;

public final class ExtendedTimestampExtraField extends Lambda implements Function2 {
    public final BufferedSource reader;
    public final Ref.ObjectRef accessTime;
    public final Ref.ObjectRef modifiedTime;
    public final Ref.ObjectRef createTime;

    public ExtendedTimestampExtraField(BufferedSource source, Ref.ObjectRef accessTime, Ref.ObjectRef modifiedTime, Ref.ObjectRef createTime) {
        super(2);
        this.reader = source;
        this.accessTime = accessTime;
        this.modifiedTime = modifiedTime;
        this.createTime = createTime;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
            int intValue = ((Number) obj).intValue();
            long longValue = ((Number) obj2).longValue();
            // 21589 (0x5455) is the zip extended timestamp extra field id
            if (intValue == 21589) {
                // A size of 0 is rejected before anything is read, since the flags byte alone
                // needs 1.
                if (longValue >= 1) {
                    BufferedSource reader = this.reader;
                    // Bit 0 flags the modification time, bit 1 the access time and bit 2 the
                    // creation time; each flagged time adds 4 bytes to the size required.
                    int flags = reader.readByte() & 255;
                    boolean readCreateTime = true;
                    boolean hasModifiedTime = (flags & 1) == 1;
                    boolean hasAccessTime = (flags & 2) == 2;
                    boolean hasCreateTime = (flags & 4) == 4;
                    // Example: flags 0x03 (modified and access) give minLength 1 + 4 + 4 = 9, so a
                    // size of 5 throws the IOException below.
                    long minLength = hasAccessTime ? (long) 5 : (long) 1;
                    if (hasModifiedTime) {
                        minLength += 4;
                    }
                    if (hasCreateTime) {
                        minLength += 4;
                    }
                    // Times are read in the order modified, access, create as little-endian
                    // seconds and multiplied by 1000; only flagged times are read, so bytes beyond
                    // minLength stay in the source.
                    if (longValue >= minLength) {
                        if (hasModifiedTime) {
                            this.modifiedTime.element = reader.readIntLe() * 1000L;
                        }
                        if (hasAccessTime) {
                            this.accessTime.element = reader.readIntLe() * 1000L;
                        }
                        if (!hasCreateTime) {
                            readCreateTime = false;
                        }
                        if (readCreateTime) {
                            this.createTime.element = reader.readIntLe() * 1000L;
                        }
                    } else {
                        throw new IOException("bad zip: extended timestamp extra too short");
                    }
                } else {
                    throw new IOException("bad zip: extended timestamp extra too short");
                }
            }
            return UnitValue.INSTANCE;
        } catch (Throwable thrown) {
            // The caller receives the original exception, such as the IOException above, without a
            // wrapper.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
