/*
 * Immutable pair of two objects, either of which may be null, compared by value: pairs are equal
 * when both elements match under Objects.equals, and toString prints both inside Pair{...}.
 */
package com.velvatra.filexplorer.files;

public final class ObjectPair {

    public final Object first;

    public final Object second;


    public ObjectPair(Object paramObject1, Object paramObject2) {
        this.first = paramObject1;
        this.second = paramObject2;
    }

    @Override
    public final boolean equals(Object paramObject) {
        if (!(paramObject instanceof ObjectPair)) {
            return false;
        }
        return (java.util.Objects.equals(((ObjectPair) paramObject).first, this.first) && java.util.Objects.equals(((ObjectPair) paramObject).second, this.second));
    }

    @Override
    public final int hashCode() {
        int i;
        Object localObject = this.first;
        int j = 0;
        if (localObject == null) {
            i = 0;
        } else {
            i = localObject.hashCode();
        }
        localObject = this.second;
        if (localObject != null) {
            j = localObject.hashCode();
        }
        // XOR of the element hashes with null as 0; equal pairs therefore hash alike, and so do
        // swapped pairs such as (a, b) and (b, a).
        return i ^ j;
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
