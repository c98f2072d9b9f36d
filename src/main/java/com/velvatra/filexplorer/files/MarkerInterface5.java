/*
 * Declares an empty interface; implementing it adds a type and no methods.
 */
package com.velvatra.filexplorer.files;

public interface MarkerInterface5 {}
