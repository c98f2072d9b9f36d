/*
 * Names three modes: allow, prevent only when the list is empty, and always prevent.
 */
package com.velvatra.filexplorer.files;

public enum ListPreventMode {
    ALLOW,
    PREVENT_WHEN_EMPTY,
    PREVENT
}
