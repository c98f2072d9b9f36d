package com.velvatra.filexplorer.files;

/**
 * Error checks of the event bus operators.
 */
public final class ExceptionHelper {
    private ExceptionHelper() {
    }

    /** Rethrows errors no stream may swallow; returns for everything else. */
    public static void throwIfFatal(Throwable error) {
        rx.exceptions.Exceptions.throwIfFatal(error);
    }
}
