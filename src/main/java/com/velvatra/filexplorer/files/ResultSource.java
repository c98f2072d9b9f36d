/*
 * Enum of three constants with no fields or methods, in order SOURCE, TRANSFORMED, NONE.
 */
package com.velvatra.filexplorer.files;

public enum ResultSource {
    SOURCE,
    TRANSFORMED,
    NONE
}
