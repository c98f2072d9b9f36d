/*
 * Declares an empty abstract class with no fields or methods, usable only as a supertype.
 */
package com.velvatra.filexplorer.files;

public abstract class ReadOnlyHolder {
}
