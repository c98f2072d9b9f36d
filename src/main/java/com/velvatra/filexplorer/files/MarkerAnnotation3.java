/*
 * An annotation type with no elements; without @Retention it has class-file retention and can't be
 * seen at runtime.
 */
package com.velvatra.filexplorer.files;

public @interface MarkerAnnotation3 {
}
