/*
 * Interface with no methods; implementing it adds no behavior at all.
 */
package com.velvatra.filexplorer.files;

public interface MarkerInterface3 {
}
