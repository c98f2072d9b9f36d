/*
 * Four priority levels, declared from IMMEDIATE down to LOW, and ordinal() follows that order.
 */
package com.velvatra.filexplorer.files;

public enum TaskPriority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
