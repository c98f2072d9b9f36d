package com.velvatra.filexplorer.files;

/**
 * Declares an interface with no members, so implementing it adds no behaviour.
 */
public interface EmptyMarker2 {
}
