/*
 * Implements a Set with two parallel arrays: an int array of hash codes kept in binary-search
 * order, and an array of members. A lookup binary-searches the hash and then scans neighbouring
 * entries that share that hash, calling equals on each. add and removeAt shift entries to keep
 * this order. add grows the arrays by half again, and removeAt shrinks them once they are less
 * than a third full. Arrays of length 4 and 8 are shared through two class-wide caches guarded by
 * the class lock: allocArrays takes from them, and recycleArrays refills them when add grows,
 * clear runs or the last member is removed.
 */
package com.velvatra.filexplorer.files;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ArraySet implements Collection, Set {
    public static final int[] EMPTY_HASHES = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    // Recycled array pairs of capacity 8 and 4, chained through slot 0 with the hash array in slot 1.
    public static Object[] bigCache;
    /**
     * Number of pairs on the big cache, capped at 10 by recycleArrays; smallCacheSize does the
     * same for the small cache.
     */
    public static int bigCacheSize;
    public static Object[] smallCache;
    public static int smallCacheSize;
    public Object[] elements;
    /**
     * For each k below count, hashes[k] is the hash code of elements[k], or 0 when that member is
     * null.
     */
    public int[] hashes;
    public ArrayCollectionHelper entrySet;
    /**
     * Number of live entries, which is usually smaller than the array capacity.
     */
    public int count;

    /**
     * A capacity of 0 shares the static empty arrays, so nothing is allocated until the first add;
     * a capacity of 4 or 8 may reuse cached arrays.
     */
    public ArraySet(int i) {
        if (i == 0) {
            this.hashes = EMPTY_HASHES;
            this.elements = EMPTY_OBJECTS;
        } else {
            allocArrays(i);
        }
        this.count = 0;
    }

    /**
     * Caches the pair only when the hash array has length 8 or 4 and that cache holds fewer than
     * 10 pairs; otherwise the arrays are simply dropped. i is the number of used slots, so slots 2
     * to i-1 are cleared to release members, while slots 0 and 1 are overwritten with the chain
     * link and the hash array.
     */
    public static void recycleArrays(int[] iArr, Object[] objArr, int i) {
        if (iArr.length == 8) {
            synchronized (ArraySet.class) {
                int i2 = bigCacheSize;
                if (i2 < 10) {
                    objArr[0] = bigCache;
                    objArr[1] = iArr;
                    for (int i3 = i - 1; i3 >= 2; i3--) {
                        objArr[i3] = null;
                    }
                    bigCache = objArr;
                    bigCacheSize = i2 + 1;
                }
            }
            return;
        }
        if (iArr.length == 4) {
            synchronized (ArraySet.class) {
                int i4 = smallCacheSize;
                if (i4 < 10) {
                    objArr[0] = smallCache;
                    objArr[1] = iArr;
                    for (int i5 = i - 1; i5 >= 2; i5--) {
                        objArr[i5] = null;
                    }
                    smallCache = objArr;
                    smallCacheSize = i4 + 1;
                }
            }
        }
    }

    /**
     * For 8 or 4 it pops the head pair, reading the next link from slot 0 and the hash array from
     * slot 1, then nulls both so the reused member array starts empty. Other sizes, or an empty
     * cache, get new arrays. The previous arrays are left alone, so callers copy from them before
     * recycling them.
     */
    public final void allocArrays(int i) {
        if (i == 8) {
            synchronized (ArraySet.class) {
                Object[] objArr = bigCache;
                if (objArr != null) {
                    this.elements = objArr;
                    bigCache = (Object[]) objArr[0];
                    this.hashes = (int[]) objArr[1];
                    objArr[1] = null;
                    objArr[0] = null;
                    bigCacheSize--;
                    return;
                }
            }
        } else if (i == 4) {
            synchronized (ArraySet.class) {
                Object[] objArr2 = smallCache;
                if (objArr2 != null) {
                    this.elements = objArr2;
                    smallCache = (Object[]) objArr2[0];
                    this.hashes = (int[]) objArr2[1];
                    objArr2[1] = null;
                    objArr2[0] = null;
                    smallCacheSize--;
                    return;
                }
            }
        }
        this.hashes = new int[i];
        this.elements = new Object[i];
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean add(Object obj) {
        int i;
        int indexOfValue;
        if (obj == null) {
            indexOfValue = indexOfNull();
            i = 0;
        } else {
            int hashCode = obj.hashCode();
            i = hashCode;
            indexOfValue = indexOfValue(hashCode, obj);
        }
        if (indexOfValue >= 0) {
            return false;
        }
        // A miss comes back as the complement of the insertion index, so -4 becomes index 3.
        int i2 = ~indexOfValue;
        int i3 = this.count;
        int[] iArr = this.hashes;
        if (i3 >= iArr.length) {
            // New capacity is 4 below 4 entries, 8 from 4 to 7, and count plus half above that, so
            // 8 grows to 12 and 12 grows to 18.
            int i4 = 8;
            if (i3 >= 8) {
                i4 = (i3 >> 1) + i3;
            } else if (i3 < 4) {
                i4 = 4;
            }
            Object[] objArr = this.elements;
            allocArrays(i4);
            int[] iArr2 = this.hashes;
            if (iArr2.length > 0) {
                // Copying must come before recycleArrays below, because it overwrites slots 0 and
                // 1 of the old member array with cache links.
                System.arraycopy(iArr, 0, iArr2, 0, iArr.length);
                System.arraycopy(objArr, 0, this.elements, 0, objArr.length);
            }
            recycleArrays(iArr, objArr, this.count);
        }
        int i5 = this.count;
        // Shifts the tail up one slot so the new entry lands where the search expects it.
        if (i2 < i5) {
            int[] iArr3 = this.hashes;
            int i6 = i2 + 1;
            System.arraycopy(iArr3, i2, iArr3, i6, i5 - i2);
            Object[] objArr2 = this.elements;
            System.arraycopy(objArr2, i2, objArr2, i6, this.count - i2);
        }
        // Null is stored with hash 0, which is what indexOfNull searches for.
        this.hashes[i2] = i;
        this.elements[i2] = obj;
        this.count++;
        return true;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean addAll(Collection collection) {
        // Reserves room for all incoming items at once, so count 3 plus 5 items asks for 8 and may
        // reuse a cached pair, and the add loop does not regrow. Duplicates just leave spare
        // capacity.
        int size = collection.size() + this.count;
        int[] iArr = this.hashes;
        boolean z = false;
        int length = iArr.length;
        if (length < size) {
            Object[] objArr = this.elements;
            allocArrays(size);
            int i = this.count;
            if (i > 0) {
                System.arraycopy(iArr, 0, this.hashes, 0, i);
                System.arraycopy(objArr, 0, this.elements, 0, this.count);
            }
            recycleArrays(iArr, objArr, this.count);
        }
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            // True if at least one item was new.
            z |= add(it.next());
        }
        return z;
    }

    @Override // java.util.Collection, java.util.Set
    public final void clear() {
        int i = this.count;
        // An empty set keeps whatever capacity it already has.
        if (i != 0) {
            recycleArrays(this.hashes, this.elements, i);
            this.hashes = EMPTY_HASHES;
            this.elements = EMPTY_OBJECTS;
            this.count = 0;
        }
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean containsAll(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Set) {
            Set set = (Set) obj;
            if (this.count != set.size()) {
                return false;
            }
            int i = 0;
            while (i < this.count) {
                try {
                    if (!set.contains(this.elements[i])) {
                        return false;
                    }
                    i++;
                } catch (NullPointerException unused) {
                    return false;
                } catch (ClassCastException unused2) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public final int indexOf(Object obj) {
        return obj == null ? indexOfNull() : indexOfValue(obj.hashCode(), obj);
    }

    /**
     * Searches hash 0, then scans forward and backward through the run of equal hashes for a null
     * member. A negative search result is returned unchanged. Otherwise a miss returns the
     * complement of the index just past the run. Example: with hashes [-2, 0, 0], no null member
     * and the search landing on 1, the forward scan stops at 3 and -4 is returned, so add inserts
     * at 3.
     */
    public final int indexOfNull() {
        int i = this.count;
        if (i == 0) {
            return -1;
        }
        int b = Preconditions2.binarySearch(i, 0, this.hashes);
        if (b < 0 || this.elements[b] == null) {
            return b;
        }
        int i2 = b + 1;
        while (i2 < i && this.hashes[i2] == 0) {
            if (this.elements[i2] == null) {
                return i2;
            }
            i2++;
        }
        for (int i3 = b - 1; i3 >= 0 && this.hashes[i3] == 0; i3--) {
            if (this.elements[i3] == null) {
                return i3;
            }
        }
        return ~i2;
    }

    /**
     * Same scheme as indexOfNull, matching with the given hash and obj.equals; an empty set gives
     * -1, which means insert at 0.
     */
    public final int indexOfValue(int i, Object obj) {
        int i2 = this.count;
        if (i2 == 0) {
            return -1;
        }
        int b = Preconditions2.binarySearch(i2, i, this.hashes);
        if (b < 0 || obj.equals(this.elements[b])) {
            return b;
        }
        int i3 = b + 1;
        while (i3 < i2 && this.hashes[i3] == i) {
            if (obj.equals(this.elements[i3])) {
                return i3;
            }
            i3++;
        }
        for (int i4 = b - 1; i4 >= 0 && this.hashes[i4] == i; i4--) {
            if (obj.equals(this.elements[i4])) {
                return i4;
            }
        }
        return ~i3;
    }

    @Override // java.util.Collection, java.util.Set
    public final int hashCode() {
        int[] iArr = this.hashes;
        int i = this.count;
        int i2 = 0;
        for (int i3 = 0; i3 < i; i3++) {
            i2 += iArr[i3];
        }
        return i2;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean isEmpty() {
        return this.count <= 0;
    }

    @Override // java.util.Collection, java.util.Set, java.lang.Iterable
    public final Iterator iterator() {
        if (this.entrySet == null) {
            this.entrySet = new ArrayCollectionHelper(this, 1);
        }
        ArrayCollectionHelper helper = this.entrySet;
        if (((HelperSetView) helper.setView) == null) {
            helper.setView = new HelperSetView(helper, 1);
        }
        return ((HelperSetView) helper.setView).iterator();
    }

    public final void removeAt(int i) {
        Object[] objArr = this.elements;
        Object obj = objArr[i];
        int i2 = this.count;
        // Removing the only member returns both arrays to the cache and falls back to the shared
        // empty arrays.
        if (i2 <= 1) {
            recycleArrays(this.hashes, objArr, i2);
            this.hashes = EMPTY_HASHES;
            this.elements = EMPTY_OBJECTS;
            this.count = 0;
        } else {
            int[] iArr = this.hashes;
            int length = iArr.length;
            int i3 = 8;
            // Capacities of 8 or less never shrink, and neither do arrays that are at least a
            // third full; these are compacted in place.
            if (length <= 8 || i2 >= iArr.length / 3) {
                int i4 = i2 - 1;
                this.count = i4;
                if (i < i4) {
                    int i5 = i + 1;
                    System.arraycopy(iArr, i5, iArr, i, i4 - i);
                    Object[] objArr2 = this.elements;
                    System.arraycopy(objArr2, i5, objArr2, i, this.count - i);
                }
                // Clears the vacated slot so the removed member is not kept reachable.
                this.elements[this.count] = null;
            } else {
                // Shrink the backing arrays once they are mostly empty.
                if (i2 > 8) {
                    // New capacity is 8, or count plus half above 8. For example, capacity 30 with
                    // count 9 (below 30/3 = 10) shrinks to 13.
                    i3 = i2 + (i2 >> 1);
                }
                allocArrays(i3);
                this.count--;
                if (i > 0) {
                    // Copies the part before i, then the part after i shifted down one, from the
                    // old arrays into the new ones.
                    System.arraycopy(iArr, 0, this.hashes, 0, i);
                    System.arraycopy(objArr, 0, this.elements, 0, i);
                }
                int i6 = this.count;
                if (i < i6) {
                    int i7 = i + 1;
                    System.arraycopy(iArr, i7, this.hashes, i, i6 - i);
                    System.arraycopy(objArr, i7, this.elements, i, this.count - i);
                }
            }
        }
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean remove(Object obj) {
        int indexOf = indexOf(obj);
        if (indexOf >= 0) {
            removeAt(indexOf);
            return true;
        }
        return false;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean removeAll(Collection collection) {
        Iterator it = collection.iterator();
        boolean z = false;
        while (it.hasNext()) {
            z |= remove(it.next());
        }
        return z;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean retainAll(Collection collection) {
        boolean z = false;
        // Walks backwards because removeAt shifts later entries down; walking forwards would skip
        // the entry moved into the freed slot.
        for (int i = this.count - 1; i >= 0; i--) {
            if (!collection.contains(this.elements[i])) {
                removeAt(i);
                z = true;
            }
        }
        return z;
    }

    @Override // java.util.Collection, java.util.Set
    public final int size() {
        return this.count;
    }

    @Override // java.util.Collection, java.util.Set
    public final Object[] toArray() {
        int i = this.count;
        Object[] objArr = new Object[i];
        System.arraycopy(this.elements, 0, objArr, 0, i);
        return objArr;
    }

    @Override // java.util.Collection, java.util.Set
    public final Object[] toArray(Object[] objArr) {
        // An array that is too small is replaced by a new one of the same component type and exact
        // size; a larger one gets null just after the last member.
        if (objArr.length < this.count) {
            objArr = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), this.count);
        }
        System.arraycopy(this.elements, 0, objArr, 0, this.count);
        int length = objArr.length;
        int i = this.count;
        if (length > i) {
            objArr[i] = null;
        }
        return objArr;
    }

    @Override // java.lang.Object
    public final String toString() {
        if (isEmpty()) {
            return "{}";
        }
        // 14 characters per member is only the starting buffer size.
        StringBuilder sb = new StringBuilder(this.count * 14);
        sb.append('{');
        for (int i = 0; i < this.count; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            Object obj = this.elements[i];
            // A set printed inside itself would recurse forever, so a self-reference is written as
            // fixed text.
            if (obj != this) {
                sb.append(obj);
            } else {
                sb.append("(this Set)");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
