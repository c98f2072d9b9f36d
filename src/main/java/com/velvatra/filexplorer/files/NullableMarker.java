/*
 * Declares an annotation type with no elements; without @Retention it gets class-file retention
 * and is not visible through reflection.
 */
package com.velvatra.filexplorer.files;

public @interface NullableMarker {
}
