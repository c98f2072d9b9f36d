/*
 * Declares no members; implementing it only tags a type with it.
 */
package com.velvatra.filexplorer.files;

public interface EmptyMarker3 {
}
