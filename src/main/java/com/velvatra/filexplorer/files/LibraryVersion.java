/*
 * A comparable version value fixed at 1.8.22. The constructor checks that each part lies in 0..255
 * and packs the parts into one int as major<<16 | minor<<8 | patch. Equality, hashing and ordering
 * all use that packed int.
 */
package com.velvatra.filexplorer.files;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class LibraryVersion implements Comparable {

    public static final LibraryVersion CURRENT = new LibraryVersion();
    public final int packedVersion;

    public LibraryVersion() {
        boolean z = false;
        if (new IntRange(0, 255).contains(1) && new IntRange(0, 255).contains(8) && new IntRange(0, 255).contains(22)) {
            z = true;
        }
        if (!z) {
            throw new IllegalArgumentException("Version components are out of range: 1.8.22".toString());
        }
        // Packing gives 65536 + 2048 + 22 = 67606; with each part below 256, packed order matches
        // version order.
        this.packedVersion = (1 << 16) + (8 << 8) + 22;
    }

    @Override
    public final int compareTo(Object obj) {
        LibraryVersion libraryVersion = (LibraryVersion) obj;
        Intrinsics.checkNotNullParameter(libraryVersion, "other");
        // Subtracting packed values cannot overflow, since each value is at most 0xFFFFFF.
        return this.packedVersion - libraryVersion.packedVersion;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (this == obj) {
            return true;
        }
        LibraryVersion libraryVersion = obj instanceof LibraryVersion ? (LibraryVersion) obj : null;
        if (libraryVersion == null) {
            return false;
        }
        if (this.packedVersion == libraryVersion.packedVersion) {
            z = true;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        return this.packedVersion;
    }

    @Override
    public final String toString() {
        return "1.8.22";
    }
}
