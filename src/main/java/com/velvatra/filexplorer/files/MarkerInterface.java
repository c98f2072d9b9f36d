/*
 * Declares no members, so implementing it adds only a type.
 */
package com.velvatra.filexplorer.files;

public interface MarkerInterface {
}
