/*
 * Lists four text alignment choices: none, start, end and center.
 */
package com.velvatra.filexplorer.files;

public enum TextAlignment {
    NONE,
    START,
    END,
    CENTER
}
