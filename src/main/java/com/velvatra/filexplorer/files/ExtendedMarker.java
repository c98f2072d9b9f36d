/*
 * Abstract subtype of Marker that adds no members of its own.
 */
package com.velvatra.filexplorer.files;

public abstract class ExtendedMarker extends Marker {}
