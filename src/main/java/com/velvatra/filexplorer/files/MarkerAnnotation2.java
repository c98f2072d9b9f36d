/*
 * Declares an annotation with no elements and the default class retention.
 */
package com.velvatra.filexplorer.files;

public @interface MarkerAnnotation2 {
}
