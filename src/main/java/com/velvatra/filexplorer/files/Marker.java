/*
 * Abstract class with no members of its own, so subclasses inherit nothing from it.
 */
package com.velvatra.filexplorer.files;

public abstract class Marker {
}
