/*
 * An enum of four plain constants that carry no fields or methods.
 */
package com.velvatra.filexplorer.files;

public enum ExistingFileAction {
    REPLACE,
    KEEP,
    APPEND,
    APPEND_OR_REPLACE
}
