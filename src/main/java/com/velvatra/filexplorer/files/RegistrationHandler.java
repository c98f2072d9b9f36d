package com.velvatra.filexplorer.files;

/**
 * Waits for the installation registration: each call answers whether the handler is done.
 */
public interface RegistrationHandler {
    boolean onStateReached(RegistrationStatus status);

    boolean onException(Exception exception);
}
