package com.velvatra.filexplorer.files;

import android.os.ParcelFileDescriptor;
import java.io.InputStream;

/**
 * Which way a file is opened, picked by kind: {@link #PARCEL_FILE_DESCRIPTOR} opens it as a
 * read-only ParcelFileDescriptor, every other kind as an InputStream.
 */
public final class FetchOptions implements FetchKey {
    public static final int PARCEL_FILE_DESCRIPTOR = 19;

    public final int kind;

    public FetchOptions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Class getDataClass() {
        return kind == PARCEL_FILE_DESCRIPTOR ? ParcelFileDescriptor.class : InputStream.class;
    }
}
