/*
 * Abstract subclass of ConsumerIndexedQueue that adds nothing and passes the capacity hint to its
 * constructor.
 */
package com.velvatra.filexplorer.files;

public abstract class IntKeyedBase extends ConsumerIndexedQueue {
    public IntKeyedBase(int capacityHint) {
        super(capacityHint);
    }
}
