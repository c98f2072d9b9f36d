/*
 * Declares an empty interface with no methods, usable only as a type marker.
 */
package com.velvatra.filexplorer.files;

public interface Tag2 {
}
