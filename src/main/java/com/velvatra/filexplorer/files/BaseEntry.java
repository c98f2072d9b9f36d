/*
 * An empty abstract base type that adds nothing beyond a no-argument constructor.
 */
package com.velvatra.filexplorer.files;

public abstract class BaseEntry {
    public BaseEntry() {
    }
}
