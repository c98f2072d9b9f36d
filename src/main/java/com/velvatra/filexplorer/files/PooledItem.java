package com.velvatra.filexplorer.files;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A lock handed out by a pool (TaggedHolder.obtain) and given back to it (recycle), with the count
 * of threads that are waiting for it.
 */
public class PooledItem {
    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
}
