/*
 * Wraps either a ParamsHolder value or a Throwable, with each constructor setting one and leaving
 * the other null, and compares instances by content.
 */
package com.velvatra.filexplorer.files;

import java.util.Arrays;

/**
 * Holds either a value or the error that occurred instead.
 */
public final class Result2 {
    public final Object value;
    public final Throwable error;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Result2)) {
            return false;
        }

        Result2 other = (Result2) obj;


        if (value != null && value.equals(other.value)) {
            return true;
        }

        // Errors match by toString(), so two distinct exceptions of one class with the same
        // message are equal.
        if (error != null && other.error != null) {
            return error.toString().equals(other.error.toString());
        }

        return false;
    }

    public Result2(ParamsHolder value) {
        this.value = value;
        this.error = null;
    }

    public Result2(Throwable error) {
        this.error = error;
        this.value = null;
    }

    @Override
    public final int hashCode() {
        // Hashing the error's toString() keeps hashCode consistent with equals for such errors.
        return Arrays.hashCode(new Object[]{value, error == null ? null : error.toString()});
    }
}
