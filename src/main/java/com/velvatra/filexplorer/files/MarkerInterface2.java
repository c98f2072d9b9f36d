/*
 * Empty interface with no members, used only as a type.
 */
package com.velvatra.filexplorer.files;

public interface MarkerInterface2 {
}
