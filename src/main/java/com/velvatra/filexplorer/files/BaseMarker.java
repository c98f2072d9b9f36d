package com.velvatra.filexplorer.files;

/**
 * Marks types that can be encoded.
 */
public interface BaseMarker {
}
