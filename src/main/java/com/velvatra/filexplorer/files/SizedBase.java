/*
 * Abstract subclass that only passes its capacity through to CapacityBase's constructor.
 */
package com.velvatra.filexplorer.files;

public abstract class SizedBase extends CapacityBase {
    public SizedBase(int capacity) {
        super(capacity);
    }
}
