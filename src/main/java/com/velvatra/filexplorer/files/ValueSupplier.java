/*
 * Single method that returns an untyped Object for callers to cast themselves.
 */
package com.velvatra.filexplorer.files;

public interface ValueSupplier {
    Object getValue();
}
