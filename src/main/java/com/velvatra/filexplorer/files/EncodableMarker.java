/*
 * Marker interface that adds no members to BaseMarker.
 */
package com.velvatra.filexplorer.files;

public interface EncodableMarker extends BaseMarker {
}
