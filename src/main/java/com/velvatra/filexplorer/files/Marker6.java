/*
 * Declares no methods, so implementing it adds only a type.
 */
package com.velvatra.filexplorer.files;

public interface Marker6 {

}
