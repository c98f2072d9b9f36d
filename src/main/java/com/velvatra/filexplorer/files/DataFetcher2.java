/*
 * Fetches data for a loader from an object held at construction. Kind 0 treats the object as a
 * File and reads it into a ByteBuffer; any other kind hands the object back unchanged.
 * getDataClass and getDataSource answer from the same kind, so they match what loadData delivers.
 */
package com.velvatra.filexplorer.files;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class DataFetcher2 implements DataFetcher
{
    public final int kind;
    public final Object value;

    public DataFetcher2(final Object value, final int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final void cancel() {
    }

    /**
     * The result is delivered on the calling thread before this returns, so there is no pending
     * work for cancel to stop. The priority argument is not used.
     */
    @Override
    public final void loadData(final TaskPriority state, final DataCallback callback) {
        final int bridgedContentType2 = this.kind;
        final Object value = this.value;
        switch (bridgedContentType2) {
            default: {
                callback.onDataReady(value);
                return;
            }
            case 0: {
                try {
                    callback.onDataReady(ByteBufferUtil.fromFile((File)value));
                }
                catch (final IOException ex) {
                    // A read error is reported through the callback instead of being thrown to the
                    // caller.
                    callback.onLoadFailed(ex);
                }
            }
        }
    }

    @Override
    public final Class getDataClass() {
        switch (this.kind) {
            default: {
                return this.value.getClass();
            }
            case 0: {
                return ByteBuffer.class;
            }
        }
    }

    @Override
    public final DataSource getDataSource() {
        switch (this.kind) {
            default: {
                return DataSource.LOCAL;
            }
            case 0: {
                return DataSource.LOCAL;
            }
        }
    }
}
