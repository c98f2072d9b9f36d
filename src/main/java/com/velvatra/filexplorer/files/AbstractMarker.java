/*
 * An empty abstract class that declares no fields, methods or constructors.
 */
package com.velvatra.filexplorer.files;

public abstract class AbstractMarker {
}
