/*
 * Names two clock kinds, BASE and REALTIME, each of which returns a string equal to its constant
 * name from getValue.
 */
package com.velvatra.filexplorer.files;

public enum ClockType {
    BASE("BASE"),

    REALTIME("REALTIME");

    private final String value;

    ClockType(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
