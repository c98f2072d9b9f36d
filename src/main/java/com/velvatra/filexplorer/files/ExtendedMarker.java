package com.velvatra.filexplorer.files;

/**
 * Adds no members and only narrows the Marker type.
 */
public interface ExtendedMarker extends Marker {}
