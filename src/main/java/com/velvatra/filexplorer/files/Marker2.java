/*
 * Empty marker interface with no methods; it only tags the types that implement it.
 */
package com.velvatra.filexplorer.files;

public interface Marker2 {
}
