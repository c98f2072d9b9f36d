/*
 * Declares an empty abstract class with no members.
 */
package com.velvatra.filexplorer.files;

public abstract class AbstractMarker2 {
}
