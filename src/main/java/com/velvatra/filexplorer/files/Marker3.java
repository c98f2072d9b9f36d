/*
 * Empty marker interface with no methods.
 */
package com.velvatra.filexplorer.files;

public interface Marker3 {
}
