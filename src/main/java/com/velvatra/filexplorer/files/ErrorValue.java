package com.velvatra.filexplorer.files;

import rx.exceptions.OnErrorThrowable;

/**
 * Records the value an operator was handling when it failed, as the last cause of the error, so
 * the report shows which value broke the stream.
 */
public final class ErrorValue {
    private ErrorValue() {
    }

    public static Throwable attach(Object value, Throwable error) {
        return OnErrorThrowable.addValueAsLastCause(error, value);
    }
}
