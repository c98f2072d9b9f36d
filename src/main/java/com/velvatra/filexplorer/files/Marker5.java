/*
 * Declares an empty interface with no methods or constants.
 */
package com.velvatra.filexplorer.files;

public interface Marker5 {}
