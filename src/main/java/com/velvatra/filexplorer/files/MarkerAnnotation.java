/*
 * Member-less annotation with default CLASS retention, so reflection cannot see it.
 */
package com.velvatra.filexplorer.files;

public @interface MarkerAnnotation {
}
