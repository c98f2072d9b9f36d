/*
 * The states a registration can be in, from attempted migration through registered or failed.
 */
package com.velvatra.filexplorer.files;

public enum RegistrationState {
    ATTEMPT_MIGRATION,
    NOT_GENERATED,
    UNREGISTERED,
    REGISTERED,
    REGISTER_ERROR
}
