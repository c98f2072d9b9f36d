/*
 * Keeps a history of at most maxSize (10) bitmaps with a cursor that put always leaves on the
 * newest entry. put first recycles and drops every entry after the cursor. It then moves a bitmap
 * already held to the end, or appends a new one, and trims the oldest entries. Last, it resets the
 * cursor and calls updateButtons on each listener. get returns the bitmap under the cursor, or
 * null when it is recycled or the cursor is out of range.
 */
package com.velvatra.filexplorer.files;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public final class BitmapPool {
    public final ArrayList listeners;
    public final int maxSize;
    public final LinkedList pool;
    /**
     * Starts at -1 with an empty pool, so isCurrentLast holds before the first put.
     */
    public int currentIndex;

    public BitmapPool() {
        pool = new LinkedList();
        currentIndex = -1;
        maxSize = 10;
        listeners = new ArrayList(2);
    }

    /**
     * put calls this after every bitmap it accepts, once the cursor has been moved.
     */
    public final void releaseListeners() {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ((ValueHolder2) iterator.next()).inner.updateButtons();
        }
    }

    public final synchronized void put(Bitmap bitmap) {
        Bitmap rec = null;
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                // Pops entries from the end, recycling each, until the cursor is on the last one;
                // with the cursor at 2 in a pool of 5, entries 4 and then 3 are removed.
                while (!this.isCurrentLast()) {
                    Bitmap bm = (Bitmap) this.pool.pollLast();
                    if (bm != null && !bm.isRecycled()) {
                        bm.recycle();
                    }
                }

                Iterator iterator = this.pool.iterator();

                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    Bitmap item = (Bitmap) next;
                    // Matches by identity, not equals, so only the same Bitmap object counts as
                    // already pooled.
                    if (bitmap == item && !item.isRecycled()) {
                        rec = item;
                        break;
                    }
                }

                // A bitmap already in the pool is moved to the end instead of being stored twice.
                if (rec != null) {
                    this.pool.remove(rec);
                    this.pool.addLast(rec);
                } else {
                    this.pool.addLast(bitmap);
                }

                // Trimming runs before the cursor is set, so the cursor lands on the last kept
                // entry: 11 entries lose the oldest and the cursor becomes 9.
                this.trimToSize();
                this.currentIndex = this.pool.size() - 1;
                this.releaseListeners();
            }
        }
    }

    public final synchronized void trimToSize() {
        while (this.pool.size() > this.maxSize) {
            Bitmap bm = (Bitmap) this.pool.pollFirst();
            if (bm != null && !bm.isRecycled()) {
                bm.recycle();
            }
        }
    }

    /**
     * Unlike the other methods this is not synchronized.
     */
    public final Bitmap get() {
        if (currentIndex >= 0 && currentIndex < pool.size()) {
            Bitmap bm = (Bitmap) pool.get(currentIndex);
            return (bm != null && !bm.isRecycled()) ? bm : null;
        }
        return null;
    }

    public final synchronized boolean isCurrentLast() {
        return currentIndex == pool.size() - 1;
    }
}
