/*
 * Contract for a source that yields objects and reports whether it accepts a given object.
 */
package com.velvatra.filexplorer.files;

public interface ObjectPool {
    Object obtain();


    boolean accepts(Object obj);
}
