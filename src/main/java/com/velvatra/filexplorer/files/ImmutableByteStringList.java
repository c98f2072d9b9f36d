/*
 * Read-only list view over a ByteString array, built on Kotlin's AbstractList. Size and get read
 * the items array directly. contains, indexOf and lastIndexOf first reject any argument that is
 * not a ByteString, with false or -1, and only then use the inherited search.
 */
package com.velvatra.filexplorer.files;

import java.util.RandomAccess;
import kotlin.collections.AbstractList;
import okio.ByteString;

public final class ImmutableByteStringList extends AbstractList implements RandomAccess {
    public final ByteString[] items;
    public final int[] indices;

    public ImmutableByteStringList(ByteString[] itemsVal, int[] indicesVal) {
        this.items = itemsVal;
        this.indices = indicesVal;
    }

    @Override
    public final int getSize() {
        return this.items.length;
    }

    @Override
    public final Object get(int index) {
        // An index outside the array throws ArrayIndexOutOfBoundsException from the array access
        // itself.
        return this.items[index];
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof ByteString)) {
            return false;
        }
        return super.contains((ByteString) element);
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof ByteString)) {
            return -1;
        }
        return super.indexOf((ByteString) element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof ByteString)) {
            return -1;
        }
        return super.lastIndexOf((ByteString) element);
    }


}
