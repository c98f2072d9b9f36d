/*
 * Enum of five restriction levels with no fields or behavior of its own.
 */
package com.velvatra.filexplorer.files;

public enum RestrictionLevel {
    UNRESTRICTED,
    CONSTANT,
    SLACK,
    ERROR,
    UNKNOWN
}
