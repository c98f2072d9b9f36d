/*
 * Immutable two-element holder whose equality, hash and text form all follow its two components.
 */
package com.velvatra.filexplorer.files;

import java.io.Serializable;

public final class ValuePair<A, B> implements Serializable {
    public final A first;
    public final B second;

    public ValuePair(A a, B b) {
        this.first = a;
        this.second = b;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValuePair)) {
            return false;
        }
        ValuePair valuePair = (ValuePair) obj;
        // Each component is compared through Preconditions2.areEqual, and both must match for the
        // pairs to be equal.
        return Preconditions2.areEqual(this.first, valuePair.first) && Preconditions2.areEqual(this.second, valuePair.second);
    }

    public int hashCode() {
        A a = this.first;
        // Null components hash as 0. For ("x", null) the hash is 31 * 120 = 3720, and toString
        // prints (x, null).
        int hashCode = (a == null ? 0 : a.hashCode()) * 31;
        B b = this.second;
        return hashCode + (b != null ? b.hashCode() : 0);
    }

    public String toString() {
        return "(" + this.first + ", " + this.second + ")";
    }
}
