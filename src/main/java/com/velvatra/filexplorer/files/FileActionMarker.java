package com.velvatra.filexplorer.files;

/**
 * Marker interface without methods; implementing it adds no behaviour.
 */
public
interface FileActionMarker {}
