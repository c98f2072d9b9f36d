/*
 * Empty interface; implementers gain no methods or constants from it.
 */
package com.velvatra.filexplorer.files;

public interface EmptyMarker4 {
}
