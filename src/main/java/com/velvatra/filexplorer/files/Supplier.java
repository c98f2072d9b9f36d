/*
 * Produces an untyped Object on demand through one argument-free get call.
 */
package com.velvatra.filexplorer.files;

public interface Supplier {
    Object get();
}
