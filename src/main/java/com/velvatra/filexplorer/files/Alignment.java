package com.velvatra.filexplorer.files;

/**
 * Where content is placed along a line: at its start, at its end, or centred.
 */
public enum Alignment {
    START,
    END,
    CENTER
}
